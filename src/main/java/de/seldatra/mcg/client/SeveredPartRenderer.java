/*
 * Draws one detached body part of a mob by taking the matching pieces of a model baked for the
 * source mob and drawing only those. The draw method calls selectPart, which maps the source type
 * path to a model family (humanoid, illager, villager, creeper or four-legged) and returns a
 * RenderedPart. It then saves each chosen piece's state, applies scale, spin or resting tilt, a
 * flip and a pivot offset, and draws the pieces once with the base texture and once per villager
 * layer. The models are built once and shared by every entity this renderer draws, so each draw
 * restores the pieces' pose and flags before returning.
 */
package de.seldatra.mcg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.entity.SeveredPartEntity;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.DrownedModel;
import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.PiglinModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.ZombieVillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * The model fields are built once from their layers in the constructor and reused for every
 * severed part. Their ModelParts are the same objects the models own, which is why drawing changes
 * are undone afterwards.
 */
public final class SeveredPartRenderer extends EntityRenderer<SeveredPartEntity> {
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
    /**
     * For these animals only the baked root ModelPart is kept, because quadrupedPart looks pieces
     * up by child name instead of through a model class.
     */
    private final ModelPart cowRoot;
    private final ModelPart mooshroomRoot;
    private final ModelPart pigRoot;
    private final ModelPart sheepRoot;
    private final ModelPart goatRoot;
    private final ModelPart wolfRoot;
    private final ModelPart polarBearRoot;

