// Stand-in for Minecraft's MoveControl: the position a mob wants to walk to and at what speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob mob;
    private double wantedX, wantedY, wantedZ, speed;
    private boolean wanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    public boolean m_24995_() { return wanted; }
    public double m_25000_() { return wantedX; }
    public double m_25002_() { return wantedZ; }
    public void m_6849_(double x, double y, double z, double speed) { wantedX = x; wantedY = y; wantedZ = z; this.speed = speed; wanted = true; }
    public void stop() { wanted = false; }
}
