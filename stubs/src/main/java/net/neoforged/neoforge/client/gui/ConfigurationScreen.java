// Stand-in for NeoForge's ConfigurationScreen (host, not rebuilt): lists each config value with its current value.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
    }

    /**
     * Only draws each value as read-only text, where NeoForge's screen lets the player edit the
     * values.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);
        int y = 20;
        for (ModConfigSpec spec : mod.configs.values()) {
            for (ModConfigSpec.ConfigValue<?> value : spec.values) guiGraphics.drawString(font, Component.literal(value.path + " = " + value.get()), 20, y += 12, 0xFFFFFF);
        }
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }
}
