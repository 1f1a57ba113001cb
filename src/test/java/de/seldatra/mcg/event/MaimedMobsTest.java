/*
 * Runs maimed mobs in a server level advanced with m_8793_ and checks attribute penalties,
 * crawling pose and box size, headless behaviour, bleeding and where it stops, drip particles,
 * paper bandages, the regeneration potion, and the corpses and severed parts left behind. Mobs
 * lose parts either directly through DismembermentData.sever followed by m_6210_, or through
 * player strikes via Host.strike, which may need several hits. The bleeding helpers keep spawning
 * villagers until the wanted outcome turns up. McgConfig.HEADLESS_MOBS_CAN_TARGET is reset after
 * every test because one test turns it on.
 */
package de.seldatra.mcg.event;

import static de.seldatra.mcg.anatomy.BodyPart.HEAD;
import static de.seldatra.mcg.anatomy.BodyPart.LEFT_ARM;
import static de.seldatra.mcg.anatomy.BodyPart.LEFT_LEG;
import static de.seldatra.mcg.anatomy.BodyPart.RIGHT_ARM;
import static de.seldatra.mcg.anatomy.BodyPart.RIGHT_LEG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.seldatra.mcg.Host;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.entity.CorpseEntity;
import de.seldatra.mcg.entity.SeveredPartEntity;
import de.seldatra.mcg.registry.McgEntities;
import de.seldatra.mcg.registry.McgItems;
import de.seldatra.mcg.registry.McgParticles;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Maimed mobs in a ticking world: movement, headless mobs, bleeding, bandage, potion, remains and size. */
class MaimedMobsTest {
    private final ServerLevel level = Host.level();
    private final ServerPlayer player = Host.player(level);

    @AfterEach
    void restoreConfig() {
        // Keeps the flag one test turns on from reaching later tests.
        McgConfig.HEADLESS_MOBS_CAN_TARGET.set(false);
    }

    @Test
    void maimedMobsSlowWeakenAndCrawlTowardTheirMoveTarget() {
        Zombie oneLeg = maimed("zombie", LEFT_LEG), armless = maimed("zombie", LEFT_ARM, RIGHT_ARM);
        Zombie legless = maimed("zombie", LEFT_LEG, RIGHT_LEG);
        Cow limbless = maimed("cow", LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG);
        // Gives the legless zombie m_6849_(10, 0, 0, 1) and the cow m_6849_(0, 0, 10, 1); the
        // checks below expect them to have crawled toward positive x and positive z.
        legless.m_21566_().m_6849_(10, 0, 0, 1);
        limbless.m_21566_().m_6849_(0, 0, 10, 1);
        tick(40);
        // One missing leg keeps 0.58 of the zombie's 0.23, i.e. 0.1334, and losing both arms takes
        // f_22281_ to 0.
        assertEquals(0.23 * 0.58, value(oneLeg, Attributes.f_22279_), 1e-9);
        assertEquals(0, value(armless, Attributes.f_22281_));
        for (Mob crawler : List.of(legless, limbless)) {
            // Crawlers take Pose.SWIMMING and report m_6069_ as true.
            assertEquals(Pose.SWIMMING, crawler.m_20089_());
            assertTrue(crawler.m_6069_());
        }
        assertTrue(legless.m_20185_() > 1, "crawled " + legless.m_20185_());
        assertTrue(limbless.m_20189_() > 0.3, "crawled " + limbless.m_20189_());
    }

    @Test
    void speedPenaltyFollowsTheBodyPlanAndTheCountOfMissingLimbs() {
        BodyPart[] limbs = {LEFT_LEG, RIGHT_LEG, LEFT_ARM, RIGHT_ARM};
        // Shares a cow keeps as limbs go in the order of limbs: one hind leg 0.82, both 0.58, plus
        // a front leg 0.28, all four 0.14; a legless zombie keeps 0.48.
        double[] cowKeeps = {0.82, 0.58, 0.28, 0.14};
        Zombie legless = maimed("zombie", LEFT_LEG, RIGHT_LEG);
        Cow[] cows = new Cow[4];
        // Arrays.copyOf takes the first i + 1 limbs, so cows[0] lacks only LEFT_LEG and cows[3]
        // lacks all four.
        for (int i = 0; i < 4; i++) cows[i] = maimed("cow", Arrays.copyOf(limbs, i + 1));
        tick(1);
        assertEquals(0.48, keeps(legless, Attributes.f_22279_), 1e-9);
        for (int i = 0; i < 4; i++) assertEquals(cowKeeps[i], keeps(cows[i], Attributes.f_22279_), 1e-9);
    }

