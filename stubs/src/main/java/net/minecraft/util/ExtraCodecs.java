// Stand-in for Minecraft's ExtraCodecs (host, not rebuilt).
package net.minecraft.util;

import com.mojang.serialization.Codec;

public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = new Codec<>() {
        public Object encode(Integer value) { return check(value); }

        public Integer decode(Object data) { return check(Codec.INT.decode(data)); }

        // Throws here; Minecraft's codec returns an error result instead.
        private Integer check(Integer value) {
            if (value < 0) throw new IllegalArgumentException("Value must be non-negative: " + value);
            return value;
        }
    };
}
