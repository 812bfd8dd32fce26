// Stand-in for Minecraft's Tiers (host, not rebuilt).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    GOLD(0.0F);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) { this.attackDamageBonus = attackDamageBonus; }

    public float getAttackDamageBonus() { return attackDamageBonus; }
}
