// Stand-in for NeoForge's LivingDamageEvent (host, not rebuilt).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
    protected LivingDamageEvent(LivingEntity entity, DamageSource source) { super(entity, source); }

    /**
     * Post carries only the final damage, not NeoForge's damage container.
     */
    public static class Post extends LivingDamageEvent {
        private final float newDamage;

        public Post(LivingEntity entity, DamageSource source, float newDamage) { super(entity, source); this.newDamage = newDamage; }

        public float getNewDamage() { return newDamage; }
    }
}
