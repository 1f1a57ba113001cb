/*
 * Strikes a zombie and advances the client with m_91398_ until blood drops exist, then follows one
 * drop until it lands, slows and grows, and fades out before the particle engine removes it. The
 * number of drops must equal the BLOOD_PARTICLES config value.
 */
package de.seldatra.mcg.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.seldatra.mcg.Host;
import de.seldatra.mcg.config.McgConfig;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class BloodDropParticleTest {
    @Test
    void severedZombieBleedsDropsThatFallSpreadAndFade() {
        ServerLevel level = Host.level();
        LivingEntity zombie = Host.mob(level, "zombie");
        ServerPlayer player = Host.player(level);
        Minecraft client = new Minecraft();
        client.joinWorld(player);
        List<Particle> particles = client.particleEngine.particles;
        // Up to ten strikes, stopping once any particle exists, because one strike need not sever
        // anything.
        for (int i = 0; i < 10 && particles.isEmpty(); i++) {
            Host.strike(player, zombie, -0.25, 1.1);
            client.m_91398_();
        }

        assertEquals(McgConfig.BLOOD_PARTICLES.get(), particles.size());
        assertTrue(particles.stream().allMatch(BloodDropParticle.class::isInstance));
        // Follows the drop with the smallest f_107213_; orElseThrow fails the test if no drop was
        // found.
        BloodDropParticle drop = (BloodDropParticle) particles.stream().min((a, b) -> Double.compare(a.f_107213_, b.f_107213_)).orElseThrow();
        double startY = drop.f_107213_;
        // Capped at 40 calls, so a drop that never sets f_107218_ fails the assertion below
        // instead of looping forever.
        for (int t = 0; t < 40 && !drop.f_107218_; t++) client.m_91398_();
        assertTrue(drop.f_107218_ && startY > 0.5, "fell to the ground");
        assertEquals(client.f_91073_.floorY, drop.f_107213_, 1e-9);
        double speed = Math.abs(drop.f_107215_) + Math.abs(drop.f_107217_);
        float size = drop.f_107663_;
        client.m_91398_();
        assertTrue(Math.abs(drop.f_107215_) + Math.abs(drop.f_107217_) <= speed * 0.35 && drop.f_107663_ > size, "slows and grows on the ground");
        float alpha = drop.f_107230_;
        // alpha keeps the value read on the last pass while the drop was still listed, so the
        // check sees the alpha it had just before removal.
        while (particles.contains(drop)) { alpha = drop.f_107230_; client.m_91398_(); }
        assertEquals(0, alpha, 1e-6, "faded out before removal");
    }
}