    @Test
    void aHeadlessZombieDropsItsTargetAndHurtsAPlayerAgainstItOncePerCooldown() {
        player.m_6034_(0.65, 0, 0);
        Zombie zombie = Host.mob(level, "zombie");
        zombie.m_6710_(player);
        // Gives the zombie a target, a path and m_21561_(true) before the head goes, so the test
        // sees all three cleared on the next tick.
        zombie.m_21573_().m_26519_(5, 0, 0, 1);
        zombie.m_21561_(true);
        sever(zombie, HEAD);
        tick(1);
        assertNull(zombie.m_5448_());
        assertTrue(zombie.m_21573_().m_26571_());
        assertFalse(zombie.m_5912_());
        // While the config flag is off, setting the target again is refused at once.
        zombie.m_6710_(player);
        assertNull(zombie.m_5448_());
        // Each contact hit takes 3 health: 17 after the first tick, still 17 nineteen ticks later,
        // 14 on the twentieth.
        assertEquals(17, player.m_21223_());
        tick(19);
        assertEquals(17, player.m_21223_());
        tick(1);
        assertEquals(14, player.m_21223_());
        // Setting f_35937_ on the player's m_150110_ stops further hits.
        player.m_150110_().f_35937_ = true;
        tick(20);
        assertEquals(14, player.m_21223_(), "a creative player is spared");

        McgConfig.HEADLESS_MOBS_CAN_TARGET.set(true);
        zombie.m_6710_(player);
        tick(1);
        assertSame(player, zombie.m_5448_());
    }

    @Test
    void aSeveredVillagerBleedsToItsStopHealthOrToDeathButUndeadDoNot() {
        // A cut zombie never bleeds.
        assertFalse(DismembermentData.isBleeding(cut(Host.mob(level, "zombie"))));
        Villager survivor = bleeding(false);
        // Read before ticking, since the stop health and per-hit damage are fixed when the wound
        // is cut.
        float stop = DismembermentData.bleedStopHealth(survivor), drop = DismembermentData.bleedDamage(survivor);
        Villager doomed = bleeding(true);
        tick(1800);
        assertFalse(DismembermentData.isBleeding(survivor));
        // After 1800 ticks the survivor has stopped above its stop health but within one more
        // bleed hit of it.
        assertTrue(survivor.m_21223_() > stop && survivor.m_21223_() - drop <= stop, survivor.m_21223_() + " stop " + stop);
        assertTrue(doomed.m_21224_());
    }

    @Test
    void aFreshWoundOnlyEverLowersTheBleedStopHealth() {
        // rebleed(7, 20) cuts at health 7 and again at 20, and the stop health stays; rebleed(20,
        // 5) cuts at 20 and then at 5, and it drops.
        float[] healed = rebleed(7, 20), weakened = rebleed(20, 5);
        assertEquals(healed[0], healed[1]);
        assertTrue(weakened[1] < weakened[0]);
    }

    @Test
    void woundsDripOnTheirOwnCadence() {
        Zombie zombie = Host.mob(level, "zombie");
        // Mobs 50 apart each stay inside their own 5-block window when drips are counted.
        zombie.m_6034_(50, 0, 0);
        Skeleton skeleton = Host.mob(level, "skeleton");
        skeleton.m_6034_(100, 0, 0);
        cut(zombie);
        cut(skeleton);
        // Clearing after the cuts discards particles from the strikes, so only wound drips are
        // counted.
        level.particles.clear();
        tick(180);
        // Undead: every 9 ticks for 160 ticks after the cut; skeletons shed dust every 27.
        assertEquals(16, drips(zombie, McgParticles.BLOOD_DROP.get()));
        assertEquals(6, drips(skeleton, ParticleTypes.f_123759_));
        Villager bleeder = bleeding(false);
        level.particles.clear();
        tick(120);
        // Bleeding: every 12 ticks.
        assertEquals(10, drips(bleeder, McgParticles.BLOOD_DROP.get()));
    }

    @Test
    void paperBandagesOnlyABleedingMob() {
        Villager wounded = bleeding(false);
        ItemStack paper = new ItemStack(Items.f_42516_, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, paper);
        // On an unwounded villager paper passes and both sheets stay; on the bleeding one it
        // succeeds, stops the bleeding and uses one sheet.
        assertEquals(InteractionResult.PASS, player.m_36157_(Host.mob(level, "villager"), InteractionHand.MAIN_HAND));
        assertEquals(2, paper.m_41613_());
        assertEquals(InteractionResult.SUCCESS, player.m_36157_(wounded, InteractionHand.MAIN_HAND));
        assertFalse(DismembermentData.isBleeding(wounded));
        assertEquals(1, paper.m_41613_());
    }

