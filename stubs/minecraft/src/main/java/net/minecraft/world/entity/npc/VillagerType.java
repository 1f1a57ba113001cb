// Stand-in for Minecraft's VillagerType: the biome look of a villager.
package net.minecraft.world.entity.npc;

public record VillagerType(String name) {
    public static final VillagerType f_35821_ = new VillagerType("plains"), f_35825_ = new VillagerType("taiga");
}
