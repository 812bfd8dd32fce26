/*
 * Immutable record of how many skill points a sword has spent on each of five stats, stored as a
 * data component. CODEC saves it as named fields, and STREAM_CODEC sends it over the network as
 * five var-ints in field order. Both codecs rebuild it through the canonical constructor. String
 * ids pick a stat for lookup or for making a copy with one more point, so callers never change an
 * existing instance.
 */
package com.selnenor.akipa.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

/**
 * The record performs no range checks, so any int read from saved or network data is kept as is.
 */
public record AkipaStatAllocations(int sharpness, int scavenger, int vampirism, int agility, int criticalStrike) {

    /**
     * All-zero allocation, the state of a sword with no points spent.
     */
    public static final AkipaStatAllocations EMPTY = new AkipaStatAllocations(0, 0, 0, 0, 0);

    /**
     * These keys are the saved field names; each field is required, so renaming one stops older
     * saved stacks from decoding.
     */
    public static final Codec<AkipaStatAllocations> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("sharpness").forGetter(AkipaStatAllocations::sharpness),
                    Codec.INT.fieldOf("scavenger").forGetter(AkipaStatAllocations::scavenger),
                    Codec.INT.fieldOf("vampirism").forGetter(AkipaStatAllocations::vampirism),
                    Codec.INT.fieldOf("agility").forGetter(AkipaStatAllocations::agility),
                    Codec.INT.fieldOf("critical_strike").forGetter(AkipaStatAllocations::criticalStrike)
            ).apply(instance, AkipaStatAllocations::new)
    );

    /**
     * The getter pairs must stay in constructor parameter order, or values land in the wrong stat;
     * VAR_INT keeps small counts to a single byte.
     */
    public static final StreamCodec<ByteBuf, AkipaStatAllocations> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, AkipaStatAllocations::sharpness,
            ByteBufCodecs.VAR_INT, AkipaStatAllocations::scavenger,
            ByteBufCodecs.VAR_INT, AkipaStatAllocations::vampirism,
            ByteBufCodecs.VAR_INT, AkipaStatAllocations::agility,
            ByteBufCodecs.VAR_INT, AkipaStatAllocations::criticalStrike,
            AkipaStatAllocations::new
    );

    // Stat ids accepted by getStat and withIncremented.
    public static final String STAT_SHARPNESS = "sharpness";
    public static final String STAT_SCAVENGER = "scavenger";
    public static final String STAT_VAMPIRISM = "vampirism";
    public static final String STAT_AGILITY = "agility";
    /**
     * The ids equal the CODEC keys, including "critical_strike" for the criticalStrike component.
     */
    public static final String STAT_CRITICAL_STRIKE = "critical_strike";

    public int totalAllocated() {
        // Sums every stat, so (3, 0, 2, 0, 1) gives 6.
        return sharpness + scavenger + vampirism + agility + criticalStrike;
    }

    /**
     * Fixed, unmodifiable list in record field order.
     */
    public static final List<String> ALL_STAT_IDS = List.of(
            STAT_SHARPNESS, STAT_SCAVENGER, STAT_VAMPIRISM, STAT_AGILITY, STAT_CRITICAL_STRIKE);

    public int getStat(String statName) {
        // A null id makes the string switch throw NullPointerException.
        return switch (statName) {
            case STAT_SHARPNESS -> this.sharpness;
            case STAT_SCAVENGER -> this.scavenger;
            case STAT_VAMPIRISM -> this.vampirism;
            case STAT_AGILITY -> this.agility;
            case STAT_CRITICAL_STRIKE -> this.criticalStrike;
            // An unknown id yields -1 instead of throwing.
            default -> -1;
        };
    }

    /** Returns a new AkipaStatAllocations with the given stat incremented, or null if the stat name is invalid. */
    @Nullable
    public AkipaStatAllocations withIncremented(String statName) {
        // This builds a new record and leaves the receiver untouched;
        // EMPTY.withIncremented("agility") gives (0, 0, 0, 1, 0).
        return switch (statName) {
            case STAT_SHARPNESS -> new AkipaStatAllocations(sharpness + 1, scavenger, vampirism, agility, criticalStrike);
            case STAT_SCAVENGER -> new AkipaStatAllocations(sharpness, scavenger + 1, vampirism, agility, criticalStrike);
            case STAT_VAMPIRISM -> new AkipaStatAllocations(sharpness, scavenger, vampirism + 1, agility, criticalStrike);
            case STAT_AGILITY -> new AkipaStatAllocations(sharpness, scavenger, vampirism, agility + 1, criticalStrike);
            case STAT_CRITICAL_STRIKE -> new AkipaStatAllocations(sharpness, scavenger, vampirism, agility, criticalStrike + 1);
            // An unknown id returns null, so callers must check before storing the result.
            default -> null;
        };
    }
}
