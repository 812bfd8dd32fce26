// Stand-in for NeoForge's ModConfigSpec (host, not rebuilt): named values with defaults and ranges.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ModConfigSpec {
    public final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public boolean isLoaded() { return loaded; }

    /** A value missing, of another type or out of its range keeps its default. */
    public void load(Map<String, Object> file) {
        for (ConfigValue<?> value : values) value.load(file.get(value.path));
        loaded = true;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Discards the comment, where NeoForge attaches it to the next value defined.
         */
        public Builder comment(String... comment) { return this; }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, defaultValue, min, max)); }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        public final String path;
        private final T defaultValue;
        private final double min, max;
        private final Function<Number, T> fromNumber;
        private T value;

        ConfigValue(String path, T defaultValue, double min, double max, Function<Number, T> fromNumber) {
            this.path = path;
            this.defaultValue = value = defaultValue;
            this.min = min;
            this.max = max;
            this.fromNumber = fromNumber;
        }

        void load(Object raw) {
            // An out-of-range number falls back to the default here, where NeoForge corrects it
            // into the range.
            value = raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? fromNumber.apply(n) : defaultValue;
        }

        public T get() { return value; }

        public T getDefault() { return defaultValue; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, min, max, Number::intValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) { super(path, defaultValue, min, max, Number::doubleValue); }
    }
}
