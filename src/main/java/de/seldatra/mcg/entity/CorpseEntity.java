/*
 * Defines a non-living entity that stands in for a killed mob. spawn copies the source's registry
 * id, missing-part mask, baby flag, MobAppearance token and UUID into synced slots, places the
 * corpse at the source and hands it a fraction of the source's motion. Each step it moves under
 * hand-written motion rules and removes itself once its age f_19797_ reaches the synced lifetime,
 * while fadeAlpha lets a renderer fade it over the final ticks. The slots and the age are written
 * to save tags and read back, so a reloaded corpse resumes its remaining lifetime.
 */
package de.seldatra.mcg.entity;

import de.seldatra.mcg.anatomy.DismembermentData;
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
 * Visual remnant of a killed mob. Carries enough of the source to reproduce its look.
 */
public final class CorpseEntity extends Entity {

    /** Length of the vanilla death animation in ticks. */
    public static final int VANILLA_DEATH_ANIMATION_TICKS = 20;

    /**
     * Each accessor is a synced slot. Every one gets a default in defineSynchedData and has a
     * matching tag key below for saving and loading.
     */
    private static final EntityDataAccessor<String> SOURCE_TYPE = SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Integer> MISSING_MASK = SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> LIFETIME = SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> BABY = SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<String> APPEARANCE = SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Optional<UUID>> SOURCE_UUID = SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135041_);

    /**
     * Loading looks values up by exactly these strings, so renaming one makes existing saves lose
     * that value on load.
     */
    private static final String SOURCE_TYPE_KEY = "source_type";
    private static final String MISSING_MASK_KEY = "missing_mask";
    private static final String LIFETIME_KEY = "lifetime";
    private static final String BABY_KEY = "baby";
    private static final String APPEARANCE_KEY = "appearance";
    private static final String SOURCE_UUID_KEY = "source_uuid";
    private static final String AGE_KEY = "age";

    public CorpseEntity(EntityType<? extends CorpseEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Spawns a corpse at the source's death position.
     */
    public static void spawn(ServerLevel level, LivingEntity source) {
        // Creation can return null, in which case the source simply leaves no corpse.
        CorpseEntity corpse = McgEntities.CORPSE.get().m_20615_(level);
        if (corpse == null) return;
        // Stored as the registry id string, e.g. "minecraft:zombie", and parsed back on each
        // sourceType call.
        ResourceLocation sourceType = BuiltInRegistries.f_256780_.m_7981_(source.m_6095_());
        corpse.f_19804_.m_135381_(SOURCE_TYPE, sourceType.toString());
        corpse.f_19804_.m_135381_(MISSING_MASK, DismembermentData.missingMask(source));
        // The death animation occupies the first 20 ticks, so the lifetime is extended by that much.
        corpse.f_19804_.m_135381_(LIFETIME, McgConfig.CORPSE_LIFETIME.get() + VANILLA_DEATH_ANIMATION_TICKS);
        corpse.f_19804_.m_135381_(BABY, source.m_6162_());
        corpse.f_19804_.m_135381_(APPEARANCE, MobAppearance.capture(source));
        corpse.f_19804_.m_135381_(SOURCE_UUID, Optional.of(source.m_20148_()));
        // Placed at the source's coordinates with f_20883_ as facing and zero pitch; only 0.18 of
        // the source's motion carries over, so a knockback of 1.0 per tick starts the corpse at
        // 0.18.
        corpse.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.f_20883_, 0.0F);
        corpse.m_20256_(source.m_20184_().m_82490_(0.18D));
        // Every slot is filled before the entity is added, so it enters the level already
        // describing its source.
        level.m_7967_(corpse);
    }

    public ResourceLocation sourceType() {
        return ResourceLocation.m_135820_(f_19804_.m_135370_(SOURCE_TYPE));
    }

    public int missingMask() {
        return f_19804_.m_135370_(MISSING_MASK);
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
     * Whether the vanilla death animation has played out.
     */
    public boolean deathAnimationFinished() {
        return f_19797_ >= VANILLA_DEATH_ANIMATION_TICKS;
    }

    /**
     * Opacity of the corpse near the end of its lifetime.
     */
    public float fadeAlpha() {
        // The fade window is a quarter of the lifetime minus the animation ticks, clamped to
        // 20..80. With lifetime 420: settleTicks 400, fadeTicks min(80, max(20, 100)) = 80, so
        // alpha stays 1 until age 340 and is 40/80 = 0.5 at age 380. With lifetime 60: settleTicks
        // 40, fadeTicks 20. Past the lifetime remaining goes negative and the result clamps to 0.
        int remaining = lifetime() - f_19797_;
        int settleTicks = Math.max(VANILLA_DEATH_ANIMATION_TICKS, lifetime() - VANILLA_DEATH_ANIMATION_TICKS);
        int fadeTicks = Math.min(80, Math.max(VANILLA_DEATH_ANIMATION_TICKS, settleTicks / 4));
        return remaining >= fadeTicks ? 1.0F : Math.max(0.0F, (float) remaining / fadeTicks);
    }

    @Override
    protected void m_8097_() {
        // Defaults hold until spawn or a load overwrites them; 420 matches the fallback used when
        // a tag has no lifetime.
        f_19804_.m_135372_(SOURCE_TYPE, "minecraft:zombie");
        f_19804_.m_135372_(MISSING_MASK, 0);
        f_19804_.m_135372_(LIFETIME, 420);
        f_19804_.m_135372_(BABY, Boolean.FALSE);
        f_19804_.m_135372_(APPEARANCE, "");
        f_19804_.m_135372_(SOURCE_UUID, Optional.empty());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Once the age reaches the lifetime the entity calls m_146870_ and skips all movement for
        // this step.
        if (f_19797_ >= lifetime()) {
            m_146870_();
            return;
        }
        Vec3 motion = m_20184_();
        // Under m_20069_ velocity is scaled by 0.72 and lifted by 0.012, so it slowly rises;
        // otherwise 0.04 is taken from vertical speed unless m_20068_ or m_20096_ holds.
        if (m_20069_()) {
            motion = motion.m_82490_(0.72D).m_82520_(0.0D, 0.012D, 0.0D);
        } else if (!m_20068_() && !m_20096_()) {
            motion = motion.m_82520_(0.0D, -0.04D, 0.0D);
        }
        m_6478_(MoverType.SELF, motion);
        // After moving, a grounded corpse drops vertical speed and keeps 0.36 of horizontal speed
        // (0.5 becomes 0.18, then 0.065), so it settles in a few steps; in the air all motion
        // keeps 0.98 as drag.
        if (m_20096_()) {
            m_20334_(motion.f_82479_ * 0.36D, 0.0D, motion.f_82481_ * 0.36D);
        } else {
            m_20256_(motion.m_82490_(0.98D));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Lifetime falls back to 420 and the UUID to empty when their keys are absent; restoring
        // the age keeps expiry and fade where they were.
        this.f_19804_.m_135381_(SOURCE_TYPE, tag.m_128461_(SOURCE_TYPE_KEY));
        this.f_19804_.m_135381_(MISSING_MASK, tag.m_128451_(MISSING_MASK_KEY));
        this.f_19804_.m_135381_(LIFETIME, tag.m_128441_(LIFETIME_KEY) ? tag.m_128451_(LIFETIME_KEY) : 420);
        this.f_19804_.m_135381_(BABY, tag.m_128471_(BABY_KEY));
        this.f_19804_.m_135381_(APPEARANCE, tag.m_128461_(APPEARANCE_KEY));
        this.f_19804_.m_135381_(SOURCE_UUID, tag.m_128403_(SOURCE_UUID_KEY) ? Optional.of(tag.m_128342_(SOURCE_UUID_KEY)) : Optional.empty());
        this.f_19797_ = tag.m_128451_(AGE_KEY);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128359_(SOURCE_TYPE_KEY, this.f_19804_.m_135370_(SOURCE_TYPE));
        tag.m_128405_(MISSING_MASK_KEY, this.f_19804_.m_135370_(MISSING_MASK));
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
