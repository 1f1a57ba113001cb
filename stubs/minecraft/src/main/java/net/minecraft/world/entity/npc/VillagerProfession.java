// Stand-in for Minecraft's VillagerProfession: a villager's job.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    public static final VillagerProfession f_35585_ = new VillagerProfession(), f_35590_ = new VillagerProfession();
}
