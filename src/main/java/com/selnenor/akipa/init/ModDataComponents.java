/*
 * Registers the sword's progression data components under the "akipa" namespace through one
 * deferred registrar. The three integer components share a helper that saves them as non-negative
 * ints and syncs them as var-ints, while the allocations component brings its own codecs. Each
 * holder resolves only after the data component registry event has run, so calling get() on one is
 * valid only from then on.
 */
package com.selnenor.akipa.init;

import com.selnenor.akipa.component.AkipaStatAllocations;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All data components attached to the Akipa sword.
 */
public final class ModDataComponents {

    /**
     * The holders below are bound by this registrar, so it has to be registered on the mod event
     * bus before any of them can be resolved.
     */
    public static final DeferredRegister.DataComponents REGISTRAR =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "akipa");

    /** Current level of the sword (1–MAX). Default 1. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> LEVEL =
            registerIntComponent("level");

    /** Accumulated XP toward the next level. Default 0. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> XP =
            registerIntComponent("xp");

    /** Unspent skill points. Default 0. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SKILL_POINTS =
            registerIntComponent("skill_points");

    /** Per-stat point allocations. Default {@link AkipaStatAllocations#EMPTY}. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AkipaStatAllocations>> STAT_ALLOCATIONS =
            REGISTRAR.registerComponentType(
                    "stat_allocations",
                    builder -> builder
                            .persistent(AkipaStatAllocations.CODEC)
                            .networkSynchronized(AkipaStatAllocations.STREAM_CODEC));

    // ─── Helper ──────────────────────────────────────────────────────────────

    private static DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> registerIntComponent(String name) {
        // Saved data holding a negative value fails to decode, and VAR_INT keeps small values such
        // as level 1 or zero XP to a single byte on the wire.
        return REGISTRAR.registerComponentType(
                name,
                builder -> builder
                        .persistent(ExtraCodecs.NON_NEGATIVE_INT)
                        .networkSynchronized(ByteBufCodecs.VAR_INT));
    }

    /**
     * Only static holders live here, so the class is never instantiated.
     */
    private ModDataComponents() {}
}
