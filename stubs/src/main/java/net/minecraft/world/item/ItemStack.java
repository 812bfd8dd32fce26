// Stand-in for Minecraft's ItemStack (host, not rebuilt): its own component changes over its item's defaults.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> changes = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean isEmpty() { return item == null || count <= 0; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) (changes.containsKey(type) || item == null ? changes.get(type) : item.components.get(type));
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public <T> void set(DataComponentType<? super T> type, T value) { changes.put(type, value); }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

    /**
     * Copies even an empty stack, unlike Minecraft, which returns EMPTY for one.
     */
    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.changes.putAll(changes);
        return copy;
    }
}
