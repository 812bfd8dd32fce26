package com.selnenor.akipa.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server packet: upgrade one stat on the held Akipa sword.
 *
 * @param statName must be one of the values in {@link com.selnenor.akipa.component.AkipaStatAllocations#ALL_STAT_IDS}
 */
public record StatUpgradePayload(String statName) implements CustomPacketPayload {

    /**
     * This id must be identical on client and server.
     */
    public static final Type<StatUpgradePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("akipa", "stat_upgrade"));

    /**
     * The payload is a single UTF-8 string, capped by this codec at 32767 characters. Unknown
     * names are rejected only in the server handler.
     */
    public static final StreamCodec<ByteBuf, StatUpgradePayload> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.map(StatUpgradePayload::new, StatUpgradePayload::statName);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
