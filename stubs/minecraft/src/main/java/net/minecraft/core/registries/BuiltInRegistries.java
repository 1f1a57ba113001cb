// Stand-in for Minecraft's BuiltInRegistries: the registries the mod reads ids from, with the vanilla entries the mod supports, and the vanilla items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(new ResourceLocation("pig"));
    public static final Registry<VillagerType> f_256934_ = new Registry<>(new ResourceLocation("plains"));
    public static final Registry<VillagerProfession> f_256735_ = new Registry<>(new ResourceLocation("none"));
    public static final Registry<Item> f_257033_ = new Registry<>(new ResourceLocation("air"));

    static {
        Registry.m_122965_(f_256934_, new ResourceLocation("plains"), VillagerType.f_35821_);
        Registry.m_122965_(f_256934_, new ResourceLocation("taiga"), VillagerType.f_35825_);
        Registry.m_122965_(f_256735_, new ResourceLocation("none"), VillagerProfession.f_35585_);
        Registry.m_122965_(f_256735_, new ResourceLocation("farmer"), VillagerProfession.f_35590_);
        item("bone", Items.f_42500_); item("paper", Items.f_42516_); item("glass_bottle", Items.f_42590_); item("stick", Items.f_42398_);
        item("iron_sword", Items.f_42383_); item("iron_axe", Items.f_42386_); item("trident", Items.f_42713_);
        Registry.m_122965_(f_256780_, new ResourceLocation("item"), EntityType.f_20461_);
        Registry.m_122965_(f_256780_, new ResourceLocation("player"), EntityType.f_20532_);
        // Husk shares the Zombie class here, where Minecraft has a Husk class.
        for (String id : new String[] {"zombie", "husk"}) mob(id, Zombie::new, 0.6F, 1.95F);
        mob("zombie_villager", ZombieVillager::new, 0.6F, 1.95F);
        mob("drowned", Drowned::new, 0.6F, 1.95F);
        mob("giant", Giant::new, 3.6F, 12.0F);
        mob("zombified_piglin", ZombifiedPiglin::new, 0.6F, 1.95F);
        mob("skeleton", Skeleton::new, 0.6F, 1.99F);
        // Stray and wither skeleton both use the Skeleton class here, unlike Minecraft's own Stray
        // and WitherSkeleton classes.
        mob("stray", Skeleton::new, 0.6F, 1.99F);
        mob("wither_skeleton", Skeleton::new, 0.7F, 2.4F);
        mob("creeper", Creeper::new, 0.6F, 1.7F);
        mob("piglin", Piglin::new, 0.6F, 1.95F);
        mob("enderman", EnderMan::new, 0.6F, 2.9F);
        mob("pillager", Pillager::new, 0.6F, 1.95F);
        mob("witch", Witch::new, 0.6F, 1.95F);
        mob("villager", Villager::new, 0.6F, 1.95F);
        mob("wandering_trader", WanderingTrader::new, 0.6F, 1.95F);
        mob("cow", Cow::new, 0.9F, 1.4F);
        mob("mooshroom", MushroomCow::new, 0.9F, 1.4F);
        mob("pig", Pig::new, 0.9F, 0.9F);
        mob("sheep", Sheep::new, 0.9F, 1.3F);
        mob("goat", Goat::new, 0.9F, 1.3F);
        mob("wolf", Wolf::new, 0.6F, 0.85F);
        mob("polar_bear", PolarBear::new, 1.4F, 1.4F);
    }

    private static <T extends Entity> void mob(String id, EntityType.EntityFactory<T> factory, float width, float height) {
        // Every type gets MobCategory MISC here, while Minecraft gives most of these mobs MONSTER
        // or CREATURE.
        Registry.m_122965_(f_256780_, new ResourceLocation(id), EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(width, height).m_20712_(id));
    }

    private static void item(String id, Item item) { Registry.m_122965_(f_257033_, new ResourceLocation(id), item); }

    private BuiltInRegistries() {}
}
