/*
 * Defines the key binding that opens the skill menu and registers it with NeoForge during client
 * key-mapping registration. The binding defaults to the K key, is grouped under the mod's own
 * category, and applies only in-game. ClientEvents polls this same instance.
 */
package com.selnenor.akipa.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.util.Lazy;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side keybinding for opening the Akipa skill menu.
 */
@EventBusSubscriber(modid = "akipa", value = Dist.CLIENT)
public final class AkipaKeyMappings {

    public static final String CATEGORY = "key.categories.akipa";

    /**
     * Lazy builds the KeyMapping on the first get() and returns that same instance afterwards. The
     * object registered here is therefore the one ClientEvents later polls for clicks.
     */
    public static final Lazy<KeyMapping> OPEN_SKILL_MENU = Lazy.of(() ->
            new KeyMapping("key.akipa.open_skill_menu",
                    KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_K,
                    CATEGORY));

    private AkipaKeyMappings() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Registering makes the binding appear in the controls menu and lets players rebind it
        // there.
        event.register(OPEN_SKILL_MENU.get());
    }
}
