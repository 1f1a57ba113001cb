// Stand-in for Minecraft's EntityRenderers: the renderer providers registered for entity types, and the vanilla renderers of the supported mob kinds.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.DrownedOuterLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;

import static net.minecraft.client.model.geom.ModelLayers.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EntityRenderers {
    static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    static final Map<Class<?>, EntityRendererProvider<?>> VANILLA = new HashMap<>();

    static {
        mob(Zombie.class, f_171223_, ZombieModel::new, e -> "zombie/zombie");
        mob(Giant.class, f_171223_, ZombieModel::new, e -> "zombie/zombie");
        mob(ZombieVillager.class, f_171228_, ZombieVillagerModel::new, e -> "zombie_villager/zombie_villager");
        mob(ZombifiedPiglin.class, f_171206_, PiglinModel::new, e -> "piglin/zombified_piglin");
        mob(Skeleton.class, f_171236_, SkeletonModel::new, e -> "skeleton/skeleton");
        mob(Creeper.class, f_171285_, CreeperModel::new, e -> "creeper/creeper");
        mob(EnderMan.class, f_171142_, EndermanModel::new, e -> "enderman/enderman");
        mob(Witch.class, f_171213_, WitchModel::new, e -> "witch");
        mob(Villager.class, f_171210_, VillagerModel::new, e -> "villager/villager");
        mob(WanderingTrader.class, f_171210_, VillagerModel::new, e -> "wandering_trader");
        mob(Cow.class, f_171284_, CowModel::new, e -> "cow/cow");
        mob(MushroomCow.class, f_171199_, CowModel::new, e -> "cow/" + ((MushroomCow) e).m_28554_().m_7912_() + "_mooshroom");
        mob(Pig.class, f_171205_, PigModel::new, e -> "pig/pig");
        mob(Sheep.class, f_171177_, SheepModel::new, e -> "sheep/sheep");
        mob(Goat.class, f_171182_, GoatModel::new, e -> "goat/goat");
        mob(Wolf.class, f_171221_, WolfModel::new, e -> "wolf/" + (((Wolf) e).m_21824_() ? "wolf_tame" : ((Wolf) e).m_21660_() ? "wolf_angry" : "wolf"));
        mob(PolarBear.class, f_171170_, PolarBearModel::new, e -> "bear/polarbear");
        VANILLA.put(Drowned.class, context -> {
            MobRenderer renderer = new MobRenderer(context, new DrownedModel(context.m_174023_(f_171136_)), e -> "zombie/drowned");
            renderer.m_115326_(new DrownedOuterLayer(new DrownedModel(context.m_174023_(new ModelLayerLocation(new ResourceLocation("drowned"), "outer")))));
            return renderer;
        });
    }

    private static void mob(Class<? extends LivingEntity> kind, ModelLayerLocation layer, Function<ModelPart, EntityModel> model, Function<LivingEntity, String> texture) {
        VANILLA.put(kind, context -> new MobRenderer(context, model.apply(context.m_174023_(layer)), texture));
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }
}
