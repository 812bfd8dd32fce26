/*
 * Boots the mod through the client entry point, starts a world, and checks the registration report
 * plus the default state of a freshly made sword. start is shared by the other test classes: it
 * writes the given text as the server config file in the world folder before booting, so that file
 * already exists when the world starts. Each test passes its own temporary folder, so config files
 * never carry over between tests.
 */
package com.selnenor.akipa;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.init.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Unbreakable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BootTest {

    /** Boots the mod as a client and starts a world in dir with the given server config file. */
    static String start(Path dir, String serverConfig) throws Exception {
        Files.createDirectories(dir.resolve("serverconfig"));
        Files.writeString(dir.resolve("serverconfig/akipa-server.toml"), serverConfig);
        // The result is the boot report followed by the world-start report, searched by the tests
        // as one string.
        return Main.boot() + Main.startWorld(dir);
    }

    @Test
    void bootRegistersTheSwordComponentsPayloadKeyAndCommand(@TempDir Path dir) throws Exception {
        String out = start(dir, "");
        for (String line : List.of("data_component_type: akipa:level, akipa:xp, akipa:skill_points, akipa:stat_allocations",
                "item: akipa:akipa_sword", "payloads: akipa:stat_upgrade",
                "key mapping: key.akipa.open_skill_menu = K (key.categories.akipa)", "commands: akipa")) {
            // The trailing newline makes each expected line match whole, so any extra entry on the
            // same line would fail the check.
            assertTrue(out.contains(line + "\n"), line);
        }
        ItemStack sword = new ItemStack(ModItems.AKIPA_SWORD.get());
        assertEquals(1, sword.get(ModDataComponents.LEVEL.get()));
        assertEquals(0, sword.get(ModDataComponents.XP.get()));
        assertEquals(0, sword.get(ModDataComponents.SKILL_POINTS.get()));
        assertEquals(AkipaStatAllocations.EMPTY, sword.get(ModDataComponents.STAT_ALLOCATIONS.get()));
        assertEquals(new Unbreakable(false), sword.get(DataComponents.UNBREAKABLE));
        assertEquals(1, sword.getMaxStackSize());
        // Amounts are rounded to two decimals before comparing, so a float such as 2.9999999
        // becomes Math.round(299.99999) / 100.0 = 3.0.
        assertEquals(List.of(3.0, -2.4), sword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream()
                .map(e -> Math.round(e.modifier().amount() * 100) / 100.0).toList());
    }
}
