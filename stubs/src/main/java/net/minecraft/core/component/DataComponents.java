// Stand-in for Minecraft's DataComponents (host, not rebuilt): the vanilla components the mod sets.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = DataComponentType.<Integer>builder().build();
    public static final DataComponentType<Unbreakable> UNBREAKABLE = DataComponentType.<Unbreakable>builder().build();
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = DataComponentType.<ItemAttributeModifiers>builder().build();
}
