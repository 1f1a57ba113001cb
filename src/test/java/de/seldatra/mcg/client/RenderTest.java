/*
 * Renders the client's copy of a server level and inspects every recorded Draw by texture, model
 * part name and pose matrix, to check how maimed live mobs, corpses and severed parts look frame
 * by frame. Tests spawn mobs with parts already severed, advance server and client together with
 * tick, then call frame, which runs the entity render dispatcher into a fresh buffer source and
 * requires the pose stack to end at depth 1. A ghoul type registered once in the static block has
 * a texture that only its own renderer returns, so remembered textures can be told apart from type
 * defaults.
 */
package de.seldatra.mcg.client;

import static de.seldatra.mcg.anatomy.BodyPart.HEAD;
import static de.seldatra.mcg.anatomy.BodyPart.LEFT_ARM;
import static de.seldatra.mcg.anatomy.BodyPart.LEFT_LEG;
import static de.seldatra.mcg.anatomy.BodyPart.RIGHT_ARM;
import static de.seldatra.mcg.anatomy.BodyPart.RIGHT_LEG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import de.seldatra.mcg.Host;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.entity.SeveredPartEntity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Draw;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** What the client draws of maimed mobs, corpses and severed parts, frame by frame. */
class RenderTest {
    /** Another mod's zombie with its own texture: only a remembered texture can bring it back on its remains. */
    static class Ghoul extends Zombie {
        Ghoul(EntityType<? extends Ghoul> type, Level level) { super(type, level); }
    }

