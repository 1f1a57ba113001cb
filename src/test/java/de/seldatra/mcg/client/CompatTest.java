package de.seldatra.mcg.client;

import static de.seldatra.mcg.anatomy.BodyPart.HEAD;
import static de.seldatra.mcg.anatomy.BodyPart.LEFT_ARM;
import static de.seldatra.mcg.anatomy.BodyPart.LEFT_LEG;
import static de.seldatra.mcg.anatomy.BodyPart.RIGHT_LEG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import de.seldatra.mcg.Host;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Draw;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import traben.entity_model_features.EMFAnimationApi;

/** Entity Texture Features, Epic Fight and Entity Model Features installed (their stand-ins' jar on the class path). */
class CompatTest {
    private final ServerLevel level = Host.level();
    private final Minecraft minecraft = new Minecraft();

    { minecraft.joinWorld(Host.player(level)); }

    /** A zombie with the given UUID and parts gone, then added to the world. */
    private LivingEntity zombie(UUID uuid, BodyPart... missing) {
        LivingEntity zombie = (LivingEntity) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("zombie")).m_20615_(level);
        zombie.m_20084_(uuid);
        for (BodyPart part : missing) DismembermentData.sever(zombie, part);
        level.m_7967_(zombie);
        return zombie;
    }

    /** One tick, then the client draws its world, leaving the pose stack as deep as it found it. */
    private List<Draw> frame() {
        level.m_8793_(() -> true);
        minecraft.m_91398_();
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        minecraft.entityRenderDispatcher.renderLevel(minecraft.f_91073_, 0, poseStack, buffers);
        assertEquals(1, poseStack.depth());
        return buffers.draws;
    }

    @Test
    void aCorpseWearsTheVariantEntityTextureFeaturesGaveTheLiveZombie() {
        // Entity Texture Features gives this UUID the zombie's third variant; only the live zombie's capture can pass it on.
        LivingEntity zombie = zombie(new UUID(0, 2));
        frame();
        zombie.m_6469_(level.m_269111_().m_269264_(), 1000);
        for (int tick = 0; tick < 20; tick++) frame();
        assertEquals(Set.of(new ResourceLocation("minecraft", "textures/entity/zombie/zombie3.png")), frame().stream().map(Draw::texture).collect(Collectors.toSet()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void epicFightsMeshHidesTheMissingPartsAndTakesTheStanceOnce() {
        LivingEntity maimed = zombie(UUID.randomUUID(), LEFT_ARM, HEAD), intact = zombie(UUID.randomUUID());
        Map<UUID, Matrix4f> atPre = new HashMap<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, false, RenderLivingEvent.Pre.class, (RenderLivingEvent.Pre event) ->
                atPre.put(event.getEntity().m_20148_(), new Matrix4f(event.getPoseStack().m_85850_().m_252922_())));
        List<Draw> draws = frame();
        // The maimed zombie's mesh is drawn first, without head, hat or left arm.
        assertEquals(List.of("leftLeg", "rightArm", "rightLeg", "torso"), draws.subList(0, 4).stream().map(draw -> draw.part().name).sorted().toList());
        // Epic Fight is handed the same pose for both, and the mod turns it once for the maimed one.
        assertEquals(atPre.get(intact.m_20148_()), atPre.get(maimed.m_20148_()));
        PoseStack once = new PoseStack();
        once.m_85850_().m_252922_().set(atPre.get(maimed.m_20148_()));
        LivingRenderState.applyBodyStanceInline((LivingEntity) minecraft.f_91073_.m_6815_(maimed.m_19879_()), 0, once);
        assertEquals(once.m_85850_().m_252922_(), draws.get(0).pose().m_252922_());
    }

    @Test
    void entityModelFeaturesPausesItsAnimationsForCrawlingZombiesOnly() {
        int crawler = zombie(UUID.randomUUID(), LEFT_LEG, RIGHT_LEG).m_19879_(), limping = zombie(UUID.randomUUID(), LEFT_LEG).m_19879_();
        frame();
        assertEquals(1, EMFAnimationApi.pauseConditions.size());
        assertTrue(EMFAnimationApi.isPaused(minecraft.f_91073_.m_6815_(crawler)));
        assertFalse(EMFAnimationApi.isPaused(minecraft.f_91073_.m_6815_(limping)));
    }
}
