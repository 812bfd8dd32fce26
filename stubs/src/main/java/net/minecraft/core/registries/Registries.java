// Stand-in for Minecraft's Registries (host, not rebuilt): the keys of the registries the mods fill.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {
    public static final ResourceLocation DATA_COMPONENT_TYPE = ResourceLocation.fromNamespaceAndPath("minecraft", "data_component_type");
    public static final ResourceLocation ITEM = ResourceLocation.fromNamespaceAndPath("minecraft", "item");
}
