/*
 * Builds the operator command "/akipa swordlevel <targets> <level>" and applies it by rewriting
 * the data components of each target's main-hand sword. The registration handler wires Brigadier's
 * argument tree to setSwordLevel. That method first checks the level against the configured cap.
 * It then, for each player holding the sword, sets the level, clears XP and stat allocations,
 * grants the matching skill points and rebuilds the attribute modifiers. The command's result is
 * the number of swords changed.
 */
package com.selnenor.akipa.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.selnenor.akipa.AkipaConfig;
import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.item.AkipaSwordItem;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Registers admin commands for operators (permission level 2).
 */
@EventBusSubscriber(modid = "akipa")
public final class ModCommands {

    /**
     * Brigadier rejects levels outside 1..ABSOLUTE_MAX_LEVEL before execution, so setSwordLevel
     * never receives a level below 1.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("akipa")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("swordlevel")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("level", IntegerArgumentType.integer(1, ABSOLUTE_MAX_LEVEL))
                                        .executes(context -> setSwordLevel(
                                                context.getSource(),
                                                EntityArgument.getPlayers(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "level"))))))
        );
    }

    /** Upper bound of the level argument; the configured max level is checked separately. */
    private static final int ABSOLUTE_MAX_LEVEL = 1000;

    private static int setSwordLevel(CommandSourceStack source, Collection<ServerPlayer> targets, int level) {
        // The config is read on each run, so a changed cap applies without re-registering; with a
        // cap of 100, "/akipa swordlevel @a 150" fails here and changes no sword.
        int maxLevel = AkipaConfig.maxLevel();
        if (level > maxLevel) {
            source.sendFailure(Component.translatable("akipa.command.swordlevel.too_high", level, maxLevel));
            // Returning 0 reports to Brigadier that nothing was done.
            return 0;
        }
        int affected = 0;
        for (ServerPlayer player : targets) {
            ItemStack sword = player.getMainHandItem();
            if (!(sword.getItem() instanceof AkipaSwordItem)) {
                source.sendFailure(Component.translatable("akipa.command.swordlevel.not_holding", player.getDisplayName()));
                // A target without the sword gets its own failure message but does not stop the
                // loop; with three targets and one empty-handed, two swords change.
                continue;
            }
            // A sword at level N has earned N-1 skill points, one per level-up; allocations are reset.
            sword.set(ModDataComponents.LEVEL.get(), level);
            // XP is zeroed so progress starts at the beginning of the new level.
            sword.set(ModDataComponents.XP.get(), 0);
            sword.set(ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY);
            sword.set(ModDataComponents.SKILL_POINTS.get(), level - 1);
            // Agility 0 is passed because the allocations were just cleared, keeping the modifiers
            // in line with them.
            sword.set(DataComponents.ATTRIBUTE_MODIFIERS, AkipaSwordItem.createAttributeModifiers(level, 0));
            player.displayClientMessage(Component.translatable("akipa.command.swordlevel.notify", level), false);
            affected++;
        }
        if (affected > 0) {
            // The success lambda needs an effectively final copy of the counter.
            final int count = affected;
            // The true flag also broadcasts the result to other operators.
            source.sendSuccess(() -> Component.translatable("akipa.command.swordlevel.success", count, level), true);
        }
        return affected;
    }

    /**
     * Static-only holder; the private constructor blocks instantiation.
     */
    private ModCommands() {}
}
