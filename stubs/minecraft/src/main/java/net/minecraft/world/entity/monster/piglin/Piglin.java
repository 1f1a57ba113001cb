// Stand-in for Minecraft's Piglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Only the game's base attributes; no brain or bartering.
 */
public class Piglin extends AbstractPiglin {
    public Piglin(EntityType<? extends Piglin> type, Level level) { super(type, level); base(Attributes.f_22276_, 16); base(Attributes.f_22279_, 0.35); base(Attributes.f_22281_, 5); }
}
