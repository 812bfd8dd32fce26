// Stand-in for Minecraft's Attributes (host, not rebuilt): attributes by display name.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final String ATTACK_DAMAGE = "Attack Damage";
    public static final String ATTACK_SPEED = "Attack Speed";
}
