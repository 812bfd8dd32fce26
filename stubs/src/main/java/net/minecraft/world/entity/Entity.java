// Stand-in for Minecraft's Entity (host, not rebuilt).
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final RandomSource random = RandomSource.create(42L);

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    /**
     * The position is fixed at 0, 64, 0, unlike Minecraft, where it follows the entity.
     */
    public double getX() { return 0; }

    public double getY() { return 64; }

    public double getZ() { return 0; }

    public RandomSource getRandom() { return random; }
}
