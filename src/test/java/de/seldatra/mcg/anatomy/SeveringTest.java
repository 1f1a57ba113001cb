package de.seldatra.mcg.anatomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.seldatra.mcg.TempBoot;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.entity.SeveredPartEntity;
import de.seldatra.mcg.registry.McgParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Severing as the world runs it: a player's blows, thrown and shot projectiles, and what the client sees. */
class SeveringTest {
    private static final EntityType<Zombie> ZOMBIE = type(Zombie::new, 0.6F, 1.95F);
    private static final EntityType<ThrownTrident> TRIDENT = type(ThrownTrident::new, 0.5F, 0.5F);
    private static final EntityType<Arrow> ARROW = type(Arrow::new, 0.5F, 0.5F);
    private static final Item SWORD = new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties());
    private static final Item HELMET = armour(ArmorItem.Type.HELMET), CHESTPLATE = armour(ArmorItem.Type.CHESTPLATE), LEGGINGS = armour(ArmorItem.Type.LEGGINGS);
    /** Relative to the feet of a mob facing the player. */
    private static final Vec3 ARM = new Vec3(-0.25, 1.1, 0.42), HEAD = new Vec3(0, 1.7, 0.42), LEG = new Vec3(0.15, 0.5, 0.42), TORSO = new Vec3(0, 1.1, 0.42);
    private final List<ConfigValue<?>> changed = new ArrayList<>();
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private double x;

    static { TempBoot.boot(); }

    private static <T extends Entity> EntityType<T> type(EntityType.EntityFactory<T> factory, float width, float height) {
        return EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(width, height).m_20712_("test");
    }

    private static Item armour(ArmorItem.Type type) { return new ArmorItem(ArmorMaterials.DIAMOND, type, new Item.Properties()); }

    @BeforeEach
    void join() {
        player.m_6034_(0, 0, 2);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(SWORD));
        new Minecraft().joinWorld(player);
    }

    @AfterEach
    void restoreConfig() { changed.forEach(SeveringTest::reset); }

    private static <T extends Comparable<T>> void reset(ConfigValue<T> value) { value.set(value.getDefault()); }
    private <T extends Comparable<T>> void set(ConfigValue<T> value, T to) { changed.add(value); value.set(to); }

    private <T extends Entity> T spawn(EntityType<T> type, double at) {
        T entity = type.m_20615_(level);
        entity.m_6034_(at, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
        Minecraft.m_91087_().m_91398_();
    }

    /** Lets the charge fill, then strikes from two blocks in front. */
    private void strike(LivingEntity target, Vec3 at) {
        player.m_6034_(target.m_20185_(), 0, 2);
        tick(10);
        hit(target, at);
    }

    private void hit(LivingEntity target, Vec3 at) {
        aim(target, at);
        player.m_5706_(target);
    }

    private void aim(Entity target, Vec3 at) {
        Vec3 d = target.m_20182_().m_82549_(at).m_82546_(player.m_146892_());
        player.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
        player.m_146926_((float) Math.toDegrees(Math.atan2(-d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
    }

    private void shoot(EntityType<? extends Projectile> type, LivingEntity target, Vec3 at) {
        Projectile projectile = type.m_20615_(level);
        Vec3 start = target.m_20182_().m_82549_(at).m_82520_(0, 0, 3);
        projectile.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        projectile.m_20334_(0, 0, -3);
        projectile.m_5602_(player);
        level.m_7967_(projectile);
        tick(1);
    }

    private <T extends Entity> T near(Class<T> type, Entity entity) { return level.m_6443_(type, entity.m_20191_().m_82400_(1), e -> true).get(0); }

    /** Two full strikes at a fresh zombie wearing the given piece. */
    private boolean severs(EquipmentSlot slot, Item piece, Vec3 at, BodyPart part) {
        Zombie zombie = spawn(ZOMBIE, x += 4);
        if (piece != null) zombie.m_8061_(slot, new ItemStack(piece));
        strike(zombie, at);
        strike(zombie, at);
        return DismembermentData.isMissing(zombie, part);
    }

    @Test
    void meleeSeversTheStruckArmAndDecapitationKillsOnlyTheLiving() {
        Zombie zombie = spawn(ZOMBIE, 0);
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SWORD));
        int strikes = 0;
        while (!DismembermentData.isMissing(zombie, BodyPart.RIGHT_ARM) && strikes++ < 4) strike(zombie, ARM);
        assertEquals(20 - 2 * strikes, zombie.m_21223_());
        assertTrue(zombie.m_21205_().m_41619_());
        assertEquals(BodyPart.RIGHT_ARM, near(SeveredPartEntity.class, zombie).bodyPart());
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == McgParticles.BLOOD_DROP.get()));

        Villager villager = spawn(type(Villager::new, 0.6F, 1.95F), 8);
        strike(villager, HEAD);
        assertTrue(villager.m_21224_());
        Zombie weak = spawn(ZOMBIE, 16);
        weak.m_21153_(4);
        strike(weak, HEAD);
        assertTrue(DismembermentData.isHeadless(weak));
        assertEquals(1, weak.m_21223_());
    }

    @Test
    void forceBasedSeveringNeedsAChargedBlowAndArmourCanStopIt() {
        set(McgConfig.FORCE_BASED_SEVERING, true);
        assertTrue(severs(null, null, ARM, BodyPart.RIGHT_ARM));
        Zombie zombie = spawn(ZOMBIE, x += 4);
        player.m_6034_(x, 0, 2);
        for (int i = 0; i < 2; i++) {
            tick(10);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            hit(zombie, ARM);
        }
        assertFalse(DismembermentData.isMissing(zombie, BodyPart.RIGHT_ARM));
        assertFalse(severs(EquipmentSlot.HEAD, HELMET, HEAD, BodyPart.HEAD));
        assertFalse(severs(EquipmentSlot.LEGS, LEGGINGS, LEG, BodyPart.LEFT_LEG));
    }

    @Test
    void aThrownTridentSeversAndAnArrowOnlyWhenProjectilesMay() {
        Zombie zombie = spawn(ZOMBIE, 0);
        shoot(TRIDENT, zombie, ARM);
        assertTrue(DismembermentData.isMissing(zombie, BodyPart.RIGHT_ARM));
        shoot(ARROW, zombie, LEG);
        assertFalse(DismembermentData.isMissing(zombie, BodyPart.LEFT_LEG));
        set(McgConfig.PROJECTILES_SEVER_LIMBS, true);
        shoot(ARROW, zombie, LEG);
        assertTrue(DismembermentData.isMissing(zombie, BodyPart.LEFT_LEG));
    }

    @Test
    void clientCopiesShowTheMissingPartsOfTheMobsTheirPlayerTracks() {
        Zombie near = spawn(ZOMBIE, 0), far = spawn(ZOMBIE, 300);
        strike(near, ARM);
        shoot(TRIDENT, far, LEG);
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        LivingEntity copy = (LivingEntity) client.m_6815_(near.m_19879_());
        assertNotSame(near, copy);
        assertEquals(BodyPart.RIGHT_ARM.mask(), DismembermentData.missingMask(copy));
        SeveredPartEntity part = near(SeveredPartEntity.class, near);
        assertEquals(BodyPart.RIGHT_ARM, ((SeveredPartEntity) client.m_6815_(part.m_19879_())).bodyPart());
        assertNull(client.m_6815_(far.m_19879_()));
        player.m_6034_(300, 0, 2);
        tick(1);
        assertEquals(BodyPart.LEFT_LEG.mask(), DismembermentData.missingMask((LivingEntity) client.m_6815_(far.m_19879_())));
    }

    @Test
    void aBlowAtAMissingArmPassesToItsPairThenCutsNothing() {
        Zombie zombie = spawn(ZOMBIE, 0);
        strike(zombie, ARM);
        strike(zombie, ARM);
        assertTrue(DismembermentData.isMissing(zombie, BodyPart.LEFT_ARM));
        strike(zombie, ARM);
        assertEquals(20 - 2 - 2 - 6, zombie.m_21223_());
    }

    @Test
    void droppedEquipmentLosesDurabilityWithinItsBandButIsNeverRepaired() {
        set(McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE, 1.0);
        int[][] bands = {{1, 0, 187, 237}, {0, 1, 112, 187}, {0, 0, 25, 112}};
        for (int[] band : bands) {
            set(McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE, (double) band[0]);
            set(McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE, (double) band[1]);
            for (int drop = 0; drop < 8; drop++) {
                int damage = droppedDamage(new ItemStack(SWORD));
                assertTrue(damage >= band[2] && damage <= band[3], damage + " outside " + band[2] + ".." + band[3]);
            }
        }
        ItemStack worn = new ItemStack(SWORD);
        worn.m_41721_(249);
        assertEquals(249, droppedDamage(worn));
    }

    private int droppedDamage(ItemStack held) {
        Zombie zombie = spawn(ZOMBIE, x += 4);
        zombie.m_21008_(InteractionHand.MAIN_HAND, held);
        strike(zombie, ARM);
        return near(ItemEntity.class, zombie).m_32055_().m_41773_();
    }

    @Test
    void aRecordedAttackChargeCountsForTwoTicksOnly() {
        set(McgConfig.FORCE_BASED_SEVERING, true);
        for (int age = 2; age <= 3; age++) {
            Zombie zombie = spawn(ZOMBIE, x += 4);
            strike(zombie, TORSO);
            tick(age);
            aim(zombie, HEAD);
            zombie.m_6469_(level.m_269111_().m_269075_(player), 8);
            assertEquals(age == 2, DismembermentData.isHeadless(zombie));
        }
    }

    @Test
    void armourGuardsOnlyTheSlotsOfItsPartWhileItsSwitchIsOn() {
        set(McgConfig.FORCE_BASED_SEVERING, true);
        assertTrue(severs(EquipmentSlot.HEAD, HELMET, ARM, BodyPart.RIGHT_ARM));
        assertFalse(severs(EquipmentSlot.CHEST, CHESTPLATE, ARM, BodyPart.RIGHT_ARM));
        set(McgConfig.CHEST_ARMOR_PROTECTS_ARMS, false);
        assertTrue(severs(EquipmentSlot.CHEST, CHESTPLATE, ARM, BodyPart.RIGHT_ARM));
        set(McgConfig.HELMETS_PROTECT_HEADS, false);
        assertTrue(severs(EquipmentSlot.HEAD, HELMET, HEAD, BodyPart.HEAD));
        set(McgConfig.LEG_ARMOR_PROTECTS_LEGS, false);
        assertTrue(severs(EquipmentSlot.LEGS, LEGGINGS, LEG, BodyPart.LEFT_LEG));
        set(McgConfig.LEG_ARMOR_PROTECTS_LEGS, true);
        set(McgConfig.ARMOR_INFLUENCES_SEVERING, false);
        assertTrue(severs(EquipmentSlot.LEGS, LEGGINGS, LEG, BodyPart.LEFT_LEG));
    }
}
