// Stand-in for Minecraft's Particle: a client-side point that moves with gravity and friction, stops at the floor and expires after its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    public double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_;
    public double f_107215_, f_107216_, f_107217_;
    public boolean f_107218_, f_107220_, stoppedByCollision;
    public int f_107224_, f_107225_;
    public float f_107226_, f_172258_ = 0.98f, f_107227_ = 1f, f_107228_ = 1f, f_107229_ = 1f, f_107230_ = 1f;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4f / (f_107223_.m_188501_() * 0.9f + 0.1f));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
        if (f_107218_) { f_107215_ *= 0.7f; f_107217_ *= 0.7f; }
    }

    public void m_6257_(double dx, double dy, double dz) {
        if (stoppedByCollision) return;
        double wantedY = dy, floor = f_107208_.floorY;
        if (dy < 0 && f_107213_ + dy < floor) dy = Math.min(0, floor - f_107213_);
        f_107212_ += dx; f_107213_ += dy; f_107214_ += dz;
        if (Math.abs(wantedY) >= 1e-5 && Math.abs(dy) < 1e-5) stoppedByCollision = true;
        f_107218_ = wantedY != dy && wantedY < 0;
    }

    public void m_107274_() { f_107220_ = true; }
    public boolean m_107276_() { return !f_107220_; }
}
