// Stand-in for Minecraft's ParticleType: a kind of particle; the client makes it with the provider registered for it.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
