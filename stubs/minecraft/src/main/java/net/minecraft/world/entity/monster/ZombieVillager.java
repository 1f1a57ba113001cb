// Stand-in for Minecraft's ZombieVillager: a zombie that keeps its villager type, profession and level in its synched data.
package net.minecraft.world.entity.monster;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie implements VillagerDataHolder {
    private static final EntityDataAccessor<VillagerData> DATA_VILLAGER_DATA = SynchedEntityData.m_135353_(ZombieVillager.class, new EntityDataSerializer<>() {});

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) { super(type, level); }

    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_VILLAGER_DATA, new VillagerData(VillagerType.f_35821_, VillagerProfession.f_35585_, 1)); }
    @Override public VillagerData m_7141_() { return f_19804_.m_135370_(DATA_VILLAGER_DATA); }
    /**
     * Only stores the data; the game's ZombieVillager also clears its saved trade offers when the
     * profession changes.
     */
    @Override public void m_34375_(VillagerData data) { f_19804_.m_135381_(DATA_VILLAGER_DATA, data); }
}
