/*
 * Checks the server config and the component codecs. Values written to the config file reach the
 * command, the skill screen and the config screen, and a value outside its allowed range falls
 * back to its default. The last test round-trips the sword's components through the map codec and
 * the network stream codec and checks the exact bytes.
 */
package com.selnenor.akipa;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void serverConfigFileSetsTheCapsAndTheConfigScreenShowsThem() throws Exception {
        BootTest.start(dir, "maxPerStat = 1\nmaxLevel = 5\n");
        assertTrue(Main.act("/akipa swordlevel @s 6").contains("Level 6 is above the max level 5"));
        Main.act("/akipa swordlevel @s 3");
        Main.act("key k");
        Main.act("click sharpness");
        String screen = Main.act("screen");
        // With maxPerStat 1 one click fills sharpness, so its value reads MAX and its plus button
        // goes inactive.
        assertTrue(screen.contains("277,116  MAX\n") && screen.contains("button \"+\" at 323,110 (20x20) inactive\n"), screen);
        String config = Main.act("config");
        assertTrue(config.contains("screen: akipa configuration") && config.contains("maxPerStat = 1\n"), config);
    }

    @Test
    void aValueOutOfItsRangeKeepsItsDefault() throws Exception {
        // 500 lies above maxPerStat's range and -1 below baseXp's, so both keep their defaults;
        // 0.5 lies in range and is kept.
        BootTest.start(dir, "maxPerStat = 500\nbaseXp = -1\ncritChancePerPoint = 0.5\n");
        assertEquals(20, AkipaConfig.maxPerStat());
        assertEquals(100, AkipaConfig.baseXp());
        assertEquals(0.5F, AkipaConfig.critChancePerPoint());
    }

    @Test
    void componentsKeepTheirValuesThroughTheirCodecs() throws Exception {
        BootTest.start(dir, "");
        AkipaStatAllocations stats = new AkipaStatAllocations(1, 2, 3, 300, 5);
        Object saved = AkipaStatAllocations.CODEC.encode(stats);
        assertEquals(Map.of("sharpness", 1, "scavenger", 2, "vampirism", 3, "agility", 300, "critical_strike", 5), saved);
        assertEquals(stats, AkipaStatAllocations.CODEC.decode(saved));
        ByteBuf buffer = Unpooled.buffer();
        AkipaStatAllocations.STREAM_CODEC.encode(buffer, stats);
        // Each count is a VarInt: 1, 2, 3 and 5 fit one byte each, while 300 takes two, its low
        // seven bits 0x2c with the continuation bit set as ac, then 300 >> 7 = 2 as 02.
        assertEquals("010203ac0205", ByteBufUtil.hexDump(buffer));
        assertEquals(stats, AkipaStatAllocations.STREAM_CODEC.decode(buffer));
        ModDataComponents.XP.get().streamCodec().encode(buffer, 300);
        // The decode above read the buffer to its end, so the dump holds only the XP bytes.
        assertEquals("ac02", ByteBufUtil.hexDump(buffer));
        assertEquals(7, ModDataComponents.LEVEL.get().codec().decode(7));
        // A negative level is refused by the codec rather than stored.
        assertThrows(IllegalArgumentException.class, () -> ModDataComponents.LEVEL.get().codec().decode(-1));
    }
}
