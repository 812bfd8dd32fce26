// Stand-in for Minecraft's Item (host, not rebuilt): an item type and its default components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Item {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "base_attack_speed");
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) { components = properties.components; }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {}

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        /**
         * Starts with only a max stack size of 64, while Minecraft's default components include
         * more, such as rarity.
         */
        private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }

        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }

        public Properties stacksTo(int maxStackSize) { return component(DataComponents.MAX_STACK_SIZE, maxStackSize); }
    }
}
