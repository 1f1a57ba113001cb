/*
 * Declares the blood drop particle type through a deferred register keyed by the mod id.
 */
package de.seldatra.mcg.registry;

import de.seldatra.mcg.McgMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class McgParticles {
    public static final DeferredRegister<ParticleType<?>> REGISTER = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, McgMod.MOD_ID);

    /**
     * A SimpleParticleType carries no extra options, so spawning it needs only the type itself.
     */
    public static final RegistryObject<SimpleParticleType> BLOOD_DROP = REGISTER.register("blood_drop",
        () -> new SimpleParticleType(false));

    private McgParticles() {
    }

}
