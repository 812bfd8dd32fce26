/*
 * Registers NeoForge's generic configuration screen as this mod's config screen, on the client
 * only.
 */
package com.selnenor.akipa;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only registration.
 */
@Mod(value = "akipa", dist = Dist.CLIENT)
public class AkipaClient {

    /**
     * ConfigurationScreen::new fits the factory's signature, taking the mod container and the
     * parent screen.
     */
    public AkipaClient(ModContainer container) {
        // Configuration menu integration
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