    @Test
    void thePotionRegrowsACrawlersLegsAndGivesBackABottle() {
        ItemStack potion = new ItemStack(McgItems.LIMB_REGENERATION_POTION.get());
        player.m_21008_(InteractionHand.MAIN_HAND, potion);
        Zombie crawler = maimed("zombie", LEFT_LEG, RIGHT_LEG);
        tick(1);
        // On an intact zombie the potion passes and stays in hand.
        assertEquals(InteractionResult.PASS, player.m_36157_(Host.mob(level, "zombie"), InteractionHand.MAIN_HAND));
        assertEquals(1, potion.m_41613_());
        assertEquals(InteractionResult.SUCCESS, player.m_36157_(crawler, InteractionHand.MAIN_HAND));
        assertEquals(0, DismembermentData.missingMask(crawler));
        assertEquals(Pose.STANDING, crawler.m_20089_());
        assertFalse(crawler.m_6069_());
        // The crawler is back to full height, and the used potion leaves an empty stack and an
        // item in inventory slot 0.
        assertEquals(1.95F, crawler.m_20206_());
        assertTrue(potion.m_41619_());
        assertTrue(player.inventory.get(0).m_150930_(Items.f_42590_));
    }

    @Test
    void aMaimedVillagerLeavesACorpseThatDriftsSettlesFadesAndGoes() {
        Villager villager = maimed("villager", LEFT_LEG);
        villager.m_34375_(new VillagerData(VillagerType.f_35825_, VillagerProfession.f_35590_, 2));
        // Sets m_20334_(1, 0, 0) before the kill; the corpse is then expected to drift past x 0.25
        // and be still ten ticks later.
        villager.m_20334_(1, 0, 0);
        villager.m_6469_(level.m_269111_().m_269264_(), 100);
        CorpseEntity corpse = only(CorpseEntity.class);
        assertEquals("minecraft:villager", corpse.sourceType().toString());
        assertEquals(LEFT_LEG.mask(), corpse.missingMask());
        // Appearance joins kind, type, profession and level with "|".
        assertEquals("villager|minecraft:taiga|minecraft:farmer|2", corpse.appearance());
        tick(30);
        double x = corpse.m_20185_();
        assertTrue(x > 0.25, "drifted " + x);
        tick(10);
        assertEquals(x, corpse.m_20185_(), 1e-6);
        // With a 400-tick lifetime: 40 + 320 = 360 ticks give alpha 0.5, after 399 the corpse is
        // still there, and it is removed on tick 400.
        tick(corpse.lifetime() - 80);
        assertEquals(0.5F, corpse.fadeAlpha());
        // A fresh corpse loaded from the saved tag must match the original's f_19797_, appearance
        // and mask.
        CorpseEntity loaded = McgEntities.CORPSE.get().m_20615_(level);
        loaded.m_20258_(corpse.m_20240_(new CompoundTag()));
        assertEquals(corpse.f_19797_, loaded.f_19797_);
        assertEquals(corpse.appearance(), loaded.appearance());
        assertEquals(corpse.missingMask(), loaded.missingMask());
        tick(39);
        assertFalse(corpse.m_213877_());
        tick(1);
        assertTrue(corpse.m_213877_());
    }

    @Test
    void corpsesKeepTheLookOfTheirMob() {
        assertEquals("powered", corpseOf("creeper", tag -> tag.m_128379_("powered", true)).appearance());
        assertEquals("brown", corpseOf("mooshroom", tag -> tag.m_128359_("Type", "brown")).appearance());
        assertEquals("angry", corpseOf("wolf", tag -> tag.m_128405_("AngerTime", 400)).appearance());
        assertEquals("wild", corpseOf("wolf", tag -> { }).appearance());
        assertEquals("tame", corpseOf("wolf", tag -> {
            tag.m_128362_("Owner", UUID.randomUUID());
            tag.m_128405_("AngerTime", 400);
        }).appearance());
        CorpseEntity baby = corpseOf("zombie", tag -> tag.m_128379_("IsBaby", true));
        assertTrue(baby.cameFromBaby());
        assertEquals("", baby.appearance());
    }

    /** The corpse of a mob of the given kind loaded from the saved data given. */
    private CorpseEntity corpseOf(String id, Consumer<CompoundTag> data) {
        CompoundTag tag = new CompoundTag();
        data.accept(tag);
        LivingEntity mob = Host.mob(level, id);
        mob.m_20258_(tag);
        mob.m_6469_(level.m_269111_().m_269264_(), 100);
        CorpseEntity corpse = only(CorpseEntity.class);
        // Discarding the corpse and ticking once leaves the world empty, so the next corpseOf call
        // finds only its own corpse.
        corpse.m_146870_();
        tick(1);
        return corpse;
    }

