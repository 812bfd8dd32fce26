// Stand-in for NeoForge's DeferredRegister (host, not rebuilt): creates and binds its entries on its registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<R> {
    private final ResourceLocation registryKey;
    private final String namespace;
    private final Map<DeferredHolder<R, ?>, Supplier<? extends R>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceLocation registryKey, String namespace) { this.registryKey = registryKey; this.namespace = namespace; }

    public static DataComponents createDataComponents(ResourceLocation registryKey, String namespace) { return new DataComponents(registryKey, namespace); }

    public static Items createItems(String namespace) { return new Items(namespace); }

    protected ResourceLocation id(String name) { return ResourceLocation.fromNamespaceAndPath(namespace, name); }

    protected <T extends R, H extends DeferredHolder<R, T>> H add(H holder, Supplier<? extends T> factory) {
        entries.put(holder, factory);
        return holder;
    }

    /**
     * Calling this twice adds a second listener here, where NeoForge rejects a second call.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            // Entries are created only when the event fires, so one added afterwards stays
            // unbound, where NeoForge throws on adding it.
            if (event.getRegistryKey().equals(registryKey)) entries.forEach((holder, factory) -> event.entries.put(holder.id, holder.bind(factory.get())));
        });
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        private DataComponents(ResourceLocation registryKey, String namespace) { super(registryKey, namespace); }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            return add(new DeferredHolder<>(id(name)), () -> builder.apply(DataComponentType.builder()).build());
        }
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(Registries.ITEM, namespace); }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            return add(new DeferredItem<>(id(name)), factory);
        }
    }
}
