// Stand-in for Minecraft's VillagerType: the biome look of a villager.
package net.minecraft.world.entity.npc;

public class VillagerType {
    public static final VillagerType f_35821_ = new VillagerType(), f_35825_ = new VillagerType();
}