    @Test
    void aSeveredPartSettlesFloatsFadesAndGoes() {
        cut(Host.mob(level, "zombie"));
        SeveredPartEntity part = only(SeveredPartEntity.class);
        tick(60);
        assertTrue(part.m_20096_());
        assertEquals(0, part.m_20184_().m_82556_());
        // Raising waterY to 2 makes the resting part float up to about y 2 within 60 ticks.
        level.waterY = 2;
        tick(60);
        assertEquals(2, part.m_20186_(), 0.3);
        // 120 ticks so far plus lifetime − 150 leaves 30 ticks, where alpha is 0.5; the last 30
        // ticks remove the part.
        tick(part.lifetime() - 150);
        assertEquals(0.5F, part.fadeAlpha());
        SeveredPartEntity loaded = McgEntities.SEVERED_PART.get().m_20615_(level);
        loaded.m_20258_(part.m_20240_(new CompoundTag()));
        assertEquals(part.f_19797_, loaded.f_19797_);
        assertEquals(LEFT_LEG, loaded.bodyPart());
        tick(30);
        assertTrue(part.m_213877_());
    }

    @Test
    void crawlersAndSaggingQuadrupedsGetLowerBoxes() {
        Zombie zombie = maimed("zombie", LEFT_LEG, RIGHT_LEG);
        Cow cow = maimed("cow", LEFT_ARM, LEFT_LEG, RIGHT_LEG);
        // Legless zombie: width 1.521, height 0.585 and eye height 0.52 of that height; the cow
        // missing three legs keeps width 0.9 and drops to 0.72 of 1.4; m_6210_ in sever applies
        // these without a tick.
        assertEquals(1.521F, zombie.m_20205_(), 1e-5);
        assertEquals(0.585F, zombie.m_20206_(), 1e-5);
        assertEquals(0.585F * 0.52F, zombie.m_20192_(), 1e-5);
        assertEquals(0.9F, cow.m_20205_());
        assertEquals(1.4F * 0.72F, cow.m_20206_(), 1e-5);
    }

    /** Cuts the parts off the way a severing blow does, then lets the host refresh the mob's size. */
    private <T extends LivingEntity> T maimed(String id, BodyPart... parts) {
        T entity = Host.mob(level, id);
        sever(entity, parts);
        return entity;
    }

    private static void sever(LivingEntity entity, BodyPart... parts) {
        // m_6210_ runs once after every part is gone, so the size is recomputed from the complete
        // mask.
        for (BodyPart part : parts) DismembermentData.sever(entity, part);
        entity.m_6210_();
    }

    /** Strikes the mob's left leg, or its pair once it is gone, with the player's sword until a part comes off. */
    private <T extends LivingEntity> T cut(T mob) {
        int before = DismembermentData.missingMask(mob);
        // At most four strikes, stopping as soon as the missing mask changes; the mob is returned
        // even if nothing came off.
        for (int hit = 0; hit < 4 && DismembermentData.missingMask(mob) == before; hit++) Host.strike(player, mob, 0.15, 0.3);
        return mob;
    }

    /** A villager whose leg a blow has cut, bleeding fatally or not. */
    private Villager bleeding(boolean fatal) {
        while (true) {
            Villager villager = cut(Host.mob(level, "villager"));
            if (DismembermentData.isFatalBleeding(villager) == fatal) return villager;
            // Rejected villagers are discarded so they neither bleed nor turn up in later
            // searches.
            villager.m_146870_();
        }
    }

    /** The stop health of a bleed cut at the first health, then of a fresh wound cut at the second. */
    private float[] rebleed(float first, float second) {
        while (true) {
            Villager villager = Host.mob(level, "villager");
            villager.m_21153_(first);
            float before = DismembermentData.bleedStopHealth(cut(villager));
            villager.m_21153_(second);
            cut(villager);
            // Only a non-fatal second wound is returned; a fatal one starts over with a new
            // villager.
            if (!DismembermentData.isFatalBleeding(villager)) return new float[] {before, DismembermentData.bleedStopHealth(villager)};
            villager.m_146870_();
        }
    }

    private long drips(Entity entity, ParticleOptions type) {
        // Counts particles of the given type whose x lies within 5 of the entity's.
        return level.particles.stream().filter(p -> p.type() == type && Math.abs(p.x() - entity.m_20185_()) < 5).count();
    }

    private <T extends Entity> T only(Class<T> type) {
        // Searches a 100-block cube around the origin and fails unless exactly one match exists.
        List<T> found = level.m_6443_(type, new AABB(-50, -50, -50, 50, 50, 50), e -> true);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
    }

    private static double value(LivingEntity entity, Attribute attribute) {
        return entity.m_21051_(attribute).m_22135_();
    }

    /** The share of an attribute a maimed mob keeps, against an intact mob of its kind. */
    private double keeps(Mob mob, Attribute attribute) {
        // Compares with a new mob of the same type from m_6095_().m_20615_; e.g. 0.1334 / 0.23
        // gives 0.58.
        return value(mob, attribute) / value((LivingEntity) mob.m_6095_().m_20615_(level), attribute);
    }
}
