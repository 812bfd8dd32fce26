// Stand-in for Minecraft's GuiGraphics (host, not rebuilt): keeps the text it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(int x, int y, String text) {}

    public final List<Text> texts = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void drawString(Font font, Component text, int x, int y, int color) { texts.add(new Text(x, y, text.getString())); }

    /** Six pixels a character, as the game's font is on average. */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        texts.add(new Text(x - s.length() * 3, y, s));
    }
}
