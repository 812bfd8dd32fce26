// Stand-in for Minecraft's DataComponentType (host, not rebuilt).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private final Codec<T> codec;
    private final StreamCodec<ByteBuf, T> streamCodec;

    private DataComponentType(Codec<T> codec, StreamCodec<ByteBuf, T> streamCodec) { this.codec = codec; this.streamCodec = streamCodec; }

    public Codec<T> codec() { return codec; }

    public StreamCodec<ByteBuf, T> streamCodec() { return streamCodec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    public static class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<ByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }

        public Builder<T> networkSynchronized(StreamCodec<ByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }

        /**
         * Leaves unset codecs null; Minecraft derives a missing stream codec from the codec and
         * throws without either.
         */
        public DataComponentType<T> build() { return new DataComponentType<>(codec, streamCodec); }
    }
}
