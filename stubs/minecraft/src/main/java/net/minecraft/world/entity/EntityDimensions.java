// Stand-in for Minecraft's EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_, f_20378_;

    private EntityDimensions(float width, float height) { f_20377_ = width; f_20378_ = height; }

    /**
     * Only width and height are kept here; the game's class also records whether a size is fixed
     * or scales with the entity.
     */
    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height); }
    public AABB m_20384_(Vec3 pos) {
        double half = f_20377_ / 2.0F;
        return new AABB(pos.f_82479_ - half, pos.f_82480_, pos.f_82481_ - half, pos.f_82479_ + half, pos.f_82480_ + f_20378_, pos.f_82481_ + half);
    }
}
