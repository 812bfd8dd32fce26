// Stand-in for FML's mod loader (host, not rebuilt): finds, constructs and wires the mods on the class path.
package net.neoforged.fml;

import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.Reader;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    /** What each registry holds after its RegisterEvent, by registry key. */
    public static final Map<ResourceLocation, Map<ResourceLocation, Object>> REGISTRIES = new LinkedHashMap<>();

    /** Every folder on the class path that holds the named resource. */
    public static List<Path> resources(String name) throws Exception {
        List<Path> paths = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(name))) paths.add(Path.of(url.toURI()));
        return paths;
    }

    /** Loads the mods whose files hold a META-INF/neoforge.mods.toml, as the given side. */
    @SuppressWarnings("unchecked")
    public static void load(Dist dist) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        for (Path toml : resources("META-INF/neoforge.mods.toml")) {
            Path root = toml.getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    if (!name.endsWith("module-info.class")) classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                }
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !Arrays.asList(mod.dist()).contains(dist)) continue;
            ModContainer container = MODS.computeIfAbsent(mod.value(), id -> new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build()));
            // Takes the first public constructor, whose order Java leaves unspecified, where FML
            // looks for one whose parameters it can all supply.
            Constructor<?> constructor = type.getConstructors()[0];
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(p -> p == IEventBus.class ? container.getEventBus() : p == Dist.class ? dist : container).toArray());
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            for (Method method : type.getMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
                Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
                IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? MODS.get(subscriber.modid()).getEventBus() : NeoForge.EVENT_BUS;
                bus.addListener(event, e -> invoke(method, e));
            }
        }
        // Fires RegisterEvent for these two registries only, where NeoForge fires it for every
        // registry.
        for (ResourceLocation registry : List.of(Registries.DATA_COMPONENT_TYPE, Registries.ITEM)) {
            for (ModContainer mod : MODS.values()) {
                REGISTRIES.computeIfAbsent(registry, k -> new LinkedHashMap<>()).putAll(mod.getEventBus().post(new RegisterEvent(registry)).entries);
            }
        }
        MODS.values().forEach(mod -> mod.getEventBus().post(new RegisterPayloadHandlersEvent()));
        if (dist == Dist.CLIENT) MODS.values().forEach(mod -> mod.getEventBus().post(new RegisterKeyMappingsEvent()));
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a world in gameDir: loads the SERVER configs, then registers the commands. */
    public static CommandDispatcher<CommandSourceStack> startServer(Path gameDir) throws Exception {
        for (ModContainer mod : MODS.values()) {
            ModConfigSpec spec = mod.configs.get(ModConfig.Type.SERVER);
            if (spec == null) continue;
            Path file = gameDir.resolve("serverconfig/" + mod.getModId() + "-server.toml");
            // A missing file leaves every value at its default and no file is written, where
            // NeoForge creates the file with the defaults.
            if (!Files.exists(file)) {
                spec.load(Map.of());
                continue;
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                spec.load(new TomlParser().parse(reader).valueMap());
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }
}
