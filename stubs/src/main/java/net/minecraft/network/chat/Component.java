// Stand-in for Minecraft's Component (host, not rebuilt): text resolved through every assets/*/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.neoforged.fml.ModLoader;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) { this.text = text; this.args = args; }

    public static Component literal(String text) { return new Component(text, null); }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /**
     * Drops the formatting, unlike Minecraft, which applies the style to the component.
     */
    public Component withStyle(ChatFormatting format) { return this; }

    public String getString() {
        if (args == null) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Locale.ROOT, language().getOrDefault(text, text), resolved);
    }

    public String toString() { return getString(); }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (Path assets : ModLoader.resources("assets")) {
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }
}
