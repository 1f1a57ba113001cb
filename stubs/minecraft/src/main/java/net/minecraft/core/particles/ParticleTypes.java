// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns (item, poof, totem of undying).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>();
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123767_ = new SimpleParticleType(false);

    private ParticleTypes() {}
}
