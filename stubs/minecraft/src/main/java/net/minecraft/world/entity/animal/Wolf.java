// Stand-in for Minecraft's Wolf: tame with an owner, angry while its anger time lasts, as its saved data says.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob {
    private boolean tame, angry;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 8);
        base(Attributes.f_22279_, 0.3);
        base(Attributes.f_22281_, 2);
    }

    public boolean m_21824_() { return tame; }
    public boolean m_21660_() { return angry; }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); tame = tag.m_128403_("Owner"); angry = tag.m_128451_("AngerTime") > 0; }
}
