// Stand-in for Minecraft's Particle: a client-side point that moves with gravity and friction, stops at the floor and expires after its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    public double f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    public boolean f_107218_, f_107220_;
    public int f_107224_, f_107225_;
    public float f_107226_, f_172258_, f_107227_, f_107228_, f_107229_, f_107230_;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107208_ = level;
        f_107212_ = x; f_107213_ = y; f_107214_ = z; f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        if (f_107224_++ >= f_107225_) { f_107220_ = true; return; }
        f_107216_ -= 0.04 * f_107226_;
        // The only collision is with the flat level.floorY, which stops downward motion.
        // Minecraft's particle collides with block shapes on every axis.
        double floor = f_107208_.floorY, dy = f_107216_ < 0 && f_107213_ + f_107216_ < floor ? Math.min(0, floor - f_107213_) : f_107216_;
        f_107218_ = dy != f_107216_;
        f_107212_ += f_107215_; f_107213_ += dy; f_107214_ += f_107217_;
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
        if (f_107218_) { f_107215_ *= 0.7f; f_107217_ *= 0.7f; }
    }
}
