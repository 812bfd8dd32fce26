// Stand-in for Minecraft's Level (host, not rebuilt): keeps the players and a log of what they see and hear.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean isClientSide;
    public final List<ServerPlayer> players = new ArrayList<>();
    /** Messages and sounds, one line each, until the game prints them. */
    public final List<String> log = new ArrayList<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public void playSound(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        log.add("sound: " + sound + " (" + source.name().toLowerCase() + ", volume " + volume + ", pitch " + pitch + ")");
    }
}
