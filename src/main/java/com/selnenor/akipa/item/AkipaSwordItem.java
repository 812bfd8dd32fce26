package com.selnenor.akipa.item;

import com.selnenor.akipa.AkipaConfig;
import com.selnenor.akipa.component.AkipaStatAllocations;
import com.selnenor.akipa.event.SwordCombatEvents;
import com.selnenor.akipa.init.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;

/**
 * The Akipa Sword.
 *
 * <p>Mechanically it is a vanilla {@link Tiers#GOLD}-tier sword. All progression data (level, XP,
 * stat allocations) and level/agility-based damage/speed bonuses are layered on top via data
 * components.</p>
 *
 * <p>Base stats are exposed as constants.</p>
 */
public class AkipaSwordItem extends SwordItem {

    /** Underlying vanilla tier. */
    private static final Tier AKIPA_TIER = Tiers.GOLD;

    /** Base attack damage before any stat bonuses. */
    public static final float BASE_ATTACK_DAMAGE = 3f;

    /** Base attack speed before agility bonuses. Expressed as a negative delta (vanilla style). */
    public static final float BASE_ATTACK_SPEED = -2.4f;

    /**
     * Reads the component holders, so the component types must be registered before this item is
     * built.
     */
    public AkipaSwordItem() {
        // Defaults are level 1, no XP, no points and no allocations. The baked-in modifiers match
        // level 1 with agility 0, so progression must overwrite ATTRIBUTE_MODIFIERS on the stack.
        // The false flag hides the Unbreakable tooltip line.
        super(
                AKIPA_TIER,
                new Item.Properties()
                        .attributes(createAttributeModifiers(1, 0))
                        .stacksTo(1)
                        .component(DataComponents.UNBREAKABLE, new Unbreakable(false))
                        .component(ModDataComponents.LEVEL.get(), 1)
                        .component(ModDataComponents.XP.get(), 0)
                        .component(ModDataComponents.SKILL_POINTS.get(), 0)
                        .component(ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY));
    }

    /**
     * Creates the attribute modifier set for the sword at the given level and agility.
     *
     * <ul>
     *   <li>Level 1 = base damage (3.0) plus the tier's damage bonus</li>
     *   <li>Each level above 1 adds {@code damagePerSwordLevel} to attack damage</li>
     *   <li>Each agility point adds {@code agilitySpeedPerPoint} to attack speed</li>
     * </ul>
     *
     * @param swordLevel current sword level (1–MAX)
     * @param agility    agility stat point value (0 to maxPerStat)
     * @return a complete {@link ItemAttributeModifiers} for the sword's main-hand slot
     */
    public static ItemAttributeModifiers createAttributeModifiers(int swordLevel, int agility) {
        // Both modifiers reuse the vanilla base IDs, so the tooltip shows them as the sword's own
        // damage and speed. A level below 1 would subtract damage. Example with a per-level value
        // of 0.5 and the gold bonus of 0: level 5 gives 3 + 0 + 4 × 0.5 = 5. With 0.1 speed per
        // point, agility 4 gives −2.4 + 0.4 = −2.0.
        return ItemAttributeModifiers.builder()
                .add(
                        Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(
                                Item.BASE_ATTACK_DAMAGE_ID,
                                BASE_ATTACK_DAMAGE
                                        + AKIPA_TIER.getAttackDamageBonus()
                                        + (swordLevel - 1) * AkipaConfig.damagePerSwordLevel(),
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(
                        Attributes.ATTACK_SPEED,
                        new AttributeModifier(
                                Item.BASE_ATTACK_SPEED_ID,
                                BASE_ATTACK_SPEED + (agility * AkipaConfig.agilitySpeedPerPoint()),
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }



    // ─── Tooltip ─────────────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Vanilla lines come first, and the Akipa lines follow.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);

        // Missing components fall back to the same defaults the constructor sets.
        int level    = stack.getOrDefault(ModDataComponents.LEVEL.get(), 1);
        int xp       = stack.getOrDefault(ModDataComponents.XP.get(), 0);
        int points   = stack.getOrDefault(ModDataComponents.SKILL_POINTS.get(), 0);
        var stats    = stack.getOrDefault(ModDataComponents.STAT_ALLOCATIONS.get(), AkipaStatAllocations.EMPTY);

        // Read from config on every call, so lowering it below a stack's stored level shows that
        // stack as maxed.
        int maxLevel = AkipaConfig.maxLevel();

        // ── Level line ──
        tooltipComponents.add(
                Component.translatable("akipa.tooltip.level", level, maxLevel)
                        .withStyle(ChatFormatting.GOLD));

        // ── XP line ──
        if (level >= maxLevel) {
            // The XP target is never looked up at or beyond max level.
            tooltipComponents.add(
                    Component.translatable("akipa.tooltip.xp_max")
                            .withStyle(ChatFormatting.GREEN));
        } else {
            tooltipComponents.add(
                    Component.translatable(
                            "akipa.tooltip.xp",
                            xp,
                            SwordCombatEvents.getMaxXpForLevel(level))
                            .withStyle(ChatFormatting.GREEN));
        }

        // ── Skill points ──
        if (points > 0) {
            // The points line appears only while points remain unspent.
            tooltipComponents.add(
                    Component.translatable("akipa.tooltip.skill_points", points)
                            .withStyle(ChatFormatting.YELLOW));
        }

        // ── Stat allocations ──
        for (String statName : AkipaStatAllocations.ALL_STAT_IDS) {
            // Unknown names return a negative value, and unallocated stats return 0. Both are
            // skipped, so only invested stats are listed.
            int value = stats.getStat(statName);
            if (value > 0) {
                tooltipComponents.add(
                        Component.translatable(
                                "akipa.tooltip.stat",
                                Component.translatable("akipa.stat." + statName),
                                value,
                                AkipaConfig.maxPerStat())
                                .withStyle(ChatFormatting.AQUA));
            }
        }
    }
}
