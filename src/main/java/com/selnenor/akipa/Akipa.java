package com.selnenor.akipa;

import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.init.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point: registers the data components, the item and the server config.
 */
@Mod("akipa")
public class Akipa {

    public static final Logger LOGGER = LoggerFactory.getLogger("akipa");

    public Akipa(IEventBus modEventBus, ModContainer modContainer) {
        // Data components first: the sword's constructor reads their holders.
        ModDataComponents.REGISTRAR.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        // SERVER: balance values that the server enforces.
        modContainer.registerConfig(ModConfig.Type.SERVER, AkipaConfig.SPEC);
    }
}
