// Stand-in for Minecraft's Villager: its type, profession and level in its synched data.
package net.minecraft.world.entity.npc;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob implements VillagerDataHolder {
    private static final EntityDataAccessor<VillagerData> DATA_VILLAGER_DATA = SynchedEntityData.m_135353_(Villager.class, new EntityDataSerializer<>() {});

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); base(Attributes.f_22279_, 0.5); }

    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_VILLAGER_DATA, new VillagerData(VillagerType.f_35821_, VillagerProfession.f_35585_, 1)); }
    @Override public VillagerData m_7141_() { return f_19804_.m_135370_(DATA_VILLAGER_DATA); }
    /**
     * Only stores the data; the game's Villager also drops its trade offers when the profession
     * changes.
     */
    @Override public void m_34375_(VillagerData data) { f_19804_.m_135381_(DATA_VILLAGER_DATA, data); }
}
