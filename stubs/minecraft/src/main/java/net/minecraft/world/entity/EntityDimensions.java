// Stand-in for Minecraft's EntityDimensions: an entity's width and height, scalable or fixed.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_, f_20378_;
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed) { f_20377_ = width; f_20378_ = height; f_20379_ = fixed; }

    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
    public static EntityDimensions m_20398_(float width, float height) { return new EntityDimensions(width, height, true); }
    public EntityDimensions m_20388_(float scale) { return f_20379_ || scale == 1.0F ? this : m_20395_(f_20377_ * scale, f_20378_ * scale); }
    public AABB m_20384_(Vec3 pos) {
        double half = f_20377_ / 2.0F;
        return new AABB(pos.f_82479_ - half, pos.f_82480_, pos.f_82481_ - half, pos.f_82479_ + half, pos.f_82480_ + f_20378_, pos.f_82481_ + half);
    }
    @Override public String toString() { return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_; }
}
