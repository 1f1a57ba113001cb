// Stand-in for Minecraft's DamageSource: the kind of damage, the entity that dealt it directly and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String m_19385_, Entity m_7640_, Entity m_7639_) {}
