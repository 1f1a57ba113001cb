/*
 * Applies the gameplay effects of dismemberment to living entities that have an anatomy profile.
 * Hurt and attack events go to DismembermentEngine. Each tick recomputes speed and attack-damage
 * multipliers from missing-limb counts, keeps headless mobs from targeting, forces the crawl pose,
 * and runs bleeding and wound particles. Player interactions let one item stop bleeding and the
 * regeneration potion restore every part. Size events shrink crawling or badly legless bodies,
 * death spawns a corpse, and a player who starts tracking a mutilated entity is sent its state.
 */
package de.seldatra.mcg.event;

import de.seldatra.mcg.McgMod;
import de.seldatra.mcg.McgTuning;
import de.seldatra.mcg.anatomy.AnatomyGeometry;
import de.seldatra.mcg.anatomy.AnatomyProfile;
import de.seldatra.mcg.anatomy.AnatomyProfiles;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.BodyPlan;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.anatomy.DismembermentEngine;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.entity.CorpseEntity;
import de.seldatra.mcg.network.McgNetwork;
import de.seldatra.mcg.registry.McgItems;
import de.seldatra.mcg.registry.McgParticles;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = McgMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommonEvents {
	/**
	 * Fixed ids let updateModifier find and replace its own modifier each tick, so the modifiers
	 * never stack.
	 */
	private static final UUID LEG_SPEED_MODIFIER_ID = UUID.fromString("c359fb15-6cf6-4214-a111-bd934859ffb1");
	private static final UUID ARM_DAMAGE_MODIFIER_ID = UUID.fromString("4123df6e-8516-4a31-8690-f5713d80de54");
	/**
	 * Cooldown, in ticks, passed to contactDamageReady between headless contact hits.
	 */
	private static final int HEADLESS_CONTACT_DAMAGE_COOLDOWN = 20;

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		DismembermentEngine.handleDamage(event);
	}

	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		// Attack charge is recorded only when m_5776_ on the level is false, the same guard the
		// tick handler uses.
		if (!event.getEntity().m_9236_().m_5776_()) {
			DismembermentEngine.recordAttackCharge(event.getEntity());
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		
		if (entity.m_9236_().m_5776_() || !McgConfig.ENABLE_GORE.get()) {
			return;
		}
		
		Optional<AnatomyProfile> resolved = AnatomyProfiles.resolve(entity);
		
		if (resolved.isEmpty()) {
			return;
		}
		
		AnatomyProfile profile = resolved.get();
		
		// movementPenalty maps this count to the speed multiplier; zero removes the modifier.
		int mobilityLimbsMissing = DismembermentData.missingMobilityLimbCount(entity, profile);
		
		updateModifier(entity.m_21051_(Attributes.f_22279_), LEG_SPEED_MODIFIER_ID, "mcg missing mobility limbs", movementPenalty(profile.bodyPlan(), mobilityLimbsMissing));
		
		int armsMissing = DismembermentData.missingArmCount(entity);
		
		// MULTIPLY_TOTAL scales by one plus the amount: one missing arm gives -0.42, so damage
		// becomes 0.58 of normal, and two or more give -1.0, which zeroes it.
		double damageMultiplier = armsMissing == 0 ? 0.0 : (armsMissing == 1 ? -0.42 : -1.0);
		
		updateModifier(entity.m_21051_(Attributes.f_22281_), ARM_DAMAGE_MODIFIER_ID, "mcg missing arms", damageMultiplier);
		
		// The target is cleared on every tick rather than once, because the mob can pick a new one
		// between ticks.
		if (DismembermentData.isHeadless(entity) && entity instanceof Mob mob && !McgConfig.HEADLESS_MOBS_CAN_TARGET.get()) {
			if (mob.m_5448_() != null) {
				mob.m_6710_(null);
				mob.m_21573_().m_26573_();
			}
			mob.m_21561_(false);
			dealHeadlessContactDamage(mob);
		}
		
		// The pose is re-forced every tick, and propulsion is only added when m_20072_ is false.
		if (DismembermentData.isCrawling(entity)) {
			forceCrawlingPose(entity);
			if (!entity.m_20072_()) {
				addCrawlPropulsion(entity, profile);
			}
		}

		// Bleeding and drips run for every profiled entity, whether or not it crawls or is
		// headless.
		tickBleeding(entity);
		emitFreshWoundDrips(entity, profile);
	}
	
	@SubscribeEvent
	public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
		if (!McgConfig.ENABLE_GORE.get() || event.getEntity().m_9236_().m_5776_()) {
			return;
		}
		// This complements the tick handler: a target chosen between ticks is replaced with null
		// as it is set.
		if (AnatomyProfiles.resolve(event.getEntity()).isPresent() && DismembermentData.isHeadless(event.getEntity()) && !McgConfig.HEADLESS_MOBS_CAN_TARGET.get()) {
			event.setNewTarget(null);
		}
	}
	
	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (event.getLevel().m_5776_() || !(event.getTarget() instanceof LivingEntity living) || AnatomyProfiles.resolve(living).isEmpty()) {
			return;
		}
		
		ItemStack held = event.getItemStack();

		// Bandaging a wound stops the bleeding
		if (held.m_150930_(Items.f_42516_)) {
			// If nothing was bleeding, the event is left alone and the item is not used up.
			if (!DismembermentData.stopBleeding(living)) {
				return;
			}
			consumeHeldItem(event.getEntity(), held);
			playBandageEffect((ServerLevel) event.getLevel(), living);
			finishInteraction(event);
			return;
		}

		// The potion is only used when at least one part is missing, so a whole body never wastes
		// it.
		if (held.m_150930_(McgItems.LIMB_REGENERATION_POTION.get()) && DismembermentData.missingMask(living) != 0) {
			ServerLevel level = (ServerLevel) event.getLevel();
			// The effect must come before regenerateAll, because it draws particles only at parts
			// still marked missing.
			playRegenerationEffect(level, living);
			// The crawl state is read before regeneration, which clears it, to decide whether the
			// standing pose must be restored.
			boolean wasCrawling = DismembermentData.isCrawling(living);
			DismembermentData.regenerateAll(living);
			if (wasCrawling && !living.m_20072_()) {
				living.m_20282_(false);
				living.m_20124_(Pose.STANDING);
			}
			// m_6210_ and the sync run after the data change, so both see the regenerated state.
			living.m_6210_();
			McgNetwork.sync(living);
			consumePotion(event.getEntity(), held);
			finishInteraction(event);
		}
	}
	
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity entity = event.getEntity();
		
		if (entity.m_9236_().m_5776_() || !McgConfig.ENABLE_GORE.get()) {
			return;
		}
		
		// A corpse is spawned only for entities with a profile and only in a ServerLevel.
		if (entity.m_9236_() instanceof ServerLevel level && AnatomyProfiles.resolve(entity).isPresent()) {
			CorpseEntity.spawn(level, entity);
		}
	}
	
	/**
	 * Returns a MULTIPLY_TOTAL amount. A quadruped loses 0.18, 0.42, 0.72 and then 0.86 of its
	 * speed as legs go. A humanoid missing one limb falls through to -0.42, and missing two or
	 * more gets -0.52. Other plans get -0.42 for one and -0.68 beyond that.
	 */
	private static double movementPenalty(BodyPlan bodyPlan, int missing) {
		if (missing <= 0) {
			return 0.0;
		}
		if (bodyPlan == BodyPlan.QUADRUPED) {
			return switch (missing) {
				case 1 -> -0.18;
				case 2 -> -0.42;
				case 3 -> -0.72;
				default -> -0.86;
			};
		}
		if (bodyPlan == BodyPlan.HUMANOID && missing >= 2) {
			return -0.52;
		}
		return missing == 1 ? -0.42 : -0.68;
	}

	@SubscribeEvent
	public static void onEntitySize(EntityEvent.Size event) {
		if (!(event.getEntity() instanceof LivingEntity entity)) {
			return;
		}
		// Both branches scale from the standing dimensions, so the result does not compound across
		// size events.
		EntityDimensions standing = entity.m_6972_(Pose.STANDING);
		if (DismembermentData.isCrawling(entity)) {
			boolean quadruped = AnatomyProfiles.resolve(entity).filter(profile -> profile.bodyPlan() == BodyPlan.QUADRUPED).isPresent();
			// Example for a humanoid 0.6 wide and 1.95 tall: width max(0.87, 1.521) = 1.521,
			// height max(0.54, 0.585) = 0.585, and eye height 0.585 × 0.52 ≈ 0.304.
			float width = quadruped ? Math.max(standing.f_20377_ * 1.15F, standing.f_20378_ * 0.72F) : Math.max(standing.f_20377_ * 1.45F, standing.f_20378_ * 0.78F);
			float height = Math.max(standing.f_20377_ * 0.9F, standing.f_20378_ * 0.30F);
			event.setNewSize(EntityDimensions.m_20395_(width, height), false);
			event.setNewEyeHeight(height * 0.52F);
			return;
		}
		// Quadrupeds missing three or more legs sag closer to the ground
		AnatomyProfiles.resolve(entity).filter(profile -> profile.bodyPlan() == BodyPlan.QUADRUPED).ifPresent(profile -> {
			int mobilityLimbsMissing = DismembermentData.missingMobilityLimbCount(entity, profile);
			if (mobilityLimbsMissing < 3) {
				return;
			}
			// Width is kept. Example for a quadruped 0.9 wide and 1.4 tall with four legs gone:
			// height max(0.585, 0.77) = 0.77, and eye height ≈ 0.524.
			float heightScale = mobilityLimbsMissing >= 4 ? 0.55F : 0.72F;
			float height = Math.max(standing.f_20377_ * 0.65F, standing.f_20378_ * heightScale);
			event.setNewSize(EntityDimensions.m_20395_(standing.f_20377_, height), false);
			event.setNewEyeHeight(height * 0.68F);
		});
	}

	private static void forceCrawlingPose(LivingEntity entity) {
		entity.m_6858_(false);
		entity.m_20282_(true);
		// The pose is set only when it differs from the current one.
		if (entity.m_20089_() != Pose.SWIMMING) {
			entity.m_20124_(Pose.SWIMMING);
		}
	}

	// Pushes a crawling mob toward its move target in small pulses, capped at a body-plan specific speed
	private static void addCrawlPropulsion(LivingEntity entity, AnatomyProfile profile) {
		// Requires a Mob that m_20096_ reports true for and whose move control reports an active
		// target.
		if (!(entity instanceof Mob mob) || !entity.m_20096_() || !mob.m_21566_().m_24995_()) {
			return;
		}
		// A flat vector to the move-control position; vertical motion is left to the existing
		// velocity.
		Vec3 desired = new Vec3(mob.m_21566_().m_25000_() - entity.m_20185_(), 0.0, mob.m_21566_().m_25002_() - entity.m_20189_());
		// Within 0.01 blocks (squared length 0.0001), no push is made, which also avoids
		// normalizing a near-zero vector.
		if (desired.m_82556_() < 0.0001) {
			return;
		}
		// The pulse swings between 0.013 and 0.021 as the tick count advances. Quadrupeds scale it
		// by 0.55, to about 0.007–0.012, under a 0.07 cap.
		double pulse = 0.013 + 0.008 * (0.5 + 0.5 * Math.sin(entity.f_19797_ * 0.72));
		double maxSpeed = profile.bodyPlan() == BodyPlan.QUADRUPED ? 0.07 : 0.17;
		if (profile.bodyPlan() == BodyPlan.HUMANOID) {
			pulse *= McgTuning.HUMANOID_CRAWL_SPEED_MULTIPLIER;
			maxSpeed *= McgTuning.HUMANOID_CRAWL_SPEED_MULTIPLIER;
		}
		if (profile.bodyPlan() == BodyPlan.QUADRUPED) {
			pulse *= 0.55;
		}
		// The pulse is added to the current velocity, then only the horizontal part is clamped to
		// maxSpeed; vertical speed is kept as is.
		Vec3 motion = entity.m_20184_().m_82549_(desired.m_82541_().m_82490_(pulse));
		Vec3 horizontal = new Vec3(motion.f_82479_, 0.0, motion.f_82481_);
		if (horizontal.m_82556_() > maxSpeed * maxSpeed) {
			horizontal = horizontal.m_82541_().m_82490_(maxSpeed);
		}
		entity.m_20334_(horizontal.f_82479_, motion.f_82480_, horizontal.f_82481_);
		entity.f_19812_ = true;
	}

	private static void dealHeadlessContactDamage(Mob mob) {
		// A mob missing both arms does no contact damage, and hits are spaced by the cooldown.
		if (DismembermentData.missingArmCount(mob) >= 2 || !DismembermentData.contactDamageReady(mob, HEADLESS_CONTACT_DAMAGE_COOLDOWN)) {
			return;
		}

		AttributeInstance attackDamage = mob.m_21051_(Attributes.f_22281_);
		// This reads the value after the arm modifier, so a zeroed damage value stops here.
		if (attackDamage == null || attackDamage.m_22135_() <= 0.0) {
			return;
		}

		// The box is grown by 0.12 horizontally and 0.04 vertically, so only near-touching players
		// that pass the candidate filter count.
		for (Player player : mob.m_9236_().m_6443_(Player.class, mob.m_20191_().m_82377_(0.12, 0.04, 0.12), candidate -> candidate.m_6084_() && !candidate.m_7500_() && !candidate.m_5833_())) {
			// At most one player is hurt per call. The cooldown starts only when m_6469_ accepts
			// the hit.
			if (player.m_6469_(mob.m_9236_().m_269111_().m_269364_(mob), (float) attackDamage.m_22135_())) {
				DismembermentData.recordContactDamage(mob);
				return;
			}
		}
	}

	private static void tickBleeding(LivingEntity entity) {
		if (!DismembermentData.isBleeding(entity)) {
			return;
		}
		// Bleeding ends outright for the f_21641_ mob type or once no part is missing.
		if (entity.m_6336_() == MobType.f_21641_ || DismembermentData.missingMask(entity) == 0) {
			DismembermentData.stopBleeding(entity);
			return;
		}
		// Non-fatal bleeding stops at bleedStopHealth instead of dealing damage.
		if (!DismembermentData.isFatalBleeding(entity) && entity.m_21223_() <= DismembermentData.bleedStopHealth(entity)) {
			DismembermentData.stopBleeding(entity);
			return;
		}
		if (!DismembermentData.isBleedDamageDue(entity)) {
			return;
		}

		float damage = DismembermentData.bleedDamage(entity);
		// This check looks ahead, so non-fatal bleeding never takes health to or below
		// bleedStopHealth. For example, with a threshold of 4, health of 5 and damage of 1,
		// bleeding stops without the hit.
		if (!DismembermentData.isFatalBleeding(entity) && entity.m_21223_() - damage <= DismembermentData.bleedStopHealth(entity)) {
			DismembermentData.stopBleeding(entity);
			return;
		}

		// The next bleed tick is scheduled before damage is applied, so the timing holds even if
		// m_6469_ rejects the hit.
		DismembermentData.scheduleNextBleedDamage(entity);
		entity.m_6469_(entity.m_9236_().m_269111_().m_269264_(), damage);
	}

	private static void emitFreshWoundDrips(LivingEntity entity, AnatomyProfile profile) {
		long age = DismembermentData.ticksSinceLastSever(entity);
		boolean active = entity.m_6336_() != MobType.f_21641_ && DismembermentData.isBleeding(entity);
		// An active bleeder drips every 12 ticks at any wound age. Otherwise drips fire every 9
		// ticks, and only within 160 ticks of the last sever.
		if (!active && age > 160L || entity.f_19797_ % (active ? 12 : 9) != 0 || !(entity.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		// Past this point, an entity that is not bleeding only drips when it is undead.
		if (entity.m_6336_() != MobType.f_21641_ && !active) {
			return;
		}

		Vec3 attachment = AnatomyGeometry.attachmentPoint(entity, DismembermentData.lastSeveredPart(entity), profile.bodyPlan());
		// Skeletons also need a multiple of 27 on top of the outer gate. That gives every 27 ticks
		// when not bleeding and every 108 ticks when bleeding.
		if (entity instanceof AbstractSkeleton) {
			if (entity.f_19797_ % 27 == 0) {
				level.m_8767_(ParticleTypes.f_123759_, attachment.f_82479_, attachment.f_82480_, attachment.f_82481_, 2, 0.12, 0.08, 0.12, 0.01);
			}
			return;
		}

		// The particle spread scales with entity width, so large bodies scatter drops wider.
		level.m_8767_(McgParticles.BLOOD_DROP.get(), attachment.f_82479_, attachment.f_82480_, attachment.f_82481_, 2, entity.m_20205_() * 0.18, 0.05, entity.m_20205_() * 0.18, 0.025);
	}
	
	private static void playBandageEffect(ServerLevel level, LivingEntity living) {
		// orElseThrow finds a profile here, because onEntityInteract returns before this point for
		// entities without one.
		Vec3 attachment = AnatomyGeometry.attachmentPoint(living, DismembermentData.lastSeveredPart(living), AnatomyProfiles.resolve(living).orElseThrow().bodyPlan());
		level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42516_)), attachment.f_82479_, attachment.f_82480_, attachment.f_82481_, 10, 0.18, 0.12, 0.18, 0.025);
		level.m_5594_(null, living.m_20183_(), SoundEvents.f_12642_, SoundSource.NEUTRAL, 0.8F, 1.15F);
	}

	private static void playRegenerationEffect(ServerLevel level, LivingEntity living) {
		AnatomyProfile profile = AnatomyProfiles.resolve(living).orElseThrow();
		// There is one particle burst per missing part, placed at that part's attachment point.
		for (BodyPart part : BodyPart.values()) {
			if (DismembermentData.isMissing(living, part)) {
				Vec3 attachment = AnatomyGeometry.attachmentPoint(living, part, profile.bodyPlan());
				level.m_8767_(ParticleTypes.f_123767_, attachment.f_82479_, attachment.f_82480_, attachment.f_82481_, 18, 0.22, 0.22, 0.22, 0.08);
			}
		}
		level.m_5594_(null, living.m_20183_(), SoundEvents.f_12513_, SoundSource.NEUTRAL, 0.9F, 1.25F);
	}

	private static void consumeHeldItem(Player player, ItemStack stack) {
		// The stack shrinks by one unless the f_35937_ ability flag is set.
		if (!player.m_150110_().f_35937_) {
			stack.m_41774_(1);
		}
	}

	private static void consumePotion(Player player, ItemStack stack) {
		if (player.m_150110_().f_35937_) {
			return;
		}
		stack.m_41774_(1);
		ItemStack bottle = new ItemStack(Items.f_42590_);
		// The empty bottle goes to m_19983_ when m_36356_ returns false.
		if (!player.m_36356_(bottle)) {
			player.m_19983_(bottle);
		}
	}

	private static void finishInteraction(PlayerInteractEvent.EntityInteract event) {
		event.getEntity().m_21011_(event.getHand(), true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		// Cancelling with a SUCCESS result keeps the interaction from continuing past this
		// handler.
		event.setCanceled(true);
	}
	
	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		// Only entities with at least one missing part are synced; whole bodies need no extra
		// data.
		if (event.getEntity() instanceof ServerPlayer player && event.getTarget() instanceof LivingEntity living && DismembermentData.missingMask(living) != 0) {
			McgNetwork.syncTo(player, living);
		}
	}
	
	// Keeps a transient multiplier in sync with the wanted amount; zero removes it
	private static void updateModifier(AttributeInstance attribute, UUID id, String name, double amount) {
		// Entities without this attribute are skipped.
		if (attribute == null) {
			return;
		}
		
		AttributeModifier current = attribute.m_22111_(id);
		
		if (amount == 0.0) {
			if (current != null) {
				attribute.m_22120_(id);
			}
			return;
		}
		
		// The old modifier is removed before the new one is added, so the same id is never present
		// twice.
		if (current == null || current.m_22218_() != amount) {
			if (current != null) {
				attribute.m_22120_(id);
			}
			attribute.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
		}
	}
	
	private CommonEvents() {
	}
}
