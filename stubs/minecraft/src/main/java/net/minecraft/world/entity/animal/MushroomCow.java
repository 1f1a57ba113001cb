// Stand-in for Minecraft's MushroomCow: the mooshroom, red or brown.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MushroomCow extends Cow {
    private MushroomType variant = MushroomType.RED;

    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) { super(type, level); }

    public MushroomType m_28554_() { return variant; }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); variant = tag.m_128461_("Type").equals("brown") ? MushroomType.BROWN : MushroomType.RED; }
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128359_("Type", variant.m_7912_()); }

    public enum MushroomType {
        RED, BROWN;

        public String m_7912_() { return name().toLowerCase(); }
    }
}