    public SeveredPartRenderer(EntityRendererProvider.Context context) {
        super(context);
        zombie = new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_));
        drowned = new DrownedModel<>(context.m_174023_(ModelLayers.f_171136_));
        zombieVillager = new ZombieVillagerModel<>(context.m_174023_(ModelLayers.f_171228_));
        skeleton = new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_));
        piglin = new PiglinModel<>(context.m_174023_(ModelLayers.f_171206_));
        enderman = new EndermanModel<>(context.m_174023_(ModelLayers.f_171142_));
        illager = new IllagerModel<>(context.m_174023_(ModelLayers.f_171161_));
        villager = new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_));
        witch = new WitchModel<>(context.m_174023_(ModelLayers.f_171213_));
        creeper = new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_));
        cowRoot = context.m_174023_(ModelLayers.f_171284_);
        mooshroomRoot = context.m_174023_(ModelLayers.f_171199_);
        pigRoot = context.m_174023_(ModelLayers.f_171205_);
        sheepRoot = context.m_174023_(ModelLayers.f_171177_);
        goatRoot = context.m_174023_(ModelLayers.f_171182_);
        wolfRoot = context.m_174023_(ModelLayers.f_171221_);
        polarBearRoot = context.m_174023_(ModelLayers.f_171170_);
        f_114477_ = 0.12f;
    }

    /**
     * The order matters: states are saved before pieces are reset, both texture passes use the
     * same pose, and restore runs before the stack is unwound.
     */
    @Override
    public void m_7392_(SeveredPartEntity entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float alpha = entity.fadeAlpha();
        // A fully faded part returns before anything is pushed or changed, so nothing of it is
        // drawn, not even what the super call at the end would add.
        if (alpha <= 0f) return;

        var renderedPart = selectPart(entity);
        var anchor = renderedPart.anchor();
        // Model parts are shared with the models, so their state is restored after drawing
        var originalStates = rememberStates(renderedPart.parts());
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.22, 0.0);
        applyScale(entity, poseStack, renderedPart.scale());
        applyRotation(entity, partialTick, poseStack);
        poseStack.m_85841_(-1f, -1f, 1f);

        // Each piece is reset and its flags are forced to the values ModelPartState later stores
        // as visible = true and skipDraw = false. This makes a piece hidden or posed by an earlier
        // draw appear in its default pose here.
        renderedPart.parts().forEach(part -> {
            part.m_233569_();
            part.f_104207_ = true;
            part.f_233556_ = false;
        });
        centerOnPivot(poseStack, anchor, entity.bodyPart(), renderedPart.quadruped());
        renderParts(renderedPart.parts(), m_5478_(entity), poseStack, buffer, packedLight, alpha);
        // Extra textures returned for the source path, appearance and baby flag are drawn over the
        // same pieces with the same pose. When the list is empty, only the base texture pass runs.
        for (var layer : MobTextures.villagerLayers(sourcePath(entity), entity.appearance(), entity.cameFromBaby())) {
            renderParts(renderedPart.parts(), layer, poseStack, buffer, packedLight, alpha);
        }
        originalStates.forEach(ModelPartState::restore);
        poseStack.m_85849_();
        // The super call comes after the stack is unwound, so whatever it adds is not scaled, spun
        // or flipped with the part.
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * All pieces share one vertex consumer per texture. The entity's fade value is passed as the
     * alpha colour channel while red, green and blue stay at 1.
     */
    private void renderParts(List<ModelPart> parts, ResourceLocation texture, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, float alpha) {
        var consumer = buffer.m_6299_(RenderType.m_110473_(texture));
        parts.forEach(part -> part.m_104306_(
                poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, alpha
        ));
    }

    /**
     * The baby factor multiplies the family scale. For example, a wither skeleton part (1.2) from
     * a baby gives 1.2 × 0.52 = 0.624, and a giant part (6) from an adult stays 6.
     */
    private void applyScale(SeveredPartEntity entity, PoseStack poseStack, float modelScale) {
        float babyScale = entity.cameFromBaby() ? 0.52f : 1f;
        float scale = modelScale * babyScale;
        poseStack.m_85841_(scale, scale, scale);
    }

    private void applyRotation(SeveredPartEntity entity, float partialTick, PoseStack poseStack) {
        // The seed depends only on the entity id and the part's ordinal, so a given part keeps the
        // same angles from frame to frame. For example, id 10 and ordinal 2 give 310 + 34 = 344.
        // The spin rates are then 8 + 4 = 12 and 11 + 1 = 12 degrees per age unit, and the fixed
        // tilt is 344 degrees. floorMod keeps every term non-negative even if the seed is
        // negative.
        int stableSeed = entity.m_19879_() * 31 + entity.bodyPart().ordinal() * 17;
        // When m_20096_ is false and the m_20184_ value's m_82556_ exceeds 0.00008, the part
        // tumbles. Age includes partialTick so the spin changes smoothly between ticks.
        if (!entity.m_20096_() && entity.m_20184_().m_82556_() > 0.00008) {
            float age = entity.f_19797_ + partialTick;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(age * (8f + Math.floorMod(stableSeed, 5))));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(age * (11f + Math.floorMod(stableSeed, 7))));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(Math.floorMod(stableSeed, 360)));
            return;
        }
        // Otherwise the part lies still at a fixed seed-based yaw, plus a tilt chosen by part
        // type. All six BodyPart constants have a case here.
        float restingYaw = Math.floorMod(stableSeed, 360);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(restingYaw));
        switch (entity.bodyPart()) {
            case HEAD -> {
                poseStack.m_252781_(Axis.f_252403_.m_252977_(90f));
                poseStack.m_252781_(Axis.f_252529_.m_252977_(8f));
            }
            case LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG ->
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(88f));
            case TORSO -> poseStack.m_252781_(Axis.f_252403_.m_252977_(82f));
        }
    }

    /**
     * The pivot coordinates are divided by 16, negated and added, so the piece's pivot lands at
     * the origin of the rotated frame. The per-part centerY then shifts it along y. For example, a
     * humanoid leg with a pivot y of 12 moves by -12/16 - 0.375 = -1.125.
     */
    private void centerOnPivot(PoseStack poseStack, ModelPart part, BodyPart bodyPart, boolean quadruped) {
        // These switch expressions have no default, so the compiler requires a case for every
        // BodyPart constant. Adding a constant means adding a case here.
        float centerY = quadruped
                ? switch (bodyPart) {
                    case LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG -> -0.1875f;
                    case HEAD, TORSO -> 0f;
                }
                : switch (bodyPart) {
                    case HEAD -> 0.25f;
                    case TORSO, LEFT_LEG, RIGHT_LEG -> -0.375f;
                    case LEFT_ARM, RIGHT_ARM -> -0.25f;
                };
        poseStack.m_252880_(
                -part.f_104200_ / 16f,
                -part.f_104201_ / 16f + centerY,
                -part.f_104202_ / 16f
        );
    }

    /**
     * Type paths are compared as literals against the path, so a null or unlisted path falls
     * through to the zombie model at the end. The "giant" path also uses the zombie model, at six
     * times the size.
     */
    private RenderedPart selectPart(SeveredPartEntity entity) {
        var type = sourcePath(entity);
        BodyPart part = entity.bodyPart();
        if ("drowned".equals(type)) return humanoidPart(drowned, part, 1f);
        if ("creeper".equals(type)) return creeperPart(part);
        if ("zombie_villager".equals(type)) return humanoidPart(zombieVillager, part, 1f);
        if ("skeleton".equals(type) || "stray".equals(type)) return humanoidPart(skeleton, part, 1f);
        if ("wither_skeleton".equals(type)) return humanoidPart(skeleton, part, 1.2f);
        if ("piglin".equals(type) || "piglin_brute".equals(type) || "zombified_piglin".equals(type)) {
            return humanoidPart(piglin, part, 1f);
        }
        if ("enderman".equals(type)) return humanoidPart(enderman, part, 1f);
        if (isIllager(type)) return illagerPart(part);
        if ("witch".equals(type)) return villagerPart(witch, part);
        if ("villager".equals(type) || "wandering_trader".equals(type)) return villagerPart(villager, part);
        if ("cow".equals(type)) return quadrupedPart(cowRoot, part, 1f);
        if ("mooshroom".equals(type)) return quadrupedPart(mooshroomRoot, part, 1f);
        if ("pig".equals(type)) return quadrupedPart(pigRoot, part, 1f);
        if ("sheep".equals(type)) return quadrupedPart(sheepRoot, part, 1f);
        if ("goat".equals(type)) return quadrupedPart(goatRoot, part, 1f);
        if ("wolf".equals(type)) return quadrupedPart(wolfRoot, part, 1f);
        if ("polar_bear".equals(type)) return quadrupedPart(polarBearRoot, part, 1f);
        return humanoidPart(zombie, part, "giant".equals(type) ? 6f : 1f);
    }

    /**
     * Only the head case can give more than one piece. The hat is dropped by distinct when it is
     * null or the same object as the head, and because the head comes first it becomes the anchor.
     */
    private RenderedPart humanoidPart(HumanoidModel<?> model, BodyPart part, float scale) {
        List<ModelPart> selected = switch (part) {
            case HEAD -> distinct(model.f_102808_, model.f_102809_);
            case TORSO -> List.of(model.f_102810_);
            case LEFT_ARM -> List.of(model.f_102812_);
            case RIGHT_ARM -> List.of(model.f_102811_);
            case LEFT_LEG -> List.of(model.f_102814_);
            case RIGHT_LEG -> List.of(model.f_102813_);
        };
        return new RenderedPart(selected, scale, false);
    }

    /**
     * Any child name missing from the illager root falls back to the head, and an arm falls back
     * to "arms" before that. A model without separate arms therefore draws its shared arms piece
     * for either side.
     */
    private RenderedPart illagerPart(BodyPart part) {
        var root = illager.m_142109_();
        List<ModelPart> selected = switch (part) {
            case HEAD -> distinct(illager.m_5585_(), illager.m_102934_());
            case TORSO -> List.of(child(root, "body", illager.m_5585_()));
            case LEFT_ARM -> List.of(child(root, "left_arm", child(root, "arms", illager.m_5585_())));
            case RIGHT_ARM -> List.of(child(root, "right_arm", child(root, "arms", illager.m_5585_())));
            case LEFT_LEG -> List.of(child(root, "left_leg", illager.m_5585_()));
            case RIGHT_LEG -> List.of(child(root, "right_leg", illager.m_5585_()));
        };
        return new RenderedPart(selected, 1f, false);
    }

    /**
     * Villager-style models have one joined "arms" piece, so a left and a right arm draw the same
     * geometry.
     */
    private RenderedPart villagerPart(VillagerModel<?> model, BodyPart part) {
        var root = model.m_142109_();
        List<ModelPart> selected = switch (part) {
            case HEAD -> List.of(model.m_5585_());
            case TORSO -> List.of(child(root, "body", model.m_5585_()));
            case LEFT_ARM, RIGHT_ARM -> List.of(child(root, "arms", model.m_5585_()));
            case LEFT_LEG -> List.of(child(root, "left_leg", model.m_5585_()));
            case RIGHT_LEG -> List.of(child(root, "right_leg", model.m_5585_()));
        };
        return new RenderedPart(selected, 1f, false);
    }

    /**
     * Front legs stand in for arms and hind legs for legs. quadruped = true makes centerOnPivot
     * use the four-legged offsets.
     */
    private RenderedPart quadrupedPart(ModelPart root, BodyPart part, float scale) {
        String partKey = switch (part) {
            case HEAD -> "head";
            case TORSO -> "body";
            case LEFT_ARM -> "left_front_leg";
            case RIGHT_ARM -> "right_front_leg";
            case LEFT_LEG -> "left_hind_leg";
            case RIGHT_LEG -> "right_hind_leg";
        };
        return new RenderedPart(List.of(root.m_171324_(partKey)), scale, true);
    }

    /**
     * Same part-to-child mapping as quadrupedPart, but read from the creeper model's root, and
     * always at scale 1.
     */
    private RenderedPart creeperPart(BodyPart part) {
        var root = creeper.m_142109_();
        List<ModelPart> selected = switch (part) {
            case HEAD -> List.of(root.m_171324_("head"));
            case TORSO -> List.of(root.m_171324_("body"));
            case LEFT_ARM -> List.of(root.m_171324_("left_front_leg"));
            case RIGHT_ARM -> List.of(root.m_171324_("right_front_leg"));
            case LEFT_LEG -> List.of(root.m_171324_("left_hind_leg"));
            case RIGHT_LEG -> List.of(root.m_171324_("right_hind_leg"));
        };
        return new RenderedPart(selected, 1f, true);
    }

    /**
     * Picks the named child when m_233562_ reports it present, and the fallback otherwise.
     */
    private ModelPart child(ModelPart root, String name, ModelPart fallback) {
        return root.m_233562_(name) ? root.m_171324_(name) : fallback;
    }

    private boolean isIllager(String type) {
        return "pillager".equals(type) || "vindicator".equals(type)
                || "evoker".equals(type) || "illusioner".equals(type);
    }

    private String sourcePath(SeveredPartEntity entity) {
        return MobTextures.sourcePath(entity.sourceType());
    }

    /**
     * The base texture is keyed by source UUID, type path and appearance. The same path also
     * drives model choice and the villager layers.
     */
    @Override
    public ResourceLocation m_5478_(SeveredPartEntity entity) {
        return MobTextures.texture(entity.sourceUuid(), sourcePath(entity), entity.appearance());
    }

    /**
     * Captures pose and both flags before the draw loop resets them, so restore can return each
     * shared piece to what its model had set.
     */
    private List<ModelPartState> rememberStates(List<ModelPart> parts) {
        var states = new ArrayList<ModelPartState>(parts.size());
        parts.forEach(part -> states.add(new ModelPartState(
                part, part.m_171308_(), part.f_104207_, part.f_233556_
        )));
        return states;
    }

    /**
     * The anchor is the first piece in the list. centerOnPivot centres on it alone, even when a
     * hat is drawn alongside it.
     */
    private record RenderedPart(List<ModelPart> parts, float scale, boolean quadruped) {
        private ModelPart anchor() {
            return parts.get(0);
        }
    }

    private record ModelPartState(ModelPart part, PartPose pose, boolean visible, boolean skipDraw) {
        private void restore() {
            part.m_171322_(pose);
            part.f_104207_ = visible;
            part.f_233556_ = skipDraw;
        }
    }

    /**
     * Duplicates are detected by identity, not equals, and order is kept, so the first non-null
     * piece is always first in the result. put returns null only the first time a piece is seen.
     */
    private List<ModelPart> distinct(ModelPart... parts) {
        var unique = new IdentityHashMap<ModelPart, Boolean>();
        var result = new ArrayList<ModelPart>(parts.length);
        for (var part : parts) {
            if (part != null && unique.put(part, Boolean.TRUE) == null) result.add(part);
        }
        return result;
    }
}
