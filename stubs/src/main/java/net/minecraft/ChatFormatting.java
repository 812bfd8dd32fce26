// Stand-in for Minecraft's ChatFormatting (host, not rebuilt).
package net.minecraft;

public enum ChatFormatting { GOLD, GREEN, YELLOW, AQUA }
