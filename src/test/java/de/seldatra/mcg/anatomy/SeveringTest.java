/*
 * Drives severing through the running world: a player with an iron sword strikes zombies and
 * villagers through Host.strike, projectiles are spawned in flight at a target, and a client
 * joined to the player shows what the server synced. Most mobs are spaced 4 or more blocks apart
 * along x, so a search around one mob finds only what that mob dropped. Damage is checked against
 * worked numbers: a zombie's natural armour turns a blow of 2 into 1.92 and the sword's 6 into
 * 5.904.
 */
package de.seldatra.mcg.anatomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.seldatra.mcg.Host;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.entity.SeveredPartEntity;
import de.seldatra.mcg.registry.McgParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Severing as the world runs it: a player's blows, thrown and shot projectiles, and what the client sees. */
class SeveringTest {
    /**
     * Local trident and arrow types, built through EntityType.Builder from the projectile
     * constructors, give shoot something to spawn.
     */
    private static final EntityType<ThrownTrident> TRIDENT = EntityType.Builder.m_20704_(ThrownTrident::new, MobCategory.MISC).m_20712_("trident");
    private static final EntityType<Arrow> ARROW = EntityType.Builder.m_20704_(Arrow::new, MobCategory.MISC).m_20712_("arrow");
    /**
     * Diamond armour pieces made on the spot, one for each slot the armour test checks.
     */
    private static final Item HELMET = armour(ArmorItem.Type.HELMET), CHESTPLATE = armour(ArmorItem.Type.CHESTPLATE), LEGGINGS = armour(ArmorItem.Type.LEGGINGS);
    /** Aim points as Host.strike takes them: left of and up from the feet of a mob facing the player. */
    private static final double[] ARM = {-0.25, 1.1}, HEAD = {0, 1.7}, LEG = {0.15, 0.3}, TORSO = {0, 1.1};
    private final ServerLevel level = Host.level();
    private final ServerPlayer player = Host.player(level);
    /**
     * Running x offset: severs and droppedDamage move it 4 further before each fresh zombie, and
     * tests share it, so every such zombie stands at a new spot.
     */
    private double x;

    { new Minecraft().joinWorld(player); }

    private static Item armour(ArmorItem.Type type) { return new ArmorItem(ArmorMaterials.DIAMOND, type, new Item.Properties()); }

    @AfterEach
    void restoreConfig() throws Exception { Host.resetConfig(); }

    private Zombie zombie(double at) {
        Zombie zombie = Host.mob(level, "zombie");
        zombie.m_6034_(at, 0, 0);
        return zombie;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
        Minecraft.m_91087_().m_91398_();
    }

    private void strike(LivingEntity target, double[] at) { Host.strike(player, target, at[0], at[1]); }

    /** Aims as Host.strike does, without charging or attacking. */
    private void aim(LivingEntity target, double[] at) {
        // Positions the player as Host.strike would, but at y 0 and z 2 rather than relative to
        // the target; every target aimed at this way stands at y 0, z 0.
        player.m_7678_(target.m_20185_() + at[0], 0, 2, 180, (float) Math.toDegrees(Math.atan2(player.m_20192_() - at[1], 2)));
    }

    private void shoot(EntityType<? extends Projectile> type, LivingEntity target, double[] at) {
        Projectile projectile = type.m_20615_(level);
        // The projectile starts at z 3 at the aim height over the target's x plus the left offset;
        // the (0, 0, -3) set next and the one tick after it carry it across the target at z 0.
        projectile.m_6034_(target.m_20185_() + at[0], at[1], 3);
        projectile.m_20334_(0, 0, -3);
        projectile.m_5602_(player);
        level.m_7967_(projectile);
        tick(1);
    }

    /**
     * Returns the first entity of the type within 1 block of the given entity's box; an empty
     * result makes get(0) throw and fails the test.
     */
    private <T extends Entity> T near(Class<T> type, Entity entity) { return level.m_6443_(type, entity.m_20191_().m_82400_(1), e -> true).get(0); }

    /** Two full strikes at a fresh zombie wearing the given piece. */
    private boolean severs(EquipmentSlot slot, Item piece, double[] at, BodyPart part) {
        Zombie zombie = zombie(x += 4);
        if (piece != null) zombie.m_8061_(slot, new ItemStack(piece));
        strike(zombie, at);
        strike(zombie, at);
        return DismembermentData.isMissing(zombie, part);
    }

