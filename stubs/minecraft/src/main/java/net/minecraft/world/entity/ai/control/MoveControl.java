// Stand-in for Minecraft's MoveControl: the position a mob wants to walk to.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    private double wantedX, wantedZ;
    private boolean wanted;

    public boolean m_24995_() { return wanted; }
    public double m_25000_() { return wantedX; }
    public double m_25002_() { return wantedZ; }
    public void m_6849_(double x, double y, double z, double speed) { wantedX = x; wantedZ = z; wanted = true; }
    public void stop() { wanted = false; }
}
