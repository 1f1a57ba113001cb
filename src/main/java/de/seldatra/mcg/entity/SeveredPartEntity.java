/*
 * Defines a non-living entity for one body part cut from a mob. spawn records the part, the
 * source's registry id, baby flag, MobAppearance token and UUID in synced slots, places it at the
 * part's attachment point from AnatomyGeometry and throws it outward with some randomness. Each
 * step applies hand-written motion and drag, and the entity removes itself when its age f_19797_
 * reaches the synced lifetime, with fadeAlpha driving a fade over the last ticks. Synced values
 * and the age are saved to tags and restored on load.
 */
package de.seldatra.mcg.entity;

import de.seldatra.mcg.anatomy.AnatomyGeometry;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.BodyPlan;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.registry.McgEntities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Physical remains of a body part severed from a mob.
 */
public final class SeveredPartEntity extends Entity {

    /**
     * The part travels and is saved as its BodyPart ordinal, so reordering BodyPart constants
     * changes which part existing fragments show.
     */
    private static final EntityDataAccessor<Integer> PART = SynchedEntityData.m_135353_(SeveredPartEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<String> SOURCE_TYPE = SynchedEntityData.m_135353_(SeveredPartEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Integer> LIFETIME = SynchedEntityData.m_135353_(SeveredPartEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> BABY = SynchedEntityData.m_135353_(SeveredPartEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<String> APPEARANCE = SynchedEntityData.m_135353_(SeveredPartEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Optional<UUID>> SOURCE_UUID = SynchedEntityData.m_135353_(SeveredPartEntity.class, EntityDataSerializers.f_135041_);

    private static final String PART_KEY = "part";
    private static final String SOURCE_TYPE_KEY = "source_type";
    private static final String LIFETIME_KEY = "lifetime";
    private static final String BABY_KEY = "baby";
    private static final String APPEARANCE_KEY = "appearance";
    private static final String SOURCE_UUID_KEY = "source_uuid";
    private static final String AGE_KEY = "age";

    public SeveredPartEntity(EntityType<? extends SeveredPartEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Spawns a severed part at its attachment point on the source and gives it a small outward impulse.
     */
    public static void spawn(ServerLevel level, LivingEntity source, BodyPart part, BodyPlan bodyPlan) {
        // Creation can return null; then no fragment appears for this part.
        SeveredPartEntity entity = McgEntities.SEVERED_PART.get().m_20615_(level);
        if (entity == null) return;

        entity.f_19804_.m_135381_(PART, part.ordinal());
        ResourceLocation sourceType = BuiltInRegistries.f_256780_.m_7981_(source.m_6095_());
        entity.f_19804_.m_135381_(SOURCE_TYPE, sourceType.toString());
        entity.f_19804_.m_135381_(LIFETIME, McgConfig.SEVERED_PART_LIFETIME.get());
        entity.f_19804_.m_135381_(BABY, source.m_6162_());
        entity.f_19804_.m_135381_(APPEARANCE, MobAppearance.capture(source));
        entity.f_19804_.m_135381_(SOURCE_UUID, Optional.of(source.m_20148_()));

        Vec3 anchor = AnatomyGeometry.attachmentPoint(source, part, bodyPlan);
        // Placed at the attachment point, facing the source's m_146908_ with zero pitch.
        entity.m_7678_(anchor.f_82479_, anchor.f_82480_, anchor.f_82481_, source.m_146908_(), 0.0F);

        // The throw direction is the horizontal offset from the source's position to the anchor,
        // so a part anchored off to one side flies toward that side. If that offset is nearly zero
        // (below 1.0E-4), a direction is derived from source.m_20154_() and the up vector via
        // m_82537_; if that is also below the threshold, +X is used, otherwise the result is
        // normalised.
        Vec3 outward = anchor.m_82546_(source.m_20182_());
        outward = new Vec3(outward.f_82479_, 0.0D, outward.f_82481_);
        if (outward.m_82556_() < 1.0E-4D) {
            outward = source.m_20154_().m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        }
        if (outward.m_82556_() < 1.0E-4D) {
            outward = new Vec3(1.0D, 0.0D, 0.0D);
        } else {
            outward = outward.m_82541_();
        }
        // Impulse is 0.12 along the outward direction, horizontal jitter of (r - 0.5) * 0.05 per
        // axis, and 0.16 to 0.24 upward; with every draw r at 0.5 the part leaves at 0.12 outward
        // and 0.20 up.
        Vec3 ejection = outward.m_82490_(0.12D)
                .m_82520_((level.f_46441_.m_188500_() - 0.5D) * 0.05D, 0.16D + level.f_46441_.m_188500_() * 0.08D,
                        (level.f_46441_.m_188500_() - 0.5D) * 0.05D);

        // A quarter of the source's own motion is added, so parts from a moving mob keep some of
        // its momentum.
        entity.m_20256_(source.m_20184_().m_82490_(0.25D).m_82549_(ejection));
        level.m_7967_(entity);
    }

    public BodyPart bodyPart() {
        int ordinal = f_19804_.m_135370_(PART);
        BodyPart[] values = BodyPart.values();
        // Any ordinal outside BodyPart's range, such as -1 or one past the last constant, falls
        // back to HEAD instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : BodyPart.HEAD;
    }

    public ResourceLocation sourceType() {
        return ResourceLocation.m_135820_(f_19804_.m_135370_(SOURCE_TYPE));
    }

    public int lifetime() {
        return f_19804_.m_135370_(LIFETIME);
    }

    public boolean cameFromBaby() {
        return f_19804_.m_135370_(BABY);
    }

    public String appearance() {
        return f_19804_.m_135370_(APPEARANCE);
    }

    public Optional<UUID> sourceUuid() {
        return f_19804_.m_135370_(SOURCE_UUID);
    }

    /**
     * Opacity of the fragment near the end of its lifetime.
     */
    public float fadeAlpha() {
        // The fade window is a quarter of the lifetime clamped to 10..60 ticks: lifetime 400 gives
        // 60, so age 370 leaves 30 remaining and alpha 0.5; lifetime 20 gives max(10, 5) = 10.
        // Negative remaining clamps to 0.
        int fadeTicks = Math.min(60, Math.max(10, lifetime() / 4));
        int remaining = lifetime() - f_19797_;
        return remaining >= fadeTicks ? 1.0F : Math.max(0.0F, (float) remaining / fadeTicks);
    }

    @Override
    protected void m_8097_() {
        // Defaults hold until spawn or a load overwrites them; 400 matches the lifetime fallback
        // on load.
        f_19804_.m_135372_(PART, BodyPart.HEAD.ordinal());
        f_19804_.m_135372_(SOURCE_TYPE, "minecraft:zombie");
        f_19804_.m_135372_(LIFETIME, 400);
        f_19804_.m_135372_(BABY, Boolean.FALSE);
        f_19804_.m_135372_(APPEARANCE, "");
        f_19804_.m_135372_(SOURCE_UUID, Optional.empty());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Once the age reaches the lifetime the fragment calls m_146870_ and skips movement for
        // this step.
        if (f_19797_ >= lifetime()) {
            m_146870_();
            return;
        }
        Vec3 motion = m_20184_();
        // Under m_20069_ velocity is scaled by 0.78 and lifted by 0.018, a faster rise than the
        // corpse's; otherwise 0.04 is taken from vertical speed unless m_20068_ or m_20096_ holds.
        if (m_20069_()) {
            motion = motion.m_82490_(0.78D).m_82520_(0.0D, 0.018D, 0.0D);
        } else if (!m_20068_() && !m_20096_()) {
            motion = motion.m_82520_(0.0D, -0.04D, 0.0D);
        }
        m_20256_(motion);
        m_6478_(MoverType.SELF, motion);
        if (m_20096_()) {
            // On the ground vertical speed is dropped and each horizontal axis keeps 0.52,
            // snapping to 0 once below 0.004 so the part stops instead of creeping: 0.1 goes
            // 0.052, 0.027, 0.014, 0.0073, 0.0038, then 0.
            double x = Math.abs(motion.f_82479_) < 0.004D ? 0.0D : motion.f_82479_ * 0.52D;
            double z = Math.abs(motion.f_82481_) < 0.004D ? 0.0D : motion.f_82481_ * 0.52D;
            m_20334_(x, 0.0D, z);
        } else {
            // In the air all three axes keep 0.98 each step as drag.
            m_20334_(motion.f_82479_ * 0.98D, motion.f_82480_ * 0.98D, motion.f_82481_ * 0.98D);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The part ordinal is stored unchecked here; bodyPart() guards against out-of-range values
        // when it is read.
        this.f_19804_.m_135381_(PART, tag.m_128451_(PART_KEY));
        this.f_19804_.m_135381_(SOURCE_TYPE, tag.m_128461_(SOURCE_TYPE_KEY));
        // Lifetime falls back to 400 and the UUID to empty when their keys are absent; restoring
        // the age keeps expiry and fade where they were.
        this.f_19804_.m_135381_(LIFETIME, tag.m_128441_(LIFETIME_KEY) ? tag.m_128451_(LIFETIME_KEY) : 400);
        this.f_19804_.m_135381_(BABY, tag.m_128471_(BABY_KEY));
        this.f_19804_.m_135381_(APPEARANCE, tag.m_128461_(APPEARANCE_KEY));
        this.f_19804_.m_135381_(SOURCE_UUID, tag.m_128403_(SOURCE_UUID_KEY) ? Optional.of(tag.m_128342_(SOURCE_UUID_KEY)) : Optional.empty());
        this.f_19797_ = tag.m_128451_(AGE_KEY);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_(PART_KEY, this.f_19804_.m_135370_(PART));
        tag.m_128359_(SOURCE_TYPE_KEY, this.f_19804_.m_135370_(SOURCE_TYPE));
        tag.m_128405_(LIFETIME_KEY, this.f_19804_.m_135370_(LIFETIME));
        tag.m_128379_(BABY_KEY, this.f_19804_.m_135370_(BABY));
        tag.m_128359_(APPEARANCE_KEY, this.f_19804_.m_135370_(APPEARANCE));
        // The UUID is written only when present, matching the load side that checks for it first.
        this.f_19804_.m_135370_(SOURCE_UUID).ifPresent(uuid -> tag.m_128362_(SOURCE_UUID_KEY, uuid));
        tag.m_128405_(AGE_KEY, this.f_19797_);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets clients create this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
