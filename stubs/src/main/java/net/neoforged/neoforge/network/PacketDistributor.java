// Stand-in for NeoForge's PacketDistributor (host, not rebuilt): the integrated server receives the encoded payload at once.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { receive(PayloadRegistrar.TO_SERVER.get(payload.type().id()), payload); }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void receive(PayloadRegistrar.ToServer<T> registration, CustomPacketPayload payload) {
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        Player player = Minecraft.getInstance().player;
        registration.handler().accept(received, new IPayloadContext() {
            public Player player() { return player; }

            // Runs the task at once on the caller's thread, where NeoForge queues it for the main
            // thread.
            public void enqueueWork(Runnable task) { task.run(); }
        });
    }
}
