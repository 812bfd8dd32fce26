// Stand-in for DataFixerUpper's Codec (host library, not rebuilt): encodes to and from plain Java values.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        public Object encode(Integer value) { return value; }
        public Integer decode(Object data) { return ((Number) data).intValue(); }
    };

    Object encode(A value);

    /** Throws IllegalArgumentException for data this codec refuses. */
    A decode(Object data);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
