// Stand-in for Minecraft's Creeper: a monster that may be powered, as its synched data says.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(Creeper.class, EntityDataSerializers.f_135035_);

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); base(Attributes.f_22279_, 0.25); }

    public boolean m_7090_() { return f_19804_.m_135370_(DATA_IS_POWERED); }
    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_IS_POWERED, false); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); f_19804_.m_135381_(DATA_IS_POWERED, tag.m_128471_("powered")); }
    /**
     * Writes only powered, while Minecraft's Creeper also saves Fuse, ExplosionRadius and ignited.
     */
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (m_7090_()) tag.m_128379_("powered", true); }
}
