// Stand-in for Minecraft's DamageSource: the entity that dealt the damage directly and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity m_7640_, Entity m_7639_) {}
