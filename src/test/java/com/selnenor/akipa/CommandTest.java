/*
 * Checks the /akipa swordlevel command on the dev player, who holds a sword, and Alex, who does
 * not. Before each test the sword gets one scavenger point and 7 XP, so a successful run can be
 * seen clearing them and a refused one can be seen leaving them. state reads level, XP, points and
 * allocations into one list for compact asserts.
 */
package com.selnenor.akipa;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    private ItemStack sword;

    @BeforeEach
    void start(@TempDir Path dir) throws Exception {
        BootTest.start(dir, "");
        sword = Main.dev.mainHand;
        sword.set(ModDataComponents.STAT_ALLOCATIONS.get(), new AkipaStatAllocations(0, 1, 0, 0, 0));
        sword.set(ModDataComponents.XP.get(), 7);
    }

    private List<Object> state() {
        return List.of(sword.get(ModDataComponents.LEVEL.get()), sword.get(ModDataComponents.XP.get()),
                sword.get(ModDataComponents.SKILL_POINTS.get()), sword.get(ModDataComponents.STAT_ALLOCATIONS.get()));
    }

    @Test
    void swordlevelSetsEachHeldSwordAndSkipsPlayersWithout() throws Exception {
        // @a reaches both players: a holder gets a confirmation, a player without a sword gets a
        // red line, then the sender gets the count of swords set.
        assertEquals("""
                Dev chat: Your Akipa Sword is now level 10
                Dev chat (red): Alex is not holding an Akipa Sword
                Dev chat: Set 1 Akipa Sword(s) to level 10
                """, Main.act("/akipa swordlevel @a 10"));
        // Level 10 gives 9 points, one per level above 1, and clears the XP and the earlier
        // allocation.
        assertEquals(List.of(10, 0, 9, AkipaStatAllocations.EMPTY), state());
        // The damage modifier is rebuilt for level 10, not kept from level 1.
        assertTrue(Main.tooltip(sword).contains(" 4.9 Attack Damage"));
    }

    @Test
    void levelsAboveTheMaxOrOutsideTheArgumentAreRefused() throws Exception {
        // 120 passes the argument's range but fails the command's own check against the configured
        // max of 99; 0 and 5000 fail the argument's 1 to 1000 range before the command runs.
        assertEquals("Dev chat (red): Level 120 is above the max level 99\n", Main.act("/akipa swordlevel @s 120"));
        assertEquals("Dev chat (red): Integer must not be less than 1, found 0\n", Main.act("/akipa swordlevel Dev 0"));
        assertEquals("Dev chat (red): Integer must not be more than 1000, found 5000\n", Main.act("/akipa swordlevel Dev 5000"));
        // Every refused run leaves the values set in start untouched.
        assertEquals(List.of(1, 7, 0, new AkipaStatAllocations(0, 1, 0, 0, 0)), state());
    }

    @Test
    void theCommandIsHiddenBelowPermissionLevelTwo() {
        // Permission level 1 fails the node's requirement, so the dispatcher finds no matching
        // child and reports the command as unknown rather than forbidden.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
                () -> Main.dispatcher.execute("akipa swordlevel Dev 5", new CommandSourceStack(Main.alex, 1)));
        assertEquals("Unknown or incomplete command, see below for error", e.getMessage());
        assertEquals(1, sword.get(ModDataComponents.LEVEL.get()));
    }
}
