// Stand-in for NeoForge's CriticalHitEvent (host, not rebuilt).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * Carries no target entity or vanilla values, which NeoForge's event provides.
 */
public class CriticalHitEvent extends Event {
    private final Player player;
    private float damageMultiplier;
    private boolean criticalHit;

    public CriticalHitEvent(Player player, float damageMultiplier, boolean criticalHit) {
        this.player = player;
        this.damageMultiplier = damageMultiplier;
        this.criticalHit = criticalHit;
    }

    public Player getEntity() { return player; }

    public boolean isCriticalHit() { return criticalHit; }

    public void setCriticalHit(boolean criticalHit) { this.criticalHit = criticalHit; }

    public float getDamageMultiplier() { return damageMultiplier; }

    public void setDamageMultiplier(float damageMultiplier) { this.damageMultiplier = damageMultiplier; }
}
