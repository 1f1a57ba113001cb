/*
 * Decides, for each hurt event on a living entity that has an anatomy profile, whether the hit
 * cuts off a body part, and then carries out the cut. handleDamage checks config and weapon, asks
 * HitLocator for a part and turns the damage into trauma. That trauma is scaled by config, weapon
 * type, material, attack charge and armor, and added to DismembermentData. Once a part's running
 * trauma reaches the profile threshold, sever records the loss, spawns the part, blood and sound,
 * strips held items and armor, syncs and adjusts the event damage. recordAttackCharge fills a
 * static per-player map that the force calculation reads back, so it has to run shortly before the
 * matching hurt event for its sample to count.
 */
package de.seldatra.mcg.anatomy;

import de.seldatra.mcg.McgMod;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.entity.SeveredPartEntity;
import de.seldatra.mcg.network.McgNetwork;
import de.seldatra.mcg.registry.McgParticles;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public final class DismembermentEngine {

    private static final TagKey<Item> SEVERING_WEAPONS = ItemTags.create(new ResourceLocation(McgMod.MOD_ID, "severing_weapons"));
    /**
     * A sample whose gameTime lags the current m_46467_ value by more than this is discarded, and
     * the charge is read afresh.
     */
    private static final long ATTACK_CHARGE_SAMPLE_MAX_AGE = 2L;
    /**
     * Shared arrays handed out by protectiveArmorSlots; the empty one means no armor is weighed
     * for that part.
     */
    private static final EquipmentSlot[] NO_PROTECTIVE_ARMOR = {};
    private static final EquipmentSlot[] HEAD_PROTECTIVE_ARMOR = { EquipmentSlot.HEAD };
    private static final EquipmentSlot[] ARM_PROTECTIVE_ARMOR = { EquipmentSlot.CHEST };
    private static final EquipmentSlot[] LEG_PROTECTIVE_ARMOR = { EquipmentSlot.LEGS, EquipmentSlot.FEET };
    /**
     * One static map for all players: an entry is replaced on each new record and removed only
     * when recordedAttackCharge finds it stale.
     */
    private static final Map<UUID, AttackChargeSample> ATTACK_CHARGE_SAMPLES = new HashMap<>();

    private DismembermentEngine() {
    }

    /**
     * Samples are stored only in force-based mode, because only that mode reads them back through
     * attackChargeMultiplier.
     */
    public static void recordAttackCharge(Player player) {
        if (!McgConfig.FORCE_BASED_SEVERING.get()) {
            return;
        }
        ATTACK_CHARGE_SAMPLES.put(player.m_20148_(), new AttackChargeSample(player.m_9236_().m_46467_(), player.m_36403_(0.5F)));
    }

    public static void handleDamage(LivingHurtEvent event) {
        if (!McgConfig.ENABLE_GORE.get() || event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        LivingEntity target = event.getEntity();
        var profile = AnatomyProfiles.resolve(target);
        if (profile.isEmpty()) {
            return;
        }

        DamageSource source = event.getSource();
        Entity attacker = source.m_7639_();
        Entity directSource = source.m_7640_();
        ItemStack weapon = weapon(attacker, directSource);
        if (!canSever(weapon, directSource)) {
            return;
        }

        AnatomyProfile anatomy = profile.get();
        BodyPart hitPart = resolveIntactPart(target, anatomy, HitLocator.locate(target, directSource, attacker, anatomy));
        if (hitPart == null) {
            return;
        }

        // Trauma is taken from the amount before capNonVitalDamage lowers it, so a limb hit still
        // counts fully toward severing while the damage dealt is capped; e.g. amount 12 with
        // multiplier 1.5 gives 18.
        float cuttingTrauma = event.getAmount() * McgConfig.TRAUMA_MULTIPLIER.get().floatValue();
        // In force mode the force scales the trauma and armor may shrink it or zero it; otherwise
        // only axes get a flat 1.2 bonus.
        if (McgConfig.FORCE_BASED_SEVERING.get()) {
            float force = severingForceMultiplier(weapon, attacker, directSource);
            cuttingTrauma *= force;
            cuttingTrauma *= armorPenetrationMultiplier(target, hitPart, force);
        } else if (weapon.m_41720_() instanceof AxeItem) {
            cuttingTrauma *= 1.2F;
        }

        if (hitPart != BodyPart.HEAD) {
            capNonVitalDamage(event, target);
        }

        // addTrauma returns the running total for this part, so hits add up: with threshold 20, an
        // earlier 8 plus 14 now gives 22 and severs.
        float accumulated = DismembermentData.addTrauma(target, hitPart, cuttingTrauma);
        if (accumulated < anatomy.traumaThreshold(hitPart)) {
            return;
        }

        sever(target, hitPart, anatomy, event);
    }

    private static void sever(LivingEntity target, BodyPart part, AnatomyProfile profile, LivingHurtEvent event) {
        // When DismembermentData.sever reports false, no effect, drop or damage change follows.
        if (!DismembermentData.sever(target, part)) {
            return;
        }

        if (target.m_6336_() != MobType.f_21641_) {
            DismembermentData.startBleeding(target);
        }
        target.m_6210_();

        ServerLevel level = (ServerLevel) target.m_9236_();
        SeveredPartEntity.spawn(level, target, part, profile.bodyPlan());
        emitBlood(level, target, part, profile.bodyPlan());
        playSeverSound(level, target);
        // Held items and armor are stripped only for the humanoid body plan.
        if (profile.bodyPlan() == BodyPlan.HUMANOID) {
            dropHeldItemForArm(target, part);
            dropArmorForPart(target, part);
        }
        // The sync runs after the part, bleeding and equipment changes above, so it carries all of
        // them.
        McgNetwork.sync(target);

        if (part == BodyPart.HEAD && profile.decapitationKills()) {
            // Raises the damage to at least health plus absorption plus one; it is never lowered
            // here. Armour lowers the damage only after this event, so the health goes to 0 too.
            event.setAmount(Math.max(event.getAmount(), target.m_21223_() + target.m_6103_() + 1.0F));
            target.m_21153_(0.0F);
        } else if (part == BodyPart.HEAD) {
            // A head loss that does not kill leaves at least 1 health: with health 6 and damage 10
            // the amount becomes 5; with health at or below 1 it becomes 0.
            float survivable = Math.max(0.0F, target.m_21223_() - 1.0F);
            event.setAmount(Math.min(event.getAmount(), survivable));
        }
    }

    /**
     * Returns the preferred part if the profile can sever it and it is still present, else the
     * mirrored limb under the same test, else null; HEAD and TORSO have no pair, so they yield
     * null once unavailable.
     */
    private static BodyPart resolveIntactPart(LivingEntity target, AnatomyProfile profile, BodyPart preferred) {
        if (profile.canSever(preferred) && !DismembermentData.isMissing(target, preferred)) {
            return preferred;
        }

        // Fall back to the limb on the opposite side when the preferred one is already gone.
        BodyPart paired = switch (preferred) {
            case LEFT_ARM -> BodyPart.RIGHT_ARM;
            case RIGHT_ARM -> BodyPart.LEFT_ARM;
            case LEFT_LEG -> BodyPart.RIGHT_LEG;
            case RIGHT_LEG -> BodyPart.LEFT_LEG;
            default -> null;
        };
        if (paired != null && profile.canSever(paired) && !DismembermentData.isMissing(target, paired)) {
            return paired;
        }

        return null;
    }

    /**
     * The damage becomes the smallest of the amount, the config cap and health minus 1: with cap
     * 8, health 5 and amount 12 it becomes 4.
     */
    private static void capNonVitalDamage(LivingHurtEvent event, LivingEntity target) {
        float cap = McgConfig.LIMB_DAMAGE_CAP.get().floatValue();
        float survivable = Math.max(0.0F, target.m_21223_() - 1.0F);
        event.setAmount(Math.min(event.getAmount(), Math.min(cap, survivable)));
    }

    private static void emitBlood(ServerLevel level, LivingEntity target, BodyPart part, BodyPlan bodyPlan) {
        Vec3 wound = AnatomyGeometry.attachmentPoint(target, part, bodyPlan);
        // Skeleton-type targets get a third of the configured count, but at least 5: 30 gives 10,
        // 9 gives 5.
        int count = target instanceof AbstractSkeleton
                ? Math.max(5, McgConfig.BLOOD_PARTICLES.get() / 3)
                : McgConfig.BLOOD_PARTICLES.get();
        if (target instanceof AbstractSkeleton) {
            level.m_8767_(
                    new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42500_)),
                    wound.f_82479_, wound.f_82480_, wound.f_82481_,
                    count,
                    target.m_20205_() * 0.25, 0.10, target.m_20205_() * 0.25,
                    0.08);
            return;
        }

        level.m_8767_(
                McgParticles.BLOOD_DROP.get(),
                wound.f_82479_, wound.f_82480_, wound.f_82481_,
                count,
                target.m_20205_() * 0.28, 0.12, target.m_20205_() * 0.28,
                0.07);
    }

    private static void playSeverSound(ServerLevel level, LivingEntity target) {
        // Volume is fixed at 0.75; pitch is 0.82 plus up to 0.28 times a random factor from the
        // level's random source.
        level.m_6263_(
                null,
                target.m_20185_(),
                target.m_20186_() + target.m_20206_() * 0.5,
                target.m_20189_(),
                target instanceof AbstractSkeleton ? SoundEvents.f_11708_ : SoundEvents.f_12389_,
                SoundSource.HOSTILE,
                0.75F,
                0.82F + level.f_46441_.m_188501_() * 0.28F);
    }

    private static void dropHeldItemForArm(LivingEntity target, BodyPart part) {
        if (!part.isArm()) {
            return;
        }

        // The hand is chosen by comparing the severed side with m_5737_: if m_5737_ is LEFT and
        // RIGHT_ARM is severed, the off hand is cleared.
        boolean mainArmWasSevered = (target.m_5737_() == HumanoidArm.RIGHT && part == BodyPart.RIGHT_ARM)
                || (target.m_5737_() == HumanoidArm.LEFT && part == BodyPart.LEFT_ARM);
        InteractionHand hand = mainArmWasSevered ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        ItemStack held = target.m_21120_(hand);
        if (held.m_41619_()) {
            return;
        }

        maybeDropSeveredEquipment(target, held, McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE.get());
        // The hand is emptied whether or not the drop roll succeeded.
        target.m_21008_(hand, ItemStack.f_41583_);
    }

    private static void dropArmorForPart(LivingEntity target, BodyPart part) {
        // The first lost leg sheds the boots, any further one the leggings.
        EquipmentSlot slot = switch (part) {
            case HEAD -> EquipmentSlot.HEAD;
            case TORSO -> EquipmentSlot.CHEST;
            case LEFT_ARM, RIGHT_ARM -> EquipmentSlot.CHEST;
            // The lost leg is already counted here, so the first one reads 1 and the second reads
            // 2.
            case LEFT_LEG, RIGHT_LEG -> DismembermentData.missingLegCount(target) == 1
                    ? EquipmentSlot.FEET
                    : EquipmentSlot.LEGS;
        };
        ItemStack equipped = target.m_6844_(slot);
        if (equipped.m_41619_()) {
            return;
        }

        maybeDropSeveredEquipment(target, equipped, McgConfig.SEVERED_ARMOR_DROP_CHANCE.get());
        // The slot is emptied even when no drop happens.
        target.m_8061_(slot, ItemStack.f_41583_);
    }

    private static void maybeDropSeveredEquipment(LivingEntity target, ItemStack equipped, double dropChance) {
        // Nothing drops when drops are off or the roll is not below dropChance, so a chance of 0
        // never drops.
        if (!McgConfig.SEVERED_EQUIPMENT_DROPS.get() || target.m_217043_().m_188500_() >= dropChance) {
            return;
        }

        // The copy is dropped and the original is discarded by the caller clearing the slot.
        ItemStack drop = equipped.m_41777_();
        randomizeDroppedDurability(target.m_217043_(), drop);
        target.m_19983_(drop);
    }

    /**
     * Picks a remaining-durability band from the configured chances, then a uniform value inside
     * it. For maxDamage 250 the low band spans round(12.5)=13 to round(62.5)=63 remaining, giving
     * damage 187 to 237.
     */
    private static void randomizeDroppedDurability(RandomSource random, ItemStack stack) {
        if (!stack.m_41763_()) {
            return;
        }

        int maxDamage = stack.m_41776_();
        if (maxDamage <= 1) {
            return;
        }

        double lowChance = McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE.get();
        double mediumChance = McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE.get();
        double roll = random.m_188500_();
        int minRemaining;
        int maxRemaining;
        if (roll < lowChance) {
            minRemaining = durabilityPercent(maxDamage, 0.05);
            maxRemaining = durabilityPercent(maxDamage, 0.25);
        } else if (roll < Math.min(1.0, lowChance + mediumChance)) {
            minRemaining = durabilityPercent(maxDamage, 0.25);
            maxRemaining = durabilityPercent(maxDamage, 0.55);
        } else {
            minRemaining = durabilityPercent(maxDamage, 0.55);
            maxRemaining = durabilityPercent(maxDamage, 0.90);
        }

        minRemaining = clampDurability(minRemaining, maxDamage);
        // maxRemaining is at least minRemaining, so the bound passed to nextInt is at least 1.
        maxRemaining = Math.max(minRemaining, clampDurability(maxRemaining, maxDamage));
        int remaining = minRemaining + random.m_188503_(maxRemaining - minRemaining + 1);
        // The existing damage is never lowered, and the cap below keeps at least one point of
        // durability.
        int damage = Math.max(stack.m_41773_(), maxDamage - remaining);
        stack.m_41721_(Math.min(damage, maxDamage - 1));
    }

    private static int durabilityPercent(int maxDamage, double percent) {
        // Never below 1: maxDamage 10 at 5 percent rounds 0.5 up to 1.
        return Math.max(1, (int) Math.round(maxDamage * percent));
    }

    private static int clampDurability(int durability, int maxDamage) {
        return Math.max(1, Math.min(durability, maxDamage));
    }

    /**
     * A thrown trident is given a fresh stack, other projectiles an empty one, so only the trident
     * path reaches the weapon multipliers with an item.
     */
    private static ItemStack weapon(Entity attacker, Entity directSource) {
        if (directSource instanceof ThrownTrident) {
            return new ItemStack(Items.f_42713_);
        }
        if (directSource instanceof Projectile) {
            return ItemStack.f_41583_;
        }
        if (attacker instanceof LivingEntity livingAttacker) {
            return livingAttacker.m_21205_();
        }
        return ItemStack.f_41583_;
    }

    /**
     * Projectiles skip the item test: tridents always may sever, other projectiles only with the
     * config switch on.
     */
    private static boolean canSever(ItemStack stack, Entity directSource) {
        if (directSource instanceof Projectile) {
            return directSource instanceof ThrownTrident || McgConfig.PROJECTILES_SEVER_LIMBS.get();
        }

        return !stack.m_41619_() && (stack.m_41720_() instanceof SwordItem
                || stack.m_41720_() instanceof AxeItem
                || stack.m_41720_() instanceof TridentItem
                || stack.m_204117_(SEVERING_WEAPONS));
    }

    /**
     * The product is clamped to 0..10; e.g. base 1.0, weapon 1.5, material 1.2 and charge 0.625
     * give 1.125.
     */
    private static float severingForceMultiplier(ItemStack weapon, Entity attacker, Entity directSource) {
        double multiplier = McgConfig.SEVERING_BASE_FORCE_MULTIPLIER.get()
                * weaponTypeMultiplier(weapon)
                * materialMultiplier(weapon)
                * attackChargeMultiplier(attacker, directSource);
        return (float) Mth.m_14008_(multiplier, 0.0D, 10.0D);
    }

    /**
     * Sums defense over the part's protective slots from the two attributes, weighted by their
     * config factors. With defense and force equal, penetration is 0.5, the cut passes with chance
     * 0.25 and the trauma is then halved.
     */
    private static float armorPenetrationMultiplier(LivingEntity target, BodyPart hitPart, float force) {
        if (!McgConfig.ARMOR_INFLUENCES_SEVERING.get()) {
            return 1.0F;
        }

        double defense = 0.0;
        for (EquipmentSlot slot : protectiveArmorSlots(hitPart)) {
            ItemStack equipped = target.m_6844_(slot);
            if (equipped.m_41619_()) {
                continue;
            }
            defense += armorAttribute(equipped, slot, Attributes.f_22284_)
                    * McgConfig.ARMOR_POINT_SEVERING_DEFENSE.get();
            defense += armorAttribute(equipped, slot, Attributes.f_22285_)
                    * McgConfig.ARMOR_TOUGHNESS_SEVERING_DEFENSE.get();
        }

        if (defense <= 0.0) {
            return 1.0F;
        }
        // Armor with positive defense stops any zero-force cut outright.
        if (force <= 0.0F) {
            return 0.0F;
        }
        // The cut gets through with probability penetration squared; otherwise the armor stops it entirely.
        double penetration = (force * force) / ((force * force) + (defense * defense));
        // With force 2 and defense 1 penetration is 0.8, so the cut passes with chance 0.64 and
        // keeps 80 percent of its trauma.
        if (target.m_217043_().m_188500_() >= penetration * penetration) {
            return 0.0F;
        }

        return (float) penetration;
    }

    /**
     * The torso never gets protective armor, and each mapping can be turned off by its own config
     * switch.
     */
    private static EquipmentSlot[] protectiveArmorSlots(BodyPart part) {
        if (part == BodyPart.HEAD && McgConfig.HELMETS_PROTECT_HEADS.get()) {
            return HEAD_PROTECTIVE_ARMOR;
        }
        if (part.isArm() && McgConfig.CHEST_ARMOR_PROTECTS_ARMS.get()) {
            return ARM_PROTECTIVE_ARMOR;
        }
        if (part.isLeg() && McgConfig.LEG_ARMOR_PROTECTS_LEGS.get()) {
            return LEG_PROTECTIVE_ARMOR;
        }
        return NO_PROTECTIVE_ARMOR;
    }

    private static double armorAttribute(ItemStack stack, EquipmentSlot slot, Attribute attribute) {
        double total = 0.0;
        // Negative modifier amounts are ignored, so the total never drops below 0.
        for (var modifier : stack.m_41638_(slot).get(attribute)) {
            total += Math.max(0.0D, modifier.m_22218_());
        }
        return total;
    }

    private static double weaponTypeMultiplier(ItemStack weapon) {
        Item item = weapon.m_41720_();
        if (item instanceof AxeItem) {
            return McgConfig.AXE_SEVERING_MULTIPLIER.get();
        }
        if (item instanceof SwordItem) {
            return McgConfig.SWORD_SEVERING_MULTIPLIER.get();
        }
        if (item instanceof TridentItem) {
            return McgConfig.TRIDENT_SEVERING_MULTIPLIER.get();
        }
        if (weapon.m_204117_(SEVERING_WEAPONS)) {
            return McgConfig.TAGGED_WEAPON_SEVERING_MULTIPLIER.get();
        }
        return 1.0D;
    }

    private static double materialMultiplier(ItemStack weapon) {
        // Non-tiered weapons, and empty stacks, keep multiplier 1.
        if (!(weapon.m_41720_() instanceof TieredItem tieredItem)) {
            return 1.0D;
        }

        Tier tier = tieredItem.m_43314_();
        if (tier == Tiers.WOOD) {
            return McgConfig.WOOD_SEVERING_MULTIPLIER.get();
        }
        if (tier == Tiers.STONE) {
            return McgConfig.STONE_SEVERING_MULTIPLIER.get();
        }
        if (tier == Tiers.IRON) {
            return McgConfig.IRON_SEVERING_MULTIPLIER.get();
        }
        if (tier == Tiers.GOLD) {
            return McgConfig.GOLD_SEVERING_MULTIPLIER.get();
        }
        if (tier == Tiers.DIAMOND) {
            return McgConfig.DIAMOND_SEVERING_MULTIPLIER.get();
        }
        if (tier == Tiers.NETHERITE) {
            return McgConfig.NETHERITE_SEVERING_MULTIPLIER.get();
        }

        // Modded tiers scale with their mining level relative to iron.
        return 1.0D + Mth.m_14008_((tier.m_6604_() - Tiers.IRON.m_6604_()) * 0.12D, -0.35D, 0.45D);
    }

    /**
     * Projectiles and non-player attackers use 1. For players, with impact 0.5 and charge 0.5 the
     * result is 0.5 + 0.5 * 0.25 = 0.625, and full charge gives 1.
     */
    private static double attackChargeMultiplier(Entity attacker, Entity directSource) {
        if (directSource instanceof Projectile) {
            return 1.0D;
        }
        if (attacker instanceof Player player) {
            float charge = recordedAttackCharge(player);
            double clampedCharge = Mth.m_14036_(charge, 0.0F, 1.0F);
            double impact = McgConfig.SEVERING_ATTACK_CHARGE_IMPACT.get();
            return (1.0D - impact) + impact * clampedCharge * clampedCharge;
        }
        return 1.0D;
    }

    /**
     * Uses a fresh sample when one exists; otherwise it drops any stale entry and reads
     * m_36403_(0.5F) now.
     */
    private static float recordedAttackCharge(Player player) {
        long now = player.m_9236_().m_46467_();
        AttackChargeSample sample = ATTACK_CHARGE_SAMPLES.get(player.m_20148_());
        if (sample != null && now - sample.gameTime <= ATTACK_CHARGE_SAMPLE_MAX_AGE) {
            return sample.charge;
        }
        if (sample != null) {
            ATTACK_CHARGE_SAMPLES.remove(player.m_20148_());
        }
        return player.m_36403_(0.5F);
    }

    private record AttackChargeSample(long gameTime, float charge) {
    }
}
