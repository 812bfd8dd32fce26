package com.selnenor.akipa.event;

import com.selnenor.akipa.AkipaConfig;
import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.init.ModDataComponents;
import com.selnenor.akipa.item.AkipaSwordItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "akipa")
public final class SwordCombatEvents {

    /** Extra damage per point of sharpness. */
    public static final float SHARPNESS_DAMAGE_PER_POINT = 1.0F;
    /** Damage multiplier for critical strikes granted by the critical strike stat. */
    public static final float CRIT_DAMAGE_MULTIPLIER = 1.5F;

    /**
     * Returns the XP needed to advance from {@code currentLevel}:
     * {@code currentLevel × xpPerLevel + baseXp}.
     * The sword's LEVEL is capped at {@link AkipaConfig#maxLevel()}.
     */
    public static int getMaxXpForLevel(int currentLevel) {
        // Example: at level 3 with xpPerLevel 50 and baseXp 100, the next level needs 3 × 50 + 100
        // = 250.
        return (currentLevel * AkipaConfig.xpPerLevel()) + AkipaConfig.baseXp();
    }

    /**
     * XP awarded for killing an entity. Scales with the victim's max health, at least 1.
     */
    private static int getXpForKill(LivingEntity victim) {
        // A victim with 20 max health gives 20 XP. A max health of 0.4 rounds to 0 and is raised
        // to 1.
        return Math.max(1, Math.round(victim.getMaxHealth()));
    }

