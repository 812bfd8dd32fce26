// Stand-in for Minecraft's Player (host, not rebuilt).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;

    public Player(Level level, GameProfile gameProfile) { super(level, 20); this.gameProfile = gameProfile; }

    public GameProfile getGameProfile() { return gameProfile; }

    public Component getDisplayName() { return Component.literal(gameProfile.getName()); }

    /**
     * Adds the message to the level log instead of showing it on the player's screen.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        level().log.add(gameProfile.getName() + (actionBar ? " action bar: " : " chat: ") + message.getString());
    }
}
