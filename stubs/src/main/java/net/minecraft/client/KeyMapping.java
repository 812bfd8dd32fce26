// Stand-in for Minecraft's KeyMapping (host, not rebuilt): counts the presses of its key until consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    /** The mappings registered with the game's controls. */
    public static final List<KeyMapping> ALL = new ArrayList<>();
    public final String name;
    public final int key;
    public final String category;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** The game's press of a key. */
    public static void click(int key) { ALL.stream().filter(m -> m.key == key).forEach(m -> m.clickCount++); }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
