/*
 * Drives melee combat through Main's scripted actions and checks XP gain, level-ups and the stat
 * effects on the held sword. Each test starts a fresh world in its own temporary folder with a
 * config string chosen for it; baseXp 0 with xpPerLevel 1 keeps the XP costs small enough to count
 * by hand. swordWith writes allocations straight onto the dev player's main-hand stack, skipping
 * the skill menu and its point cost. Two checks post NeoForge events directly, to test an arrow
 * hit and a vanilla critical.
 */
package com.selnenor.akipa;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatTest {
    @TempDir
    Path dir;

    /**
     * Changes the very stack the dev player holds, so the next action sees the allocations without
     * going through the menu.
     */
    private void swordWith(AkipaStatAllocations stats) {
        Main.dev.mainHand.set(ModDataComponents.STAT_ALLOCATIONS.get(), stats);
    }

    @Test
    void oneKillGivesSeveralLevelsKeepsTheLeftoverXpAndRebuildsModifiers() throws Exception {
        BootTest.start(dir, "baseXp = 0\nxpPerLevel = 1\n");
        // 4 XP pays 1 for level 1 and 2 for level 2; level 3 needs 3, so 1 is left.
        String out = Main.act("attack 4 hostile");
        // The sound is followed directly by the level-3 message, so no level-2 message sits
        // between them.
        assertTrue(out.contains("sound: minecraft:entity.player.levelup (players, volume 1.0, pitch 1.0)\nDev action bar: Akipa Sword reached level 3!"), out);
        ItemStack sword = Main.dev.mainHand;
        // Two skill points for the two levels gained (1 to 3), one per level.
        assertEquals(List.of(3, 1, 2), List.of(sword.get(ModDataComponents.LEVEL.get()), sword.get(ModDataComponents.XP.get()),
                sword.get(ModDataComponents.SKILL_POINTS.get())));
        // The tooltip reads the attribute modifiers, so this fails if the level-up leaves the
        // damage modifier unchanged.
        assertTrue(String.join("\n", Main.tooltip(sword)).contains(" 4.2 Attack Damage"));
    }

    @Test
    void nothingIsGainedAtTheMaxLevelFromPassiveMobsOrWithoutTheSword() throws Exception {
        BootTest.start(dir, "maxLevel = 2\nbaseXp = 0\nxpPerLevel = 1\n");
        // A passive mob gives no XP even though a single XP would be a full level under this
        // config.
        Main.act("attack 1 passive");
        assertEquals(0, Main.dev.mainHand.get(ModDataComponents.XP.get()));
        ItemStack sword = Main.dev.mainHand;
        Main.act("hold nothing");
        // With an empty hand the kill produces no level text, so XP only comes while the sword is
        // held.
        assertFalse(Main.act("attack 1 hostile").contains("level"));
        Main.dev.mainHand = sword;
        // 4 XP would reach level 3 under xpPerLevel 1, but maxLevel 2 stops it at 2 with XP left
        // at 0.
        Main.act("attack 4 hostile");
        assertEquals(List.of(2, 0), List.of(sword.get(ModDataComponents.LEVEL.get()), sword.get(ModDataComponents.XP.get())));
        // At the cap a further kill plays no sound, so no level-up fires again.
        assertFalse(Main.act("attack 4 hostile").contains("sound"));
    }

    @Test
    void sharpnessAddsDamageToMeleeHitsOnly() throws Exception {
        BootTest.start(dir, "");
        swordWith(new AkipaStatAllocations(2, 0, 0, 0, 0));
        // Two sharpness points take the base 4 hit to 6.
        assertTrue(Main.act("attack 40 hostile").contains("for 6 damage"));
        LivingEntity mob = new LivingEntity(Main.level, 20);
        DamageSource arrow = new DamageSource(new Entity(Main.level), Main.dev);
        // The first entity, not the dev player, is the direct source, so sharpness leaves the 4
        // damage as it is.
        assertEquals(4F, NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(mob, arrow, 4F)).getAmount());
    }

    @Test
    void vampirismHealsAShareOfTheDamageDealt() throws Exception {
        BootTest.start(dir, "");
        swordWith(new AkipaStatAllocations(0, 0, 2, 0, 0));
        // Hurting to 10 first leaves room to heal; at full health the gain could not show.
        Main.act("hurt 10");
        // 4 damage x 0.05 x 2 points
        assertTrue(Main.act("attack 40 hostile").contains("Dev health: 10.4/20"));
    }

    @Test
    void criticalStrikeMakesAHitCriticalButLeavesVanillaCriticals() throws Exception {
        BootTest.start(dir, "");
        swordWith(new AkipaStatAllocations(0, 0, 0, 0, 20));
        // With 20 points the hit is critical, 4 becoming 6, a 1.5 times multiplier.
        assertTrue(Main.act("attack 40 hostile").contains("for 6 damage, critical"));
        CriticalHitEvent vanilla = NeoForge.EVENT_BUS.post(new CriticalHitEvent(Main.dev, 1.2F, true));
        // A hit vanilla already judged critical keeps its own 1.2 multiplier.
        assertEquals(1.2F, vanilla.getDamageMultiplier());
    }

    @Test
    void scavengerAddsOneItemPerSuccessfulRoll() throws Exception {
        BootTest.start(dir, "scavengerDropChance = 1.0\n");
        swordWith(new AkipaStatAllocations(0, 3, 0, 0, 0));
        // With a drop chance of 1.0 every roll succeeds, so the three scavenger points add a stack
        // of 3 bones beside the mob's own 2.
        assertTrue(Main.act("attack 4 hostile").contains("drops 2 minecraft:bone, 3 minecraft:bone"));
    }

    @Test
    void tooltipListsLevelXpPointsAndInvestedStats() throws Exception {
        BootTest.start(dir, "");
        Main.act("/akipa swordlevel @s 4");
        swordWith(new AkipaStatAllocations(0, 0, 0, 1, 0));
        // Level 4 leaves 3 unspent points; agility is set directly afterwards, so it spends none
        // of them. XP 0 / 300 shows the next level costing 300 under the default config, against
        // 200 at level 2 in SkillMenuTest.
        assertEquals(List.of("Akipa Sword", "Level 4 / 99", "XP: 0 / 300", "Unspent Skill Points: 3", "Agility: 1 / 20"),
                Main.tooltip(Main.dev.mainHand).subList(0, 5));
    }
}
