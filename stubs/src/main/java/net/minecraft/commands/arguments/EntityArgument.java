// Stand-in for Minecraft's EntityArgument (host, not rebuilt): @a, @p, @s or a player's name, over the server's players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument implements ArgumentType<String> {

    public static EntityArgument players() { return new EntityArgument(); }

    public String parse(String word) { return word; }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        ServerPlayer self = context.getSource().getPlayer();
        List<ServerPlayer> players = switch (selector) {
            case "@a" -> self.level().players;
            // Gives the source player itself for @p, unlike Minecraft, which picks the nearest
            // player.
            case "@p", "@s" -> List.of(self);
            default -> self.level().players.stream().filter(p -> p.getGameProfile().getName().equals(selector)).toList();
        };
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