    /**
     * Registered once per class load as othermod:ghoul, with the same 0.6 by 1.95 box as a zombie.
     */
    private static final EntityType<Ghoul> GHOUL = Registry.m_122965_(BuiltInRegistries.f_256780_, new ResourceLocation("othermod", "ghoul"),
            EntityType.Builder.m_20704_(Ghoul::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("ghoul"));
    /**
     * Sorted part names of a complete zombie model, the set a ghoul's remains must add up to.
     */
    private static final List<String> ZOMBIE = List.of("body", "hat", "head", "left_arm", "left_leg", "right_arm", "right_leg");

    static {
        // The renderer reuses the zombie model layer but returns its own texture from m_5478_, so
        // a draw with the ghoul texture can only come from this renderer or from a texture
        // remembered from it.
        new EntityRenderersEvent.RegisterRenderers().registerEntityRenderer(GHOUL, context -> new LivingEntityRenderer<Ghoul, ZombieModel<Ghoul>>(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F) {
            @Override public ResourceLocation m_5478_(Ghoul ghoul) { return new ResourceLocation("othermod", "textures/entity/ghoul.png"); }
        });
    }

    private final ServerLevel level = Host.level();
    private final ServerPlayer player = Host.player(level);
    private final Minecraft minecraft = new Minecraft();

    { minecraft.joinWorld(player); }

    /** A mob with the given parts already gone, added to the world (a joining player is sent its mask). */
    @SuppressWarnings("unchecked")
    private <T extends LivingEntity> T mob(EntityType<?> type, BodyPart... missing) {
        // Severing happens before m_7967_, so the mob is never in the world with all its parts.
        T mob = (T) type.m_20615_(level);
        for (BodyPart part : missing) DismembermentData.sever(mob, part);
        level.m_7967_(mob);
        return mob;
    }

    private <T extends LivingEntity> T mob(String id, BodyPart... missing) {
        return mob(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(id)), missing);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each step advances the server level with m_8793_ first and the client with m_91398_
            // after it.
            level.m_8793_(() -> true);
            minecraft.m_91398_();
        }
    }

    private void kill(LivingEntity... mobs) {
        for (LivingEntity mob : mobs) mob.m_6469_(level.m_269111_().m_269264_(), 1000);
    }

    /** Draws the client's world once; every render leaves the pose stack at the depth it found. */
    private List<Draw> frame(float partialTick) {
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        minecraft.entityRenderDispatcher.renderLevel(minecraft.f_91073_, partialTick, poseStack, buffers);
        // Depth 1 means every push during rendering was matched by a pop; a renderer that leaves a
        // push open fails here.
        assertEquals(1, poseStack.depth());
        return buffers.draws;
    }

    private static List<String> parts(List<Draw> draws, String texture) {
        // Sorting makes the result independent of draw order, and duplicates are kept, so two
        // zombies with the same texture list each part name twice.
        return draws.stream().filter(draw -> draw.texture().toString().endsWith(texture)).map(draw -> draw.part().name).sorted().toList();
    }

    private static Draw draw(List<Draw> draws, String texture, String part) {
        // With several mobs sharing a texture this returns the part of the one drawn first;
        // orElseThrow fails the test when the part was not drawn.
        return draws.stream().filter(draw -> draw.texture().toString().endsWith(texture) && draw.part().name.equals(part)).findFirst().orElseThrow();
    }

    /** Where the part's own up (-y in model space) or down (+y) points in the world. */
    private static Vector3f along(Draw draw, float y) {
        // Only the rotation and scale of the pose act on a direction, and normalizing removes the
        // scale, so a y component or dot product compares directions alone.
        return draw.pose().m_252922_().transformDirection(new Vector3f(0, y, 0)).normalize();
    }

    @Test
    void liveMobsHideTheirMissingPartsOnlyWhileTheyAreDrawn() {
        mob("zombie", LEFT_ARM, HEAD);
        mob("zombie");
        mob("drowned", LEFT_ARM, HEAD);
        tick(1);
        List<Draw> draws = frame(0);
        // The maimed zombie is drawn first, without head, hat and left arm; the intact one after it with all of them.
        assertEquals(List.of("body", "body", "hat", "head", "left_arm", "left_leg", "left_leg", "right_arm", "right_arm", "right_leg", "right_leg"), parts(draws, "zombie/zombie.png"));
        // A drowned draws both its base texture and its outer layer, and each layer must lose the
        // same head, hat and left arm.
        assertEquals(List.of("body", "left_leg", "right_arm", "right_leg"), parts(draws, "zombie/drowned.png"));
        assertEquals(List.of("body", "left_leg", "right_arm", "right_leg"), parts(draws, "zombie/drowned_outer_layer.png"));
    }

    @Test
    void aCrawlingZombieLiesDownReachingForward() {
        mob("zombie", LEFT_LEG, RIGHT_LEG);
        tick(1);
        // Partial tick 0.5 checks the pose between two ticks, not only at a tick.
        List<Draw> draws = frame(0.5F);
        // A headward y within 0.2 of 0 means the body lies nearly level; arms whose +y has a dot
        // product above 0.3 with it point forward past the head.
        Vector3f headward = along(draw(draws, "zombie.png", "body"), -1);
        assertEquals(0, headward.y, 0.2, "lying: " + headward);
        assertTrue(along(draw(draws, "zombie.png", "right_arm"), 1).dot(headward) > 0.3, "arms reach past the head");
        assertTrue(along(draw(draws, "zombie.png", "left_arm"), 1).dot(headward) > 0.3, "arms reach past the head");
    }

    @Test
    void maimedCowsSagAndALeglessOneDragsOnTheGround() {
        mob("cow");
        mob("cow", LEFT_ARM, RIGHT_ARM);
        mob("cow", LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG);
        tick(1);
        // m31 is the y translation of each body pose; the three heights are taken as intact cow,
        // cow without front legs and legless cow, in draw order.
        List<Float> heights = frame(0).stream().filter(draw -> draw.part().name.equals("body")).map(draw -> draw.pose().m_252922_().m31()).toList();
        assertTrue(heights.get(1) < heights.get(0), "without front legs: " + heights);
        assertTrue(heights.get(2) < heights.get(1), "without legs: " + heights);
    }

    @Test
    void aCorpseLiesFlatWithItsModelLookAndScaleAndFadesAtTheEnd() {
        ZombieVillager villager = mob("zombie_villager", LEFT_LEG);
        // Gives the villager data with f_35821_, f_35590_ and level 2; the four texture layers
        // checked below come from it.
        villager.m_34375_(new VillagerData(VillagerType.f_35821_, VillagerProfession.f_35590_, 2));
        // Kills a one-legged zombie villager, an intact giant and a creeper without its LEFT_ARM
        // part in a single step.
        kill(villager, mob("giant"), mob("creeper", LEFT_ARM));
        tick(19);
        // Only the dying mobs themselves stand there during their death animation.
        assertTrue(frame(0).stream().filter(draw -> draw.part().name.equals("body")).allMatch(draw -> along(draw, -1).y > 0.9));
        // The twentieth tick after the kill is the first one on which the corpses draw.
        tick(1);
        List<Draw> draws = frame(0);
        // Eight parts, as left_leg is gone; each of the four layers must draw all eight.
        List<String> villagerParts = List.of("body", "hat", "hat_rim", "head", "left_arm", "nose", "right_arm", "right_leg");
        for (String texture : List.of("zombie_villager.png", "type/plains.png", "profession/farmer.png", "profession_level/iron.png"))
            assertEquals(villagerParts, parts(draws, "zombie_villager/" + texture), texture);
        // The corpse lies level, and its scale stays 1 for the villager but 6 for the giant, which
        // draws with the zombie texture.
        assertEquals(0, along(draw(draws, "zombie_villager.png", "body"), -1).y, 1e-4);
        assertEquals(1, draw(draws, "zombie_villager.png", "body").pose().m_252922_().getScale(new Vector3f()).x, 1e-4);
        assertEquals(6, draw(draws, "zombie/zombie.png", "body").pose().m_252922_().getScale(new Vector3f()).x, 1e-4);
        // A creeper's left front leg is its LEFT_ARM, as with every other quadruped.
        assertEquals(List.of("body", "head", "left_hind_leg", "right_front_leg", "right_hind_leg", "root"), parts(draws, "creeper/creeper.png"));
        // On their first frame all corpses draw at full alpha.
        assertTrue(draws.stream().allMatch(draw -> draw.alpha() == 1));
        // 390 more ticks put the corpses into their fade: every draw is still there, but with
        // alpha between 0 and 0.2.
        tick(390);
        draws = frame(0);
        // Eight villager parts on four layers, the giant's seven zombie parts and the creeper's
        // six.
        assertEquals(8 * 4 + 7 + 6, draws.size());
        assertTrue(draws.stream().allMatch(draw -> draw.alpha() > 0 && draw.alpha() < 0.2));
    }

    @Test
    void aSeveredHeadTumblesInFlightThenRestsAndLeavesTheSharedModelAsItWas() throws Exception {
        Zombie zombie = mob("zombie");
        // Up to ten strikes until the zombie reports being headless.
        for (int hit = 0; hit < 10 && !DismembermentData.isHeadless(zombie); hit++) Host.strike(player, zombie, 0, 1.7);
        // The first severed part near the zombie is taken as its head; the zombie is then
        // discarded, so only the part draws.
        int head = level.m_6443_(SeveredPartEntity.class, zombie.m_20191_().m_82400_(8), part -> true).get(0).m_19879_();
        zombie.m_146870_();
        tick(1);
        List<Draw> flying = frame(0);
        assertEquals(List.of("hat", "head"), parts(flying, "zombie/zombie.png"));
        // In flight the head's pose differs between partial ticks 0 and 0.5, so it turns between
        // ticks.
        assertNotEquals(draw(flying, "zombie.png", "head").pose(), draw(frame(0.5F), "zombie.png", "head").pose());

        tick(60);
        // After 60 ticks the head has settled: its pose is the same at partial ticks 0 and 0.5,
        // and its -y lies level.
        Matrix4f resting = draw(frame(0), "zombie.png", "head").pose().m_252922_();
        assertEquals(resting, draw(frame(0.5F), "zombie.png", "head").pose().m_252922_());
        assertEquals(0, along(draw(frame(0), "zombie.png", "head"), -1).y, 1e-4, "lies on its side");

        // Reads the renderer's private shared zombie model by reflection and changes two values on
        // its head part. A frame must still draw hat and head and then leave both values as they
        // were set, so the renderer restores whatever it changes on the shared model.
        Field field = SeveredPartRenderer.class.getDeclaredField("zombie");
        field.setAccessible(true);
        ZombieModel<?> model = (ZombieModel<?>) field.get(minecraft.entityRenderDispatcher.m_114382_(minecraft.f_91073_.m_6815_(head)));
        model.f_102808_.f_104203_ = 1;
        model.f_102808_.f_104207_ = false;
        assertEquals(List.of("hat", "head"), parts(frame(0), "zombie/zombie.png"));
        assertEquals(1, model.f_102808_.f_104203_);
        assertFalse(model.f_102808_.f_104207_);
    }

    @Test
    void remainsDrawWithTheTextureTheMobWasSeenWith() {
        Ghoul seen = mob(GHOUL);
        LivingEntity wolf = mob("wolf");
        // Loads saved data with an Owner UUID into the wolf before the client first sees it.
        CompoundTag tame = new CompoundTag();
        tame.m_128362_("Owner", UUID.randomUUID());
        wolf.m_20258_(tame);
        tick(1);
        // One frame while alive lets the client see the first ghoul and the tame wolf before they
        // die.
        frame(0);
        // Strikes until the seen ghoul has lost an arm.
        for (int hit = 0; hit < 10 && DismembermentData.missingArmCount(seen) == 0; hit++) Host.strike(player, seen, -0.25, 1.1);
        // The second ghoul is spawned in the same step it dies, so the client never draws it
        // alive.
        kill(seen, mob(GHOUL), wolf);
        tick(20);
        List<Draw> draws = frame(0);
        // The client saw the wolf tame, so its corpse wears the tame wolf's texture.
        assertFalse(parts(draws, "wolf/wolf_tame.png").isEmpty());
        // The seen ghoul's corpse and its arm draw with its own texture; the unseen one's corpse falls back to its type's.
        assertEquals(ZOMBIE, parts(draws, "othermod:textures/entity/ghoul.png"));
        // Seven names each: the seen ghoul's one-armed corpse plus its severed arm make up a whole
        // zombie, while the unseen ghoul's intact corpse draws all seven with the zombie texture.
        assertEquals(ZOMBIE, parts(draws, "minecraft:textures/entity/zombie/zombie.png"));
    }

    @Test
    void aRenderAnotherModCancelsLeavesModelAndPoseAsTheyWereAndItsTextureRemembered() {
        // Drawn before it by the same renderer each frame: the cancelled render may neither undo its render again nor hide its head.
        Ghoul drawn = mob(GHOUL, LEFT_ARM), ghoul = mob(GHOUL, HEAD);
        // Cancels the Pre event only for the headless ghoul, so its renderer begins but never
        // draws it.
        MinecraftForge.EVENT_BUS.addListener((RenderLivingEvent.Pre<?, ?> event) -> {
            if (event.getEntity().m_20148_().equals(ghoul.m_20148_())) event.setCanceled(true);
        });
        tick(1);
        // On both frames only the one-armed ghoul draws, with its hat and head, so the cancelled
        // ghoul's missing head neither carries over nor undoes anything twice.
        for (int frame = 0; frame < 2; frame++) assertEquals(List.of("body", "hat", "head", "left_leg", "right_arm", "right_leg"), parts(frame(0), "ghoul.png"));
        drawn.m_146870_();
        kill(ghoul);
        tick(20);
        // Dead after its cancelled renders, the headless ghoul's corpse still draws with the ghoul
        // texture, without head and hat.
        assertEquals(List.of("body", "left_arm", "left_leg", "right_arm", "right_leg"), parts(frame(0), "ghoul.png"));
    }
}
