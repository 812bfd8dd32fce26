// Stand-in for Minecraft's client main (host, not rebuilt): boots the mods as a client, starts a world and plays actions read from standard input.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.*;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Boots the mods as a client, builds a world with two players, then reads one action per line from
 * standard input and prints the text a player would see for it. That text includes the chat and
 * action-bar lines the world logs. Unlike the game's client entry point, it opens no window and
 * ignores its launch arguments.
 */
public final class Main {
    private static final DecimalFormat NUMBER = new DecimalFormat("#.##");
    private static final ResourceLocation SWORD = ResourceLocation.fromNamespaceAndPath("akipa", "akipa_sword"),
            BONE = ResourceLocation.fromNamespaceAndPath("minecraft", "bone"), LEATHER = ResourceLocation.fromNamespaceAndPath("minecraft", "leather");
    private static final StringBuilder out = new StringBuilder();
    public static Level level;
    public static ServerPlayer dev, alex;
    public static CommandDispatcher<CommandSourceStack> dispatcher;

    private static final class Monster extends LivingEntity implements Enemy {
        Monster(Level level, float maxHealth) { super(level, maxHealth); }
    }

    public static void main(String[] args) throws Exception {
        System.out.print(boot() + startWorld(Path.of("")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.print("> " + line.trim() + "\n" + act(line.trim()));
        }
    }

    /** Loads the mods as a client, once, and lists what they registered. */
    public static String boot() throws Exception {
        if (ModLoader.MODS.isEmpty()) {
            ModLoader.load(Dist.CLIENT);
            ModLoader.REGISTRIES.get(Registries.ITEM).putAll(Map.of(BONE, new Item(new Item.Properties()), LEATHER, new Item(new Item.Properties())));
        }
        ModLoader.REGISTRIES.forEach((registry, entries) -> print(registry.path() + ": " + join(entries.keySet().stream().filter(id -> !id.namespace().equals("minecraft")).toList())));
        print("payloads: " + join(PayloadRegistrar.TO_SERVER.keySet()));
        KeyMapping.ALL.forEach(m -> print("key mapping: " + m.name + " = " + (char) m.key + " (" + m.category + ")"));
        return flush();
    }

    /** A new world in gameDir: the operator Dev holds a new Akipa Sword, Alex holds nothing. */
    public static String startWorld(Path gameDir) throws Exception {
        level = new Level(false);
        dev = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Dev"));
        alex = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        level.players.addAll(List.of(dev, alex));
        dev.mainHand = new ItemStack(item(SWORD));
        Minecraft.getInstance().player = dev;
        Minecraft.getInstance().screen = null;
        dispatcher = ModLoader.startServer(gameDir);
        print("commands: " + join(dispatcher.roots.stream().map(r -> r.getLiteral()).toList()));
        print("world started: Dev (operator) holds " + name(dev.mainHand) + ", Alex holds nothing");
        return flush();
    }

    /** Plays one action and returns what the player would see and hear. */
    public static String act(String line) throws Exception {
        String[] words = line.split(" +");
        Minecraft minecraft = Minecraft.getInstance();
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new CommandSourceStack(dev, 4));
            } catch (CommandSyntaxException e) {
                print("Dev chat (red): " + e.getMessage());
            }
        } else switch (words[0]) {
            case "hold" -> print("Dev holds " + name(dev.mainHand = words[1].equals("sword") ? new ItemStack(item(SWORD)) : ItemStack.EMPTY));
            case "attack" -> attack(Float.parseFloat(words[1]), words[2].equals("hostile"));
            case "hurt" -> {
                dev.setHealth(dev.getHealth() - Float.parseFloat(words[1]));
                print("Dev health: " + NUMBER.format(dev.getHealth()) + "/20");
            }
            case "tooltip" -> tooltip(dev.getMainHandItem()).forEach(Main::print);
            case "key" -> {
                KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                print(minecraft.screen == null ? "no screen is open" : "open screen: " + minecraft.screen.getTitle().getString());
            }
            case "screen" -> frame(true);
            case "click" -> click(Component.translatable("akipa.stat." + words[1]).getString());
            case "config" -> {
                for (ModContainer mod : ModLoader.MODS.values()) {
                    mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(f -> minecraft.setScreen(f.createScreen(mod, minecraft.screen)));
                }
                frame(true);
            }
            default -> print("unknown action: " + line);
        }
        return flush();
    }

    /**
     * Models a single hit only, instead of the game's attack logic. Damage is 1 plus the held
     * item's Attack Damage modifiers, and a listener may turn the hit into a 1.5x critical. A kill
     * drops fixed loot through the death and drops events: two bones from a hostile mob, one
     * leather otherwise.
     */
    private static void attack(float maxHealth, boolean hostile) {
        LivingEntity mob = hostile ? new Monster(level, maxHealth) : new LivingEntity(level, maxHealth);
        DamageSource source = new DamageSource(dev, dev);
        float damage = 1 + (float) modifiers(dev.getMainHandItem(), Attributes.ATTACK_DAMAGE);
        CriticalHitEvent critical = NeoForge.EVENT_BUS.post(new CriticalHitEvent(dev, 1.5F, false));
        if (critical.isCriticalHit()) damage *= critical.getDamageMultiplier();
        float amount = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(mob, source, damage)).getAmount();
        mob.setHealth(mob.getHealth() - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(mob, source, amount));
        print("Dev hits a " + (hostile ? "hostile" : "passive") + " mob (max health " + NUMBER.format(maxHealth) + ") for "
                + NUMBER.format(amount) + " damage" + (critical.isCriticalHit() ? ", critical" : ""));
        if (mob.getHealth() > 0) {
            print("the mob has " + NUMBER.format(mob.getHealth()) + " health left");
        } else {
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(mob, source));
            List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, 64, 0, new ItemStack(item(hostile ? BONE : LEATHER), hostile ? 2 : 1))));
            NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, source, drops));
            print("the mob dies and drops " + join(drops.stream().map(d -> d.getItem().getCount() + " " + id(d.getItem().getItem())).toList()));
        }
        print("Dev health: " + NUMBER.format(dev.getHealth()) + "/20");
    }

    private static double modifiers(ItemStack stack, String attribute) {
        ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.of()));
        return modifiers.modifiers().stream().filter(e -> e.attribute().equals(attribute)).mapToDouble(e -> e.modifier().amount()).sum();
    }

    /** The tooltip as the game lists it: the name, the item's lines, then the main-hand attributes. */
    public static List<String> tooltip(ItemStack stack) {
        if (stack.isEmpty()) return List.of("Dev holds nothing");
        List<Component> lines = new ArrayList<>(List.of(Component.literal(name(stack))));
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        List<String> text = new ArrayList<>(lines.stream().map(Component::getString).toList());
        text.addAll(List.of("", "When in Main Hand:", " " + NUMBER.format(1 + modifiers(stack, Attributes.ATTACK_DAMAGE)) + " Attack Damage",
                " " + NUMBER.format(4 + modifiers(stack, Attributes.ATTACK_SPEED)) + " Attack Speed"));
        return text;
    }

    /** Renders one frame of the open screen and, if shown, prints its text top to bottom and its buttons. */
    private static List<GuiGraphics.Text> frame(boolean show) {
        Screen screen = Minecraft.getInstance().screen;
        GuiGraphics graphics = new GuiGraphics();
        if (screen == null) print("no screen is open");
        else screen.render(graphics, 0, 0, 0);
        if (show && screen != null) {
            print("screen: " + screen.getTitle().getString() + (screen.isPauseScreen() ? " (pauses the game)" : ""));
            graphics.texts.sort(Comparator.comparingInt(GuiGraphics.Text::y).thenComparingInt(GuiGraphics.Text::x));
            graphics.texts.forEach(t -> print(String.format("  %3d,%3d  %s", t.x(), t.y(), t.text())));
            screen.children().forEach(b -> print("  " + b));
        }
        if (Minecraft.getInstance().screen != screen) print("the screen closed");
        return graphics.texts;
    }

    /** A mouse click at the centre of the button on the row with this label. */
    private static void click(String label) {
        Screen screen = Minecraft.getInstance().screen;
        Optional<Button> button = frame(false).stream().filter(t -> t.text().equals(label)).findFirst().flatMap(row -> screen.children().stream()
                .filter(b -> b.y <= row.y() && row.y() < b.y + b.height && Minecraft.getInstance().screen == screen).findFirst());
        print(button.map(b -> "Dev clicks " + b + " on the row " + label
                + (screen.mouseClicked(b.x + b.width / 2.0, b.y + b.height / 2.0, 0) ? "" : ": nothing happens")).orElse("no row " + label + " on the screen"));
    }

    private static Item item(ResourceLocation id) { return (Item) ModLoader.REGISTRIES.get(Registries.ITEM).get(id); }

    private static ResourceLocation id(Item item) {
        return ModLoader.REGISTRIES.get(Registries.ITEM).entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey();
    }

    private static String name(ItemStack stack) {
        return stack.isEmpty() ? "nothing" : Component.translatable("item." + id(stack.getItem()).toString().replace(':', '.')).getString();
    }

    private static String join(Collection<?> values) { return values.stream().map(Object::toString).collect(Collectors.joining(", ")); }

    private static void print(String line) { out.append(line).append('\n'); }

    /**
     * Puts the lines the level logged since the last flush after the lines this class printed, so
     * chat sent by a command appears below the action's own output.
     */
    private static String flush() {
        if (level != null) {
            level.log.forEach(Main::print);
            level.log.clear();
        }
        String text = out.toString();
        out.setLength(0);
        return text;
    }
}
