// Stand-in for NeoForge's DeferredHolder (host, not rebuilt): bound when its registry's RegisterEvent fires.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    @SuppressWarnings("unchecked")
    Object bind(Object value) { return this.value = (T) value; }

    public T get() {
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
        return value;
    }
}
