// Stand-in for Forge's ForgeRegistries: the registries mods add to.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("entity_type"), BuiltInRegistries.f_256780_);
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("item"), BuiltInRegistries.f_257033_);
    /**
     * Particle types go into a separate registry made here, not the game's built-in one that
     * Forge's PARTICLE_TYPES wraps.
     */
    public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(new ResourceLocation("particle_type"), new Registry<>(null));
    public static final List<ForgeRegistry<?>> ALL = List.of(ENTITY_TYPES, ITEMS, PARTICLE_TYPES);
}
