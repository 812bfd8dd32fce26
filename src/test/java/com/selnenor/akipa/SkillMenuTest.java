/*
 * Covers the skill menu, from the K key press through the screen's contents to the server's
 * handling of an upgrade request. Each test starts a fresh world and keeps the dev player's
 * main-hand sword; pointsAndStats reads unspent points, sharpness and agility for compact asserts.
 * The last test sends StatUpgradePayload packets directly, to reach cases the menu's buttons would
 * not send, and reads the level's log for sounds.
 */
package com.selnenor.akipa;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.network.StatUpgradePayload;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkillMenuTest {
    private ItemStack sword;

    @BeforeEach
    void start(@TempDir Path dir) throws Exception {
        BootTest.start(dir, "");
        sword = Main.dev.mainHand;
    }

    private List<Integer> pointsAndStats() {
        AkipaStatAllocations stats = sword.get(ModDataComponents.STAT_ALLOCATIONS.get());
        return List.of(sword.get(ModDataComponents.SKILL_POINTS.get()), stats.sharpness(), stats.agility());
    }

    @Test
    void kOpensTheMenuOnlyWithTheSwordAndDrainsPresses() throws Exception {
        Main.act("hold nothing");
        // Without the sword in hand K opens nothing.
        assertTrue(Main.act("key k").contains("no screen is open"));
        Main.dev.mainHand = sword;
        // J is not the mapped key, so nothing opens even with the sword held.
        assertTrue(Main.act("key j").contains("no screen is open"));
        assertTrue(Main.act("key k").contains("open screen: Akipa Skill Menu"));
    }

    @Test
    void menuShowsProgressAndStatsAndClosesWhenTheSwordGoes() throws Exception {
        // Level 2 gives one unspent point.
        Main.act("/akipa swordlevel @s 2");
        sword = Main.dev.mainHand;
        sword.set(ModDataComponents.STAT_ALLOCATIONS.get(), new AkipaStatAllocations(20, 0, 0, 0, 0));
        Main.act("key k");
        String screen = Main.act("screen");
        // Sharpness at the default cap of 20 shows MAX with an inactive plus, while the row below,
        // 22 pixels lower, keeps an active plus.
        for (String line : List.of("screen: Akipa Skill Menu\n", "Level 2 - XP 0 / 200\n", "Skill Points: 1\n", "Sharpness\n",
                "MAX\n", "Critical Strike\n", "0 / 20\n", "button \"+\" at 323,110 (20x20) inactive\n", "button \"+\" at 323,132 (20x20)\n")) {
            assertTrue(screen.contains(line), line + " in\n" + screen);
        }
        // The menu does not pause the game.
        assertFalse(screen.contains("pauses the game"));
        Main.act("hold nothing");
        // Taking the sword away closes the open menu.
        assertTrue(Main.act("screen").contains("the screen closed"));
    }

    @Test
    void clickingPlusSpendsAPointAndAgilityRebuildsTheSpeedModifier() throws Exception {
        Main.act("/akipa swordlevel @s 3");
        sword = Main.dev.mainHand;
        Main.act("key k");
        assertTrue(Main.act("click agility").contains("sound: minecraft:entity.experience_orb.pickup"));
        // Level 3 gives 2 points; the click on agility spends one, leaving 1 point and agility 1.
        assertEquals(List.of(1, 0, 1), pointsAndStats());
        // The agility point changes the attack speed modifier shown in the tooltip.
        assertTrue(Main.tooltip(sword).contains(" 1.65 Attack Speed"));
    }

    @Test
    void serverRefusesUpgradesWithoutPointsAtTheCapOrForUnknownStats() throws Exception {
        PacketDistributor.sendToServer(new StatUpgradePayload("sharpness"));
        // With no points the request changes nothing.
        assertEquals(List.of(0, 0, 0), pointsAndStats());
        sword.set(ModDataComponents.SKILL_POINTS.get(), 1);
        PacketDistributor.sendToServer(new StatUpgradePayload("luck"));
        // An unknown stat name is refused and the point is kept.
        assertEquals(List.of(1, 0, 0), pointsAndStats());
        sword.set(ModDataComponents.STAT_ALLOCATIONS.get(), new AkipaStatAllocations(20, 0, 0, 0, 0));
        PacketDistributor.sendToServer(new StatUpgradePayload("sharpness"));
        // At the cap of 20 the request is refused and the point is kept.
        assertEquals(List.of(1, 20, 0), pointsAndStats());
        // A single villager refusal sound was logged over the three refused requests, so not every
        // refusal plays it.
        assertEquals(List.of("sound: minecraft:entity.villager.no (players, volume 0.8, pitch 1.0)"), Main.level.log);
    }
}