    @Test
    void meleeSeversTheStruckArmAndDecapitationKillsOnlyTheLiving() {
        Zombie zombie = zombie(0);
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        // When the arm comes off within four blows, strikes equals the blows dealt, because &&
        // skips the increment on the check that finds the arm gone; three blows, for example,
        // leave 20 - 5.76 = 14.24.
        int strikes = 0;
        while (!DismembermentData.isMissing(zombie, BodyPart.RIGHT_ARM) && strikes++ < 4) strike(zombie, ARM);
        // Each blow is capped at 2, which the zombie's natural armour of 2 lowers to 1.92.
        assertEquals(20 - 1.92F * strikes, zombie.m_21223_(), 1e-4F);
        // The sword put in its main hand is gone with the arm, and a severed-part entity for
        // RIGHT_ARM lies within a block of the zombie.
        assertTrue(zombie.m_21205_().m_41619_());
        assertEquals(BodyPart.RIGHT_ARM, near(SeveredPartEntity.class, zombie).bodyPart());
        // The level keeps the particles sent, and at least one must be the blood drop.
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == McgParticles.BLOOD_DROP.get()));

        Villager villager = Host.mob(level, "villager");
        villager.m_6034_(8, 0, 0);
        // Armour lowers the damage after the hurt event, and the beheaded villager still dies.
        villager.m_8061_(EquipmentSlot.CHEST, new ItemStack(CHESTPLATE));
        strike(villager, HEAD);
        assertTrue(villager.m_21224_());
        Zombie weak = zombie(16);
        weak.m_21153_(4);
        strike(weak, HEAD);
        assertTrue(DismembermentData.isHeadless(weak));
        // The blow is cut to 3, which the zombie's armour lowers to 2.94.
        assertEquals(1.06F, weak.m_21223_(), 1e-4F);

        // A left-handed zombie holds its sword in its left hand.
        Zombie leftHanded = zombie(0);
        CompoundTag saved = new CompoundTag();
        saved.m_128379_("LeftHanded", true);
        leftHanded.m_20258_(saved);
        leftHanded.m_6034_(24, 0, 0);
        leftHanded.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        // Negating the left offset aims at +0.25, the left arm, which for this zombie holds the
        // sword.
        strike(leftHanded, new double[] {-ARM[0], ARM[1]});
        assertTrue(DismembermentData.isMissing(leftHanded, BodyPart.LEFT_ARM) && leftHanded.m_21205_().m_41619_());

        // An iron axe's 9 falls short of the zombie arm's 5.5 at x0.55, but an axe cuts 1.2 times deeper.
        McgConfig.TRAUMA_MULTIPLIER.set(0.55);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
        Zombie axed = zombie(32);
        strike(axed, ARM);
        assertTrue(DismembermentData.isMissing(axed, BodyPart.RIGHT_ARM));
        // The test data pack tags the stick as a severing weapon.
        McgConfig.TRAUMA_MULTIPLIER.set(6.0);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_));
        Zombie sticked = zombie(40);
        strike(sticked, ARM);
        assertTrue(DismembermentData.isMissing(sticked, BodyPart.RIGHT_ARM));
    }

    @Test
    void forceBasedSeveringNeedsAChargedBlow() {
        McgConfig.FORCE_BASED_SEVERING.set(true);
        // With force-based severing on, two full strikes at a fresh zombie still cut the right
        // arm.
        assertTrue(severs(null, null, ARM, BodyPart.RIGHT_ARM));
        Zombie zombie = zombie(x += 4);
        // Each of these two blows adds the m_21011_ call before aiming to Host.strike's sequence,
        // and after both the arm is still on.
        for (int i = 0; i < 2; i++) {
            tick(20);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            aim(zombie, ARM);
            player.m_5706_(zombie);
        }
        assertFalse(DismembermentData.isMissing(zombie, BodyPart.RIGHT_ARM));
    }

    @Test
    void aThrownTridentSeversAndAnArrowOnlyWhenProjectilesMay() {
        Zombie zombie = zombie(0);
        // A single trident at arm height severs the right arm while the projectile switch is still
        // at its default.
        shoot(TRIDENT, zombie, ARM);
        assertTrue(DismembermentData.isMissing(zombie, BodyPart.RIGHT_ARM));
        // An arrow at the leg leaves it on while PROJECTILES_SEVER_LIMBS is off; once the switch
        // is on, a second arrow at the same spot cuts the left leg.
        shoot(ARROW, zombie, LEG);
        assertFalse(DismembermentData.isMissing(zombie, BodyPart.LEFT_LEG));
        McgConfig.PROJECTILES_SEVER_LIMBS.set(true);
        shoot(ARROW, zombie, LEG);
        assertTrue(DismembermentData.isMissing(zombie, BodyPart.LEFT_LEG));
    }

    @Test
    void clientCopiesShowTheMissingPartsOfTheMobsTheirPlayerTracks() {
        // The near zombie stands at the origin beside the player, the far one 300 blocks out along
        // x.
        Zombie near = zombie(0), far = zombie(300);
        strike(near, ARM);
        shoot(TRIDENT, far, LEG);
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        // The client copy is looked up by the server entity's id and must carry the same missing
        // mask, as must the client copy of the severed part.
        LivingEntity copy = (LivingEntity) client.m_6815_(near.m_19879_());
        assertEquals(BodyPart.RIGHT_ARM.mask(), DismembermentData.missingMask(copy));
        SeveredPartEntity part = near(SeveredPartEntity.class, near);
        assertEquals(BodyPart.RIGHT_ARM, ((SeveredPartEntity) client.m_6815_(part.m_19879_())).bodyPart());
        // The far zombie has no client copy until the player moves to x 300 and one tick passes;
        // the copy then arrives already missing its left leg.
        assertNull(client.m_6815_(far.m_19879_()));
        player.m_6034_(300, 0, 2);
        tick(1);
        assertEquals(BodyPart.LEFT_LEG.mask(), DismembermentData.missingMask((LivingEntity) client.m_6815_(far.m_19879_())));
    }

    @Test
    void aBlowAtAMissingArmPassesToItsPairThenCutsNothing() {
        Zombie zombie = zombie(0);
        // The first blow severs the right arm; the second aims where it was and is passed to the
        // left arm; the third finds both arms gone, severs nothing, and its damage is not capped.
        strike(zombie, ARM);
        strike(zombie, ARM);
        assertTrue(DismembermentData.isMissing(zombie, BodyPart.LEFT_ARM));
        strike(zombie, ARM);
        // Two capped blows and a full one, each less the zombie's natural armour.
        assertEquals(20 - 1.92F - 1.92F - 5.904F, zombie.m_21223_(), 1e-4F);
    }

    @Test
    void droppedEquipmentLosesDurabilityWithinItsBandButIsNeverRepaired() {
        // A drop chance of 1.0 makes each severed arm drop its sword.
        McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE.set(1.0);
        // Each row is low chance, medium chance, lowest and highest damage: low chance 1 gives 187
        // to 237, medium chance 1 gives 112 to 187, and both at 0 give 25 to 112.
        int[][] bands = {{1, 0, 187, 237}, {0, 1, 112, 187}, {0, 0, 25, 112}};
        for (int[] band : bands) {
            McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE.set((double) band[0]);
            McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE.set((double) band[1]);
            // Eight drops per band, each from a fresh zombie holding an undamaged iron sword.
            for (int drop = 0; drop < 8; drop++) {
                int damage = droppedDamage(new ItemStack(Items.f_42383_));
                assertTrue(damage >= band[2] && damage <= band[3], damage + " outside " + band[2] + ".." + band[3]);
            }
        }
        ItemStack worn = new ItemStack(Items.f_42383_);
        // A sword already at 249, above the top of every band at 237, still drops at 249 and is
        // not pulled down into a band.
        worn.m_41721_(249);
        assertEquals(249, droppedDamage(worn));
    }

    private int droppedDamage(ItemStack held) {
        Zombie zombie = zombie(x += 4);
        zombie.m_21008_(InteractionHand.MAIN_HAND, held);
        strike(zombie, ARM);
        // The damage is read from the stack of the item entity found beside the zombie.
        return near(ItemEntity.class, zombie).m_32055_().m_41773_();
    }

    @Test
    void aRecordedAttackChargeCountsForTwoTicksOnly() {
        McgConfig.FORCE_BASED_SEVERING.set(true);
        // The torso strike is followed by 2 or 3 ticks, then 8 through m_6469_ with a source made
        // from the player and no new swing; only the 2-tick case beheads, so a recorded charge
        // still counts after 2 ticks but no longer after 3.
        for (int age = 2; age <= 3; age++) {
            Zombie zombie = zombie(x += 4);
            strike(zombie, TORSO);
            tick(age);
            aim(zombie, HEAD);
            zombie.m_6469_(level.m_269111_().m_269075_(player), 8);
            assertEquals(age == 2, DismembermentData.isHeadless(zombie));
        }
    }

    @Test
    void armourGuardsOnlyTheSlotsOfItsPartWhileItsSwitchIsOn() {
        McgConfig.FORCE_BASED_SEVERING.set(true);
        // With force-based severing on, a helmet does not guard the arm, but a chestplate does
        // until CHEST_ARMOR_PROTECTS_ARMS is off.
        assertTrue(severs(EquipmentSlot.HEAD, HELMET, ARM, BodyPart.RIGHT_ARM));
        assertFalse(severs(EquipmentSlot.CHEST, CHESTPLATE, ARM, BodyPart.RIGHT_ARM));
        McgConfig.CHEST_ARMOR_PROTECTS_ARMS.set(false);
        assertTrue(severs(EquipmentSlot.CHEST, CHESTPLATE, ARM, BodyPart.RIGHT_ARM));
        // Each later switch is turned off before its piece is tested, and the chest switch stays
        // off.
        McgConfig.HELMETS_PROTECT_HEADS.set(false);
        assertTrue(severs(EquipmentSlot.HEAD, HELMET, HEAD, BodyPart.HEAD));
        McgConfig.LEG_ARMOR_PROTECTS_LEGS.set(false);
        assertTrue(severs(EquipmentSlot.LEGS, LEGGINGS, LEG, BodyPart.LEFT_LEG));
        McgConfig.LEG_ARMOR_PROTECTS_LEGS.set(true);
        // With the leg switch back on, turning off ARMOR_INFLUENCES_SEVERING still lets the zombie
        // in leggings lose the leg.
        McgConfig.ARMOR_INFLUENCES_SEVERING.set(false);
        assertTrue(severs(EquipmentSlot.LEGS, LEGGINGS, LEG, BodyPart.LEFT_LEG));
    }
}
