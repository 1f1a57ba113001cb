// Stand-in for Minecraft's AABB: an immutable axis-aligned box with inflate and ray clip.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }

    public double m_82362_() { return f_82291_ - f_82288_; }
    public double m_82376_() { return f_82292_ - f_82289_; }
    public AABB m_82377_(double x, double y, double z) { return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public boolean m_82381_(AABB o) { return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_; }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] s = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - s[0], to.f_82480_ - s[1], to.f_82481_ - s[2]};
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        double best = 1.0;
        boolean hit = false;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) <= 1.0E-7) continue;
            double t = ((d[a] > 0 ? lo[a] : hi[a]) - s[a]) / d[a];
            if (t <= 0 || t >= best) continue;
            boolean inside = true;
            for (int b = 0; b < 3; b++) {
                double p = s[b] + t * d[b];
                if (b != a && (p <= lo[b] - 1.0E-7 || p >= hi[b] + 1.0E-7)) inside = false;
            }
            if (inside) { best = t; hit = true; }
        }
        return hit ? Optional.of(from.m_82520_(best * d[0], best * d[1], best * d[2])) : Optional.empty();
    }
}
