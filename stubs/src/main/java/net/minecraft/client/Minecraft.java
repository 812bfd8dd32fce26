// Stand-in for Minecraft's client (host, not rebuilt): the player and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** In single player the client and the integrated server share this player. */
    public ServerPlayer player;
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    /** Opens a screen at the GUI size of 480 x 270, or none. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 480, 270);
    }
}
