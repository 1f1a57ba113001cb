// Stand-in for Minecraft's MushroomCow: the mooshroom, red or brown, its type in its synched data.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MushroomCow extends Cow {
    private static final EntityDataAccessor<String> DATA_TYPE = SynchedEntityData.m_135353_(MushroomCow.class, EntityDataSerializers.f_135030_);

    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) { super(type, level); }

    public MushroomType m_28554_() { return f_19804_.m_135370_(DATA_TYPE).equals("brown") ? MushroomType.BROWN : MushroomType.RED; }
    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_TYPE, "red"); }
    /**
     * Stores the tag's string unchecked, while Minecraft's stores red for an unknown value;
     * m_28554_ reads both as RED.
     */
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); f_19804_.m_135381_(DATA_TYPE, tag.m_128461_("Type")); }
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128359_("Type", m_28554_().m_7912_()); }

    public enum MushroomType {
        RED, BROWN;

        public String m_7912_() { return name().toLowerCase(); }
    }
}
