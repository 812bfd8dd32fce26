/*
 * Declares the mod's balance values as one NeoForge config spec and exposes typed static getters
 * for the rest of the mod. Each value is defined with a default and an allowed range, and SPEC is
 * built from them. Every getter goes through one helper. That helper reads the live value once the
 * spec is loaded and the default before then, so callers never need to check load state.
 */
package com.selnenor.akipa;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Balance configuration for the Akipa sword progression system.
 * <p>
 * These values use the NeoForge {@link ModConfigSpec} builder. Code accesses them
 * through the static getters below, which fall back to the defaults before the config
 * has been loaded into the runtime.
 */
public final class AkipaConfig {

    /**
     * Declared first because static fields initialize top to bottom, and every define call below
     * needs this builder to exist.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * defineInRange limits the stored value to 1..1000, so callers can rely on a level cap of at
     * least 1.
     */
    public static final ModConfigSpec.IntValue MAX_LEVEL = BUILDER
            .comment("Maximum level the Akipa Sword can reach.")
            .defineInRange("maxLevel", 99, 1, 1000);

    public static final ModConfigSpec.IntValue MAX_PER_STAT = BUILDER
            .comment("Maximum skill points that can be invested into a single stat.")
            .defineInRange("maxPerStat", 20, 1, 100);

    public static final ModConfigSpec.IntValue BASE_XP = BUILDER
            .comment("Base XP required for a level-up (see xpPerLevel for the curve).")
            .defineInRange("baseXp", 100, 0, 1_000_000);

    /**
     * By the formula in this comment, at the defaults a level-3 sword needs 3 * 50 + 100 = 250 XP
     * to level up. A level-1 sword needs 150.
     */
    public static final ModConfigSpec.IntValue XP_PER_LEVEL = BUILDER
            .comment("Additional XP required per current level.",
                    "XP to next level = (currentLevel * xpPerLevel) + baseXp")
            .defineInRange("xpPerLevel", 50, 0, 1_000_000);

    public static final ModConfigSpec.DoubleValue DAMAGE_PER_SWORD_LEVEL = BUILDER
            .comment("Bonus base attack damage per sword level beyond 1.")
            .defineInRange("damagePerSwordLevel", 0.1D, 0.0D, 100.0D);

    public static final ModConfigSpec.DoubleValue AGILITY_SPEED_PER_POINT = BUILDER
            .comment("Bonus attack speed per Agility point.")
            .defineInRange("agilitySpeedPerPoint", 0.05D, 0.0D, 10.0D);

    /**
     * Both this range and the next are limited to 0..1, so a single point's fraction never exceeds
     * the whole.
     */
    public static final ModConfigSpec.DoubleValue VAMPIRISM_HEAL_PERCENTAGE = BUILDER
            .comment("Fraction of dealt damage healed per Vampirism point (0.05 = 5%).")
            .defineInRange("vampirismHealPercentage", 0.05D, 0.0D, 1.0D);

    public static final ModConfigSpec.DoubleValue SCAVENGER_DROP_CHANCE = BUILDER
            .comment("Chance per Scavenger point to duplicate each mob drop (0.05 = 5%).")
            .defineInRange("scavengerDropChance", 0.05D, 0.0D, 1.0D);

    public static final ModConfigSpec.DoubleValue CRIT_CHANCE_PER_POINT = BUILDER
            .comment("Critical strike chance per Critical Strike point (0.05 = 5%).")
            .defineInRange("critChancePerPoint", 0.05D, 0.0D, 1.0D);

    /**
     * Built after all defines so that it contains every value above. A value defined below this
     * line would not be part of SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private AkipaConfig() {
    }

    /**
     * Generic over the value type, so int getters unbox directly and double getters can narrow to
     * float afterwards.
     */
    private static <T> T value(ModConfigSpec.ConfigValue<T> configValue) {
        // Before load, get() would have no backing config, so the default is returned instead.
        // This keeps the getters usable during early static setup.
        return SPEC.isLoaded() ? configValue.get() : configValue.getDefault();
    }

    public static int maxLevel() {
        return value(MAX_LEVEL);
    }

    public static int maxPerStat() {
        return value(MAX_PER_STAT);
    }

    public static int baseXp() {
        return value(BASE_XP);
    }

    public static int xpPerLevel() {
        return value(XP_PER_LEVEL);
    }

    public static float damagePerSwordLevel() {
        // Each double is narrowed to float here. For example, 0.1 becomes the nearest float, not
        // exactly 0.1.
        return value(DAMAGE_PER_SWORD_LEVEL).floatValue();
    }

    public static float agilitySpeedPerPoint() {
        return value(AGILITY_SPEED_PER_POINT).floatValue();
    }

    public static float vampirismHealPercentage() {
        return value(VAMPIRISM_HEAL_PERCENTAGE).floatValue();
    }

    public static float scavengerDropChance() {
        return value(SCAVENGER_DROP_CHANCE).floatValue();
    }

    public static float critChancePerPoint() {
        return value(CRIT_CHANCE_PER_POINT).floatValue();
    }
}
