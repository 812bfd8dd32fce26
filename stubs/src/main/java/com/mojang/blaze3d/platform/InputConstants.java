// Stand-in for Minecraft's InputConstants (host, not rebuilt).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM }
}
