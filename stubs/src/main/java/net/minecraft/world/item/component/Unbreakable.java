// Stand-in for Minecraft's Unbreakable component (host, not rebuilt).
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {}
