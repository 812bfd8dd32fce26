// Stand-in for NeoForge's PayloadRegistrar (host, not rebuilt): the payloads the server takes, with their codecs and handlers.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<ResourceLocation, ToServer<?>> TO_SERVER = new LinkedHashMap<>();

    public record ToServer<T extends CustomPacketPayload>(StreamCodec<ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {}

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec,
                                                             BiConsumer<T, IPayloadContext> handler) {
        // A second registration of the same id replaces the first here, where NeoForge rejects
        // duplicates.
        TO_SERVER.put(type.id(), new ToServer<>(codec, handler));
    }
}
