// Stand-in for Minecraft's ByteBufCodecs (host, not rebuilt): var-ints and UTF-8 strings on netty buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public Integer decode(ByteBuf buffer) {
            int value = 0;
            // Has no five-byte limit, unlike Minecraft, which rejects a longer VarInt.
            for (int shift = 0; ; shift += 7) {
                byte b = buffer.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }

        public void encode(ByteBuf buffer, Integer value) {
            int v = value;
            for (; (v & ~0x7F) != 0; v >>>= 7) buffer.writeByte(v & 0x7F | 0x80);
            buffer.writeByte(v);
        }
    };

    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        public String decode(ByteBuf buffer) {
            String value = buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString();
            if (value.length() > 32767) throw new IllegalArgumentException("String too long: " + value.length() + " > 32767");
            return value;
        }

        public void encode(ByteBuf buffer, String value) {
            if (value.length() > 32767) throw new IllegalArgumentException("String too long: " + value.length() + " > 32767");
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            VAR_INT.encode(buffer, bytes.length);
            buffer.writeBytes(bytes);
        }
    };
}
