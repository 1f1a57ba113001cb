// Stand-in for Minecraft's BuiltInRegistries: the registries the mod reads ids from, filled by whoever registers entries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(new ResourceLocation("pig"));
    public static final Registry<VillagerType> f_256934_ = new Registry<>(new ResourceLocation("plains"));
    public static final Registry<VillagerProfession> f_256735_ = new Registry<>(new ResourceLocation("none"));

    private BuiltInRegistries() {}
}
