// Stand-in for NeoForge's RegisterEvent (host, not rebuilt): fired once a registry, in the game's registry order.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceLocation registryKey;
    public final Map<ResourceLocation, Object> entries = new LinkedHashMap<>();

    public RegisterEvent(ResourceLocation registryKey) { this.registryKey = registryKey; }

    public ResourceLocation getRegistryKey() { return registryKey; }
}
