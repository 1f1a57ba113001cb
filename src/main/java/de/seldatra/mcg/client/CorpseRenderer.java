/*
 * Draws a corpse entity as a body laid flat, using one of seventeen vanilla mob models picked by
 * the corpse's source type path, with limbs in its missing mask hidden. Each model instance is
 * shared by every corpse of that family. On each draw the renderer first resets that model's parts
 * to visible and to their default pose, then hides the parts whose BodyPart bit is set. The base
 * texture comes from MobTextures, keyed by source UUID, path and appearance. Villager overlay
 * layers are then drawn on the same posed model, with the corpse's fade alpha on every pass.
 */
package de.seldatra.mcg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.entity.CorpseEntity;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.DrownedModel;
import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.GoatModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.PiglinModel;
import net.minecraft.client.model.PolarBearModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.SheepModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.ZombieVillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class CorpseRenderer extends EntityRenderer<CorpseEntity> {

    /**
     * Each model is built once from its layer and reused for all corpses, so any part state set
     * for one corpse stays on the model until the next reset.
     */
    private final ZombieModel<?> zombie;
    private final DrownedModel<?> drowned;
    private final ZombieVillagerModel<?> zombieVillager;
    private final SkeletonModel<?> skeleton;
    private final PiglinModel<?> piglin;
    private final EndermanModel<?> enderman;
    private final IllagerModel<?> illager;
    private final VillagerModel<?> villager;
    private final WitchModel<?> witch;
    private final CreeperModel<?> creeper;
    private final CowModel<?> cow;
    private final CowModel<?> mooshroom;
    private final PigModel<?> pig;
    private final SheepModel<?> sheep;
    private final GoatModel<?> goat;
    private final WolfModel<?> wolf;
    private final PolarBearModel<?> polarBear;

    public CorpseRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.zombie = new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_));
        this.drowned = new DrownedModel<>(context.m_174023_(ModelLayers.f_171136_));
        this.zombieVillager = new ZombieVillagerModel<>(context.m_174023_(ModelLayers.f_171228_));
        this.skeleton = new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_));
        this.piglin = new PiglinModel<>(context.m_174023_(ModelLayers.f_171206_));
        this.enderman = new EndermanModel<>(context.m_174023_(ModelLayers.f_171142_));
        this.illager = new IllagerModel<>(context.m_174023_(ModelLayers.f_171161_));
        this.villager = new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_));
        this.witch = new WitchModel<>(context.m_174023_(ModelLayers.f_171213_));
        this.creeper = new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_));
        this.cow = new CowModel<>(context.m_174023_(ModelLayers.f_171284_));
        this.mooshroom = new CowModel<>(context.m_174023_(ModelLayers.f_171199_));
        this.pig = new PigModel<>(context.m_174023_(ModelLayers.f_171205_));
        this.sheep = new SheepModel<>(context.m_174023_(ModelLayers.f_171177_));
        this.goat = new GoatModel<>(context.m_174023_(ModelLayers.f_171182_));
        this.wolf = new WolfModel<>(context.m_174023_(ModelLayers.f_171221_));
        this.polarBear = new PolarBearModel<>(context.m_174023_(ModelLayers.f_171170_));
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(CorpseEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Nothing is drawn until the death animation has finished. A fadeAlpha of zero or below
        // also skips all model work, not only the visible output.
        if (!entity.deathAnimationFinished()) return;
        float alpha = entity.fadeAlpha();
        if (alpha <= 0f) return;

        RenderedBody rendered = selectBody(entity);
        EntityModel<?> model = rendered.model;
        // The reset must come before hideMissing. Otherwise parts hidden for an earlier corpse
        // with a different mask would stay hidden on this shared model.
        resetModel(model);
        hideMissing(model, entity.missingMask());
        // This flag is set on every draw because the shared model would otherwise keep the value
        // from the last corpse drawn.
        model.f_102610_ = entity.cameFromBaby();

        // Lay the body down flat
        poseStack.m_85836_();
        // The first turn is 180 minus the entity's m_146908_ value, so a value of 30 gives 150
        // degrees. The second is a fixed 90-degree turn about another axis.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - entity.m_146908_()));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0f));
        // Scaling comes before the mirror and the shift, so the later -1.501 offset is in scaled
        // units. For a giant at 6.0 it moves about 9.006, and for a baby villager at 0.5 about
        // 0.75.
        poseStack.m_85841_(rendered.scale, rendered.scale, rendered.scale);
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);

        // The base pass and every overlay pass use the same pose and model state, so the layers
        // line up exactly.
        renderModel(model, m_5478_(entity), poseStack, buffer, packedLight, alpha);
        for (ResourceLocation layer : MobTextures.villagerLayers(sourcePath(entity), entity.appearance(), entity.cameFromBaby())) {
            renderModel(model, layer, poseStack, buffer, packedLight, alpha);
        }

        // This pop matches the push above, so the super call draws with the pose as it was before
        // the corpse transforms.
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Every pass gets its own buffer for its texture's render type, with white colour so the
     * texture is unchanged, and only the alpha carries the fade.
     */
    private void renderModel(EntityModel<?> model, ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float alpha) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(texture));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, alpha);
    }

    /**
     * Several types share a model: skeleton and stray, the three piglin kinds, and four illager
     * kinds. Wither skeleton reuses the skeleton model at 1.2, and a villager or wandering trader
     * that came from a baby is drawn at 0.5. Any path not listed falls back to the zombie model,
     * at 6.0 for "giant" and 1.0 otherwise.
     */
    private RenderedBody selectBody(CorpseEntity entity) {
        String type = sourcePath(entity);
        return switch (type) {
            case "drowned" -> new RenderedBody(drowned, 1.0f);
            case "zombie_villager" -> new RenderedBody(zombieVillager, 1.0f);
            case "skeleton", "stray" -> new RenderedBody(skeleton, 1.0f);
            case "wither_skeleton" -> new RenderedBody(skeleton, 1.2f);
            case "creeper" -> new RenderedBody(creeper, 1.0f);
            case "piglin", "piglin_brute", "zombified_piglin" -> new RenderedBody(piglin, 1.0f);
            case "enderman" -> new RenderedBody(enderman, 1.0f);
            case "pillager", "vindicator", "evoker", "illusioner" -> new RenderedBody(illager, 1.0f);
            case "witch" -> new RenderedBody(witch, 1.0f);
            case "villager", "wandering_trader" -> new RenderedBody(villager, entity.cameFromBaby() ? 0.5f : 1.0f);
            case "cow" -> new RenderedBody(cow, 1.0f);
            case "mooshroom" -> new RenderedBody(mooshroom, 1.0f);
            case "pig" -> new RenderedBody(pig, 1.0f);
            case "sheep" -> new RenderedBody(sheep, 1.0f);
            case "goat" -> new RenderedBody(goat, 1.0f);
            case "wolf" -> new RenderedBody(wolf, 1.0f);
            case "polar_bear" -> new RenderedBody(polarBear, 1.0f);
            default -> new RenderedBody(zombie, "giant".equals(type) ? 6.0f : 1.0f);
        };
    }

    /**
     * The identity map acts as a set, so a part reached both through the hierarchy and through
     * modelParts, or under two BodyParts such as the villager "arms", is reset once. Setting
     * f_104207_ true and f_233556_ false undoes exactly what hideMissing sets.
     */
    private void resetModel(EntityModel<?> model) {
        Map<ModelPart, Boolean> parts = new IdentityHashMap<>();
        // Hierarchical models reset every part in their tree. Other models reset only
        // the parts that modelParts maps and leave the rest as they are.
        if (model instanceof HierarchicalModel<?> hierarchical) {
            hierarchical.m_142109_().m_171331_().forEach(part -> parts.put(part, true));
        }
        for (BodyPart part : BodyPart.values()) {
            modelParts(model, part).forEach(modelPart -> parts.put(modelPart, true));
        }
        parts.keySet().forEach(modelPart -> {
            modelPart.m_233569_();
            modelPart.f_104207_ = true;
            modelPart.f_233556_ = false;
        });
    }

    /**
     * Each BodyPart's bit is tested against the mask, so a mask of 0 hides nothing. For a
     * villager, a mask with only LEFT_ARM's bit hides the shared "arms" part, which takes the
     * right arm with it.
     */
    private void hideMissing(EntityModel<?> model, int mask) {
        for (BodyPart part : BodyPart.values()) {
            if ((mask & part.mask()) != 0) {
                modelParts(model, part).forEach(modelPart -> {
                    modelPart.f_104207_ = false;
                    modelPart.f_233556_ = true;
                });
            }
        }
    }

    /**
     * Model types are tested in this order and the first match wins. A model matching none of them
     * gets an empty list, so its parts are neither reset here nor hidden.
     */
    private List<ModelPart> modelParts(EntityModel<?> model, BodyPart part) {
        if (model instanceof HumanoidModel<?> humanoid) {
            return switch (part) {
                case HEAD -> List.of(humanoid.f_102808_, humanoid.f_102809_);
                case TORSO -> List.of(humanoid.f_102810_);
                case LEFT_ARM -> List.of(humanoid.f_102812_);
                case RIGHT_ARM -> List.of(humanoid.f_102811_);
                case LEFT_LEG -> List.of(humanoid.f_102814_);
                case RIGHT_LEG -> List.of(humanoid.f_102813_);
            };
        }
        if (model instanceof CreeperModel<?> creeperModel) {
            return namedParts(creeperModel.m_142109_(), part);
        }
        if (model instanceof IllagerModel<?> illagerModel) {
            ModelPart root = illagerModel.m_142109_();
            return switch (part) {
                // existing drops either value when it is null, so the head entry may hold zero,
                // one or two parts.
                case HEAD -> existing(illagerModel.m_5585_(), illagerModel.m_102934_());
                case TORSO -> children(root, "body");
                // Both names are tried, and only those present under the root are returned, so an
                // arm maps to whichever of "left_arm" and "arms" the model has.
                case LEFT_ARM -> children(root, "left_arm", "arms");
                case RIGHT_ARM -> children(root, "right_arm", "arms");
                case LEFT_LEG -> children(root, "left_leg");
                case RIGHT_LEG -> children(root, "right_leg");
            };
        }
        if (model instanceof VillagerModel<?> villagerModel) {
            ModelPart root = villagerModel.m_142109_();
            return switch (part) {
                case HEAD -> List.of(villagerModel.m_5585_());
                case TORSO -> children(root, "body");
                // Both arms map to the single "arms" part, so losing either arm hides both.
                case LEFT_ARM, RIGHT_ARM -> children(root, "arms");
                case LEFT_LEG -> children(root, "left_leg");
                case RIGHT_LEG -> children(root, "right_leg");
            };
        }
        if (model instanceof QuadrupedModel<?> quadruped) {
            return switch (part) {
                case HEAD -> List.of(quadruped.f_103492_);
                case TORSO -> List.of(quadruped.f_103493_);
                case LEFT_ARM -> List.of(quadruped.f_170855_);
                case RIGHT_ARM -> List.of(quadruped.f_170854_);
                case LEFT_LEG -> List.of(quadruped.f_170853_);
                case RIGHT_LEG -> List.of(quadruped.f_170852_);
            };
        }
        if (model instanceof WolfModel<?> wolfModel) {
            return switch (part) {
                case HEAD -> List.of(wolfModel.f_104107_);
                case TORSO -> List.of(wolfModel.f_104109_);
                case LEFT_ARM -> List.of(wolfModel.f_171084_);
                case RIGHT_ARM -> List.of(wolfModel.f_171083_);
                case LEFT_LEG -> List.of(wolfModel.f_171082_);
                case RIGHT_LEG -> List.of(wolfModel.f_171081_);
            };
        }
        return List.of();
    }

    /**
     * For the creeper tree, arm entries map to the front legs and leg entries to the hind legs,
     * looked up by child name.
     */
    private List<ModelPart> namedParts(ModelPart root, BodyPart part) {
        String name = switch (part) {
            case HEAD -> "head";
            case TORSO -> "body";
            case LEFT_ARM -> "left_front_leg";
            case RIGHT_ARM -> "right_front_leg";
            case LEFT_LEG -> "left_hind_leg";
            case RIGHT_LEG -> "right_hind_leg";
        };
        return children(root, name);
    }

    private List<ModelPart> existing(ModelPart... parts) {
        List<ModelPart> result = new ArrayList<>(parts.length);
        for (ModelPart part : parts) if (part != null) result.add(part);
        return result;
    }

    /**
     * Only names for which m_233562_ returns true on the root are fetched, so an absent name is
     * skipped and the list can be shorter than names or empty.
     */
    private List<ModelPart> children(ModelPart root, String... names) {
        List<ModelPart> result = new ArrayList<>(names.length);
        for (String name : names) if (root.m_233562_(name)) result.add(root.m_171324_(name));
        return result;
    }

    private String sourcePath(CorpseEntity entity) {
        return MobTextures.sourcePath(entity.sourceType());
    }

    @Override
    public ResourceLocation m_5478_(CorpseEntity entity) {
        return MobTextures.texture(entity.sourceUuid(), sourcePath(entity), entity.appearance());
    }

    private record RenderedBody(EntityModel<?> model, float scale) {
    }
}
