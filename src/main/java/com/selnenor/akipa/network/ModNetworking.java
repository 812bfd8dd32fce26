/*
 * Registers one client-to-server payload and handles it by spending one skill point on the Akipa
 * sword in the main hand to raise one named stat. The handler runs its checks in a fixed order:
 * server player, sword held, points left, stat name known, stat below the configured cap. The
 * stack is written only once every check passes. Agility upgrades also rebuild the attribute
 * modifiers so that attack speed follows the new value.
 */
package com.selnenor.akipa.network;

import com.selnenor.akipa.Akipa;
import com.selnenor.akipa.AkipaConfig;
import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.item.AkipaSwordItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers all Akipa network payload handlers and processes stat-upgrade requests on the server.
 */
@EventBusSubscriber(modid = "akipa")
public final class ModNetworking {

    // ─── Registration ────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string for this payload to be accepted.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
                StatUpgradePayload.TYPE,
                StatUpgradePayload.STREAM_CODEC,
                ModNetworking::handleStatUpgrade);
    }

    // ─── Server-side handler ─────────────────────────────────────────────────

    private static void handleStatUpgrade(StatUpgradePayload payload, IPayloadContext context) {
        // The handler body is queued onto the main server thread so the item stack is not changed
        // alongside the game tick.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            ItemStack sword = player.getMainHandItem();
            // Only the main hand is checked, so a sword held in the off hand is never upgraded.
            if (!(sword.getItem() instanceof AkipaSwordItem)) return;

            // Validate skill points
            int skillPoints = sword.getOrDefault(ModDataComponents.SKILL_POINTS.get(), 0);
            // With zero or negative points the request ends silently, with no sound and no log.
            if (skillPoints <= 0) return;

            // Validate stat name & max-per-stat cap
            AkipaStatAllocations current = sword.getOrDefault(
                    ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY);

            int currentValue = current.getStat(payload.statName());
            // The handler treats a negative result from getStat as an unknown stat name.
            if (currentValue < 0) {
                // Unknown stat name — log and ignore
                Akipa.LOGGER.warn("Player {} sent invalid stat upgrade '{}'",
                        player.getGameProfile().getName(), payload.statName());
                return;
            }

            int maxPerStat = AkipaConfig.maxPerStat();
            // With a cap of 10, a stat already at 10 plays the refusal sound and leaves the points
            // unspent, because the null player argument lets the sender hear it too.
            if (currentValue >= maxPerStat) {
                // Already at cap — play a failure sound
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.VILLAGER_NO,
                        SoundSource.PLAYERS,
                        0.8f, 1.0f);
                return;
            }

            // Apply upgrade
            AkipaStatAllocations updated = current.withIncremented(payload.statName());
            // Example: 3 points become 2, and both writes land on the same stack inside one queued
            // task.
            sword.set(ModDataComponents.SKILL_POINTS.get(), skillPoints - 1);
            sword.set(ModDataComponents.STAT_ALLOCATIONS.get(), updated);

            // Refresh attribute modifiers if agility changed
            if (AkipaStatAllocations.STAT_AGILITY.equals(payload.statName())) {
                int level = sword.getOrDefault(ModDataComponents.LEVEL.get(), 1);
                // The whole modifier set is rebuilt from the stored level, so damage keeps its
                // level bonus while speed becomes BASE_ATTACK_SPEED plus agility times
                // agilitySpeedPerPoint.
                sword.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        AkipaSwordItem.createAttributeModifiers(level, updated.agility()));
            }

            // Success sound on server
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP,
                    SoundSource.PLAYERS,
                    0.6f, 1.4f);
        });
    }

    private ModNetworking() {}
}
