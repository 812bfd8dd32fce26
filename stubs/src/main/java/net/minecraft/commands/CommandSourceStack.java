// Stand-in for Minecraft's CommandSourceStack (host, not rebuilt): a player running a command with a permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) { this.player = player; this.permissionLevel = permissionLevel; }

    public ServerPlayer getPlayer() { return player; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * Ignores allowLogging, unlike Minecraft, which may also broadcast the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { player.displayClientMessage(message.get(), false); }

    public void sendFailure(Component message) { player.level().log.add(player.getGameProfile().getName() + " chat (red): " + message.getString()); }
}
