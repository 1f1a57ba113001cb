// Stand-in for Minecraft's ParticleEngine: makes the particles the server sends with the provider registered for their type, and ticks them.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.fml.ModLoader;

public class ParticleEngine {
    private final Minecraft minecraft;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(Minecraft minecraft) { this.minecraft = minecraft; }

    public void receive(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        RandomSource r = minecraft.f_91073_.f_46441_;
        if (count == 0) createParticle(options, x, y, z, dx * speed, dy * speed, dz * speed);
        for (int i = 0; i < count; i++)
            createParticle(options, x + r.m_188583_() * dx, y + r.m_188583_() * dy, z + r.m_188583_() * dz, r.m_188583_() * speed, r.m_188583_() * speed, r.m_188583_() * speed);
    }

    @SuppressWarnings("unchecked")
    private void createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Function<SpriteSet, ? extends ParticleProvider<?>> factory = ModLoader.particleProviders.spriteSets.get(options.m_6012_());
        if (factory == null) return;
        // Providers are built on first use from the mod's factory with an empty SpriteSet.
        // Minecraft builds them when it registers them, with loaded sprites.
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.computeIfAbsent(options.m_6012_(), type -> factory.apply(new SpriteSet() {}));
        Particle particle = provider.m_6966_(options, minecraft.f_91073_, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
    }

    public void tick() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(particle -> particle.f_107220_);
    }
}
