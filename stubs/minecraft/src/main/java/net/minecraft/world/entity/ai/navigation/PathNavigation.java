// Stand-in for Minecraft's PathNavigation: walks a mob toward a destination through its move control.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    protected final Mob mob;
    private boolean moving;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) { mob.m_21566_().m_6849_(x, y, z, speed); return moving = true; }
    public boolean m_26571_() { return !moving; }
    public void m_26573_() { moving = false; mob.m_21566_().stop(); }
}
