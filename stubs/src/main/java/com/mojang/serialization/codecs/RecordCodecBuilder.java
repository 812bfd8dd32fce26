// Stand-in for DataFixerUpper's RecordCodecBuilder (host library, not rebuilt): a record as a map of field names.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <T1, T2, T3, T4, T5> Group5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
            return new Group5<>(List.of(f1, f2, f3, f4, f5));
        }
    }

    public record Group5<O, T1, T2, T3, T4, T5>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> constructor) {
            return new Codec<>() {
                public Object encode(O value) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    fields.forEach(f -> map.put(f.field.name(), ((Codec<Object>) f.field.codec()).encode(f.getter.apply(value))));
                    return map;
                }

                // A missing field passes null to its codec and non-map data throws
                // ClassCastException; DataFixerUpper's codecs report such failures as an error
                // DataResult instead.
                public O decode(Object data) {
                    Object[] v = fields.stream().map(f -> f.field.codec().decode(((Map<?, ?>) data).get(f.field.name()))).toArray();
                    return constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]);
                }
            };
        }
    }
}
