// Stand-in for NeoForge's LivingIncomingDamageEvent (host, not rebuilt).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Cannot be cancelled here, unlike NeoForge's.
 */
public class LivingIncomingDamageEvent extends LivingEvent {
    private float amount;

    public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source, float amount) { super(entity, source); this.amount = amount; }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
