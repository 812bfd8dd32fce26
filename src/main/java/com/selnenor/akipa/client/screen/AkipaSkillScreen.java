/*
 * Draws a centered panel showing the held Akipa sword's level, XP progress, skill points and five
 * stat allocations, with one "+" button per stat. init lays out the buttons. render re-reads the
 * sword's data components every frame, draws the text, and sets each button's active flag. A click
 * sends only the stat id to the server, and the screen closes itself once the main hand no longer
 * holds an Akipa sword.
 */
package com.selnenor.akipa.client.screen;

import com.selnenor.akipa.AkipaConfig;
import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.event.SwordCombatEvents;
import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.item.AkipaSwordItem;
import com.selnenor.akipa.network.StatUpgradePayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Akipa Skill Menu.
 * Shows level / XP progress plus the five sword stats and "+" allocation buttons.
 * All changes are sent to the server via {@link StatUpgradePayload}.
 */
public class AkipaSkillScreen extends Screen {

    private static final int PANEL_WIDTH = 230;
    private static final int PANEL_HEIGHT = 190;

    /**
     * Rows begin 76 pixels below the panel top and are 22 pixels apart. Both render and init use
     * these values, so buttons and labels stay aligned.
     */
    private static final int STAT_ROW_START = 76;
    private static final int STAT_ROW_HEIGHT = 22;

    /**
     * The secondary constructor derives the label from the translation key "akipa.stat." plus the
     * id.
     */
    private record StatEntry(String id, Component label) {
        StatEntry(String id) {
            this(id, Component.translatable("akipa.stat." + id));
        }
    }

    /**
     * The order here sets both the row order on screen and the index into statButtons.
     */
    private static final StatEntry[] STATS = {
            new StatEntry(AkipaStatAllocations.STAT_SHARPNESS),
            new StatEntry(AkipaStatAllocations.STAT_SCAVENGER),
            new StatEntry(AkipaStatAllocations.STAT_VAMPIRISM),
            new StatEntry(AkipaStatAllocations.STAT_AGILITY),
            new StatEntry(AkipaStatAllocations.STAT_CRITICAL_STRIKE)
    };

    private int panelLeft;
    private int panelTop;
    /**
     * Indexed like STATS. init fills the array and render updates its entries, so init must run
     * first. Screen runs init on open and on every resize, which rebuilds the widgets.
     */
    private final Button[] statButtons = new Button[STATS.length];

    public AkipaSkillScreen() {
        super(Component.translatable("akipa.screen.skill_menu.title"));
    }

    @Override
    protected void init() {
        // Integer division centers the panel. A window narrower than the panel gives a negative
        // left edge: width 200 gives (200 - 230) / 2 = -15.
        panelLeft = (this.width - PANEL_WIDTH) / 2;
        panelTop = (this.height - PANEL_HEIGHT) / 2;

        for (int i = 0; i < STATS.length; i++) {
            final String statId = STATS[i].id();
            // With panelTop 25, row 2 gives 25 + 76 + 44 - 6 = 139. That places the button 6
            // pixels above the row's text at 145.
            int buttonY = panelTop + STAT_ROW_START + i * STAT_ROW_HEIGHT - 6;

            // "+" allocation button
            statButtons[i] = this.addRenderableWidget(Button.builder(Component.literal("+"), button ->
                            onStatClicked(statId))
                    .bounds(panelLeft + PANEL_WIDTH - 32, buttonY, 20, 20)
                    .build());
        }

    }

    private void onStatClicked(String statId) {
        // Nothing changes locally. The values shown update only when the held stack's components
        // change.
        PacketDistributor.sendToServer(new StatUpgradePayload(statId));
    }

    /**
     * Returns the Akipa sword currently held in the main hand, or an empty stack.
     */
    private ItemStack getSword() {
        if (minecraft == null || minecraft.player == null) {
            return ItemStack.EMPTY;
        }
        ItemStack held = minecraft.player.getMainHandItem();
        // Returns EMPTY for any other item, so render treats swapping items the same as having no
        // player.
        return held.getItem() instanceof AkipaSwordItem ? held : ItemStack.EMPTY;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Panel background (drawn before widgets so the buttons render on top)
        guiGraphics.fill(panelLeft - 1, panelTop - 1,
                panelLeft + PANEL_WIDTH + 1, panelTop + PANEL_HEIGHT + 1,
                0xFF8B8B8B); // border
        guiGraphics.fill(panelLeft, panelTop,
                panelLeft + PANEL_WIDTH, panelTop + PANEL_HEIGHT,
                0xE0101014);

        // Drawing widgets after the fills puts the buttons over the panel. The text drawn
        // afterwards lands on top of both.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        ItemStack sword = getSword();
        if (sword.isEmpty()) {
            // Background and buttons were already drawn this frame. Returning early skips reading
            // components from an empty stack.
            onClose();
            return;
        }

        // Missing components fall back to level 1, 0 XP, 0 points and empty allocations, so a new
        // sword renders without errors.
        int level = sword.getOrDefault(ModDataComponents.LEVEL.get(), 1);
        int xp = sword.getOrDefault(ModDataComponents.XP.get(), 0);
        int skillPoints = sword.getOrDefault(ModDataComponents.SKILL_POINTS.get(), 0);
        AkipaStatAllocations allocations = sword.getOrDefault(
                ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY);

        int centerX = this.width / 2;

        // Title
        guiGraphics.drawCenteredString(this.font, this.title, centerX, panelTop + 10, 0xFFD700);

        // Level + XP progress
        Component levelText = level >= AkipaConfig.maxLevel()
                ? Component.translatable("akipa.screen.skill_menu.level_max", level)
                : Component.translatable("akipa.screen.skill_menu.level_xp",
                        level, xp, SwordCombatEvents.getMaxXpForLevel(level));
        // Once level reaches maxLevel (99 by default), the capped text is shown and no XP target
        // is computed.
        guiGraphics.drawCenteredString(this.font, levelText, centerX, panelTop + 28, 0xFFFFFF);

        // Skill points
        Component pointsText = Component.translatable("akipa.screen.skill_menu.skill_points", skillPoints);
        guiGraphics.drawCenteredString(this.font, pointsText, centerX, panelTop + 44,
                skillPoints > 0 ? 0x55FF55 : 0xAAAAAA);

        // Stat rows: label, allocation, and "+" button state
        int maxPerStat = AkipaConfig.maxPerStat();
        for (int i = 0; i < STATS.length; i++) {
            int value = allocations.getStat(STATS[i].id());
            // At the default cap of 20, a value of 19 shows "19 / 20", while 20 or more shows the
            // max text and disables the button.
            boolean capped = value >= maxPerStat;
            int rowY = panelTop + STAT_ROW_START + i * STAT_ROW_HEIGHT;

            guiGraphics.drawString(this.font, STATS[i].label(), panelLeft + 14, rowY, 0xFFFFFF);

            Component valueText = capped
                    ? Component.translatable("akipa.screen.skill_menu.stat_max")
                    : Component.literal(value + " / " + maxPerStat);
            guiGraphics.drawString(this.font, valueText,
                    panelLeft + PANEL_WIDTH - 78, rowY,
                    capped ? 0xFFD700 : 0x55FFFF);

            // Enable buttons only when points remain and the stat is below the per-stat cap
            statButtons[i].active = skillPoints > 0 && !capped;
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the menu is open.
        return false;
    }
}
