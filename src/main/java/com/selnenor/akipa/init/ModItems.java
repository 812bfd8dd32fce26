package com.selnenor.akipa.init;

import com.selnenor.akipa.item.AkipaSwordItem;

import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All items registered by Akipa.
 */
public final class ModItems {

    /**
     * Item ids live in the "akipa" namespace, so the sword's id is akipa:akipa_sword.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("akipa");

    /**
     * The Akipa sword — the mod's single item.
     * Its progression (XP, levels, stats) is stored in {@link net.minecraft.core.component.DataComponentType}s.
     */
    public static final DeferredItem<AkipaSwordItem> AKIPA_SWORD = ITEMS.register(
            "akipa_sword",
            AkipaSwordItem::new);

    private ModItems() {}
}