    @Nullable
    private static AkipaStatAllocations getSwordStats(Player player) {
        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof AkipaSwordItem)) {
            return null;
        }
        // A sword with no allocations component counts as all zeros.
        return stack.getOrDefault(ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY);
    }

    private static boolean isDirectMeleeAttack(DamageSource source, Player player) {
        // Only true when the player struck directly. A projectile is the direct entity for ranged
        // hits, so those are excluded.
        return source.getDirectEntity() == player;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        Entity attacker = event.getSource().getEntity();
        // getEntity is the credited killer, so indirect kills also count, provided the sword is in
        // the main hand at death.
        if (!(attacker instanceof ServerPlayer player)) {
            return;
        }
        LivingEntity victim = event.getEntity();
        // Only Enemy-type mobs (hostile by nature: zombies, skeletons, drowned, phantoms, etc.)
        // Passive mobs that get angry (wolves, iron golems, bees) do NOT grant XP.
        if (!(victim instanceof Enemy)) {
            return;
        }
        ItemStack sword = player.getMainHandItem();
        if (!(sword.getItem() instanceof AkipaSwordItem)) {
            return;
        }
        awardXp(player, sword, getXpForKill(victim));
    }

    private static void awardXp(ServerPlayer player, ItemStack sword, int amount) {
        int maxLevel = AkipaConfig.maxLevel();
        int level = sword.getOrDefault(ModDataComponents.LEVEL.get(), 1);
        // At the cap nothing is written, so stored XP stays as it is.
        if (level >= maxLevel) {
            return; // At level cap — no further XP accumulation.
        }
        int xp = sword.getOrDefault(ModDataComponents.XP.get(), 0) + amount;
        int skillPoints = sword.getOrDefault(ModDataComponents.SKILL_POINTS.get(), 0);
        boolean leveledUp = false;

        // One kill can grant several levels, and the threshold is recomputed each level. Example
        // with the numbers above: level 1 gaining 400 pays 150, then 200, and ends at level 3 with
        // 50 XP. The level < maxLevel test also bounds the loop if thresholds are zero.
        while (level < maxLevel && xp >= getMaxXpForLevel(level)) {
            xp -= getMaxXpForLevel(level);
            level++;
            skillPoints++;
            leveledUp = true;
        }

        // Reset XP at the cap so it does not accumulate further.
        if (level >= maxLevel) {
            // Leftover XP at the cap is discarded.
            xp = 0;
        }

        // Written even without a level-up so the added XP is stored.
        sword.set(ModDataComponents.LEVEL.get(), level);
        sword.set(ModDataComponents.XP.get(), xp);
        sword.set(ModDataComponents.SKILL_POINTS.get(), skillPoints);

        if (leveledUp) {
            // Rebuild the sword's attribute modifiers for the new level.
            int agilityPoints = sword.getOrDefault(ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY).agility();
            sword.set(DataComponents.ATTRIBUTE_MODIFIERS, AkipaSwordItem.createAttributeModifiers(level, agilityPoints));
            // A null player lets everyone nearby hear the sound, including the player.
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.displayClientMessage(Component.translatable("akipa.message.level_up", level), true);
        }
    }

    // --- Sharpness ---
    // Adds flat damage per point to direct melee hits.

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        Entity attacker = event.getSource().getEntity();
        // Only direct hits from the player count, so projectiles get no sharpness bonus.
        if (!(attacker instanceof Player player) || !isDirectMeleeAttack(event.getSource(), player)) {
            return;
        }
        AkipaStatAllocations stats = getSwordStats(player);
        if (stats == null || stats.sharpness() <= 0) {
            return;
        }
        // Flat damage added to the incoming damage amount.
        event.setAmount(event.getAmount() + stats.sharpness() * SHARPNESS_DAMAGE_PER_POINT);
    }

    // --- Vampirism ---
    // Heal amount = damage actually dealt × healing percentage × vampirism points.

    @SubscribeEvent
    public static void onDamageDealt(LivingDamageEvent.Post event) {
        Entity attacker = event.getSource().getEntity();
        if (!(attacker instanceof Player player) || !isDirectMeleeAttack(event.getSource(), player)) {
            return;
        }
        AkipaStatAllocations stats = getSwordStats(player);
        if (stats == null || stats.vampirism() <= 0) {
            return;
        }
        // Uses damage after reductions. Example: 8 damage × 0.05 × 2 points heals 0.8 health.
        float healAmount = event.getNewDamage() * AkipaConfig.vampirismHealPercentage() * stats.vampirism();
        if (healAmount > 0) {
            player.heal(healAmount);
        }
    }

    // --- Critical Strike ---

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        Player player = event.getEntity();
        // Runs only on the server. Vanilla crits keep their own multiplier, so the stat only adds
        // a chance on hits that would not crit.
        if (player.level().isClientSide || event.isCriticalHit()) {
            return; // Client side, or already critical from vanilla rules; leave it alone.
        }
        AkipaStatAllocations stats = getSwordStats(player);
        if (stats == null || stats.criticalStrike() <= 0) {
            return;
        }
        // Chance is points × critChancePerPoint, e.g. 4 × 0.05 gives 20%. At 1.0 or more every
        // eligible hit crits.
        if (player.getRandom().nextFloat() < stats.criticalStrike() * AkipaConfig.critChancePerPoint()) {
            event.setCriticalHit(true);
            // The multiplier is fixed and does not grow with points.
            event.setDamageMultiplier(CRIT_DAMAGE_MULTIPLIER);
        }
    }

    // --- Scavenger ---

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        Entity killer = event.getSource().getEntity();
        // Like XP, only Enemy victims give bonus drops.
        if (!(killer instanceof ServerPlayer player) || !(event.getEntity() instanceof Enemy)) {
            return;
        }
        AkipaStatAllocations stats = getSwordStats(player);
        if (stats == null || stats.scavenger() <= 0) {
            return;
        }

        RandomSource random = player.getRandom();
        // Each scavenger point independently rolls for a bonus copy of each drop.
        List<ItemEntity> bonusDrops = new ArrayList<>();
        for (ItemEntity drop : event.getDrops()) {
            int bonusCount = 0;
            for (int i = 0; i < stats.scavenger(); i++) {
                if (random.nextFloat() < AkipaConfig.scavengerDropChance()) {
                    bonusCount++;
                }
            }
            if (bonusCount > 0) {
                ItemStack original = drop.getItem();
                // The extra stack holds one item per successful roll, not copies of the whole
                // stack. Three bones with two successes add 2 bones. The count is capped at the
                // max stack size.
                ItemStack extra = original.copyWithCount(Math.min(bonusCount, original.getMaxStackSize()));
                bonusDrops.add(new ItemEntity(drop.level(), drop.getX(), drop.getY(), drop.getZ(), extra));
            }
        }
        event.getDrops().addAll(bonusDrops);
    }

    private SwordCombatEvents() {}
}
