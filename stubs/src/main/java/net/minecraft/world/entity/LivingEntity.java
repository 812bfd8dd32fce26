// Stand-in for Minecraft's LivingEntity (host, not rebuilt).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    public ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(Level level, float maxHealth) { super(level); this.maxHealth = health = maxHealth; }

    public float getMaxHealth() { return maxHealth; }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(maxHealth, health)); }

    /**
     * Heals even at zero health, unlike Minecraft, which does not heal a dead entity.
     */
    public void heal(float amount) { setHealth(health + amount); }

    public ItemStack getMainHandItem() { return mainHand; }
}
