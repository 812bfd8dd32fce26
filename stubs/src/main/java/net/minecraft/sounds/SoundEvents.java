// Stand-in for Minecraft's SoundEvents (host, not rebuilt): sounds by id.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String PLAYER_LEVELUP = "minecraft:entity.player.levelup";
    public static final String VILLAGER_NO = "minecraft:entity.villager.no";
    public static final String EXPERIENCE_ORB_PICKUP = "minecraft:entity.experience_orb.pickup";
}
