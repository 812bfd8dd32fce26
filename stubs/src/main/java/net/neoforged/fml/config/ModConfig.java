// Stand-in for FML's ModConfig (host, not rebuilt).
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { SERVER }
}
