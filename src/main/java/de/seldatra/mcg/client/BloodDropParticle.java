package de.seldatra.mcg.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Blood drop particle whose sprite is applied from its sprite set at creation and applied again
 * after every tick.
 */
public final class BloodDropParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    private BloodDropParticle(ClientLevel level, double x, double y, double z, double velocityX, double velocityY, double velocityZ, SpriteSet sprites) {
        super(level, x, y, z, velocityX, velocityY, velocityZ);
        this.sprites = sprites;

        f_107226_ = 1.15F;
        f_172258_ = 0.86F;
        f_107225_ = 16 + f_107223_.m_188503_(15);
        f_107663_ = 0.055F + f_107223_.m_188501_() * 0.065F;
        f_107227_ = 0.48F + f_107223_.m_188501_() * 0.18F;
        f_107228_ = 0.005F;
        f_107229_ = 0.008F;
        // This matches the 0.94 cap applied each tick, so the value stays at 0.94 until the
        // ticks left of the lifetime drop below 4.7. At 2 it becomes 0.4, and at 0 it becomes 0.
        f_107230_ = 0.94F;
        f_107215_ = velocityX;
        f_107216_ = velocityY;
        f_107217_ = velocityZ;

        m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        m_108339_(sprites);

        // While on the ground, horizontal velocity keeps 35% per tick, so 1.0 becomes 0.1225
        // after two ticks. Vertical velocity is zeroed, and the size grows 4% per tick, about
        // 1.48 times after ten ticks.
        if (f_107218_) {
            f_107215_ *= 0.35D;
            f_107217_ *= 0.35D;
            f_107216_ = 0.0D;
            f_107663_ *= 1.04F;
        }

        // Fade out over the last few ticks of the lifetime
        f_107230_ = Math.min(0.94F, (f_107225_ - f_107224_) / 5.0F);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static final class Factory implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public BloodDropParticle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new BloodDropParticle(level, x, y, z, velocityX, velocityY, velocityZ, sprites);
        }
    }
}
