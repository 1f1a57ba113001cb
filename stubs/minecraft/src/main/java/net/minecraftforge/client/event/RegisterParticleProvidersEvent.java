// Stand-in for Forge's RegisterParticleProvidersEvent: collects, per particle type, the factory that makes its provider from the type's sprite set.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    public final Map<ParticleType<?>, Function<SpriteSet, ? extends ParticleProvider<?>>> spriteSets = new LinkedHashMap<>();

    public void registerSpriteSet(ParticleType<?> type, Function<SpriteSet, ? extends ParticleProvider<?>> factory) { spriteSets.put(type, factory); }
}
