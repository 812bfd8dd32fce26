// Stand-in for Minecraft's Button (host, not rebuilt).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    public int x, y, width, height;
    private final Component message;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    /**
     * Checks bounds only; the game's widgets also require active and visible here.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

    public void onPress() { onPress.onPress(this); }

    /**
     * Draws only the label, none of the button's background.
     */
    public void render(GuiGraphics graphics) { graphics.drawCenteredString(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF); }

    public String toString() { return "button \"" + message.getString() + "\" at " + x + "," + y + " (" + width + "x" + height + ")" + (active ? "" : " inactive"); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) { this.button = button; }

        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button build() { return button; }
    }
}
