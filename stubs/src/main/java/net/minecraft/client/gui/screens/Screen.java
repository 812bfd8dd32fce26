// Stand-in for Minecraft's Screen (host, not rebuilt): widgets, drawing and mouse clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public List<Button> children() { return children; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(b -> b.render(guiGraphics));
    }

    /** The click goes to the active widget under the pointer. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The button argument is ignored, so any mouse button presses; in the game a widget takes
        // only the left button and the screen also sets focus.
        for (Button b : children) {
            if (b.active && b.isMouseOver(mouseX, mouseY)) {
                b.onPress();
                return true;
            }
        }
        return false;
    }

    public void onClose() { minecraft.setScreen(null); }

    public boolean isPauseScreen() { return true; }
}
