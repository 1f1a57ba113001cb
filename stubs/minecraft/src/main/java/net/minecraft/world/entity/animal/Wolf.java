// Stand-in for Minecraft's Wolf: tame with an owner, angry while its anger time lasts, as its saved data says, both in its synched data.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_TAME = SynchedEntityData.m_135353_(Wolf.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_ANGER_TIME = SynchedEntityData.m_135353_(Wolf.class, EntityDataSerializers.f_135028_);

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 8);
        base(Attributes.f_22279_, 0.3);
        base(Attributes.f_22281_, 2);
    }

    public boolean m_21824_() { return f_19804_.m_135370_(DATA_TAME); }
    public boolean m_21660_() { return f_19804_.m_135370_(DATA_ANGER_TIME) > 0; }
    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_TAME, false); f_19804_.m_135372_(DATA_ANGER_TIME, 0); }
    /**
     * Owner and anger time are read but not saved back, and nothing counts anger down, unlike the
     * game, which does both.
     */
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); f_19804_.m_135381_(DATA_TAME, tag.m_128403_("Owner")); f_19804_.m_135381_(DATA_ANGER_TIME, tag.m_128451_("AngerTime")); }
}
