// Stand-in for Minecraft's ParticleOptions: what to spawn, starting with the particle type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
