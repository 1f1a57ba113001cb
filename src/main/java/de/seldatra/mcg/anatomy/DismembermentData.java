/*
 * Keeps each entity's dismemberment state in a compound stored under mcg_dismemberment inside the
 * entity's persistent data. It holds a bitmask of missing parts built from BodyPart.mask(),
 * running trauma per part, when and which part was last severed, bleeding settings and the last
 * contact-damage tick. Every accessor goes through data(), which creates the compound on first
 * use. Trauma builds up through addTrauma until sever sets the part's bit and drops that part's
 * trauma. startBleeding fixes the bleed outcome, and isBleedDamageDue compares the current tick
 * with the time stored by startBleeding or scheduleNextBleedDamage.
 */
package de.seldatra.mcg.anatomy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public final class DismembermentData {

    private static final String ROOT_KEY = "mcg_dismemberment";
    private static final String MISSING_MASK_KEY = "missing_mask";
    private static final String TRAUMA_KEY = "trauma";
    private static final String LAST_SEVER_TICK_KEY = "last_sever_tick";
    private static final String LAST_SEVER_PART_KEY = "last_sever_part";
    private static final String BLEEDING_KEY = "bleeding";
    private static final String FATAL_BLEEDING_KEY = "fatal_bleeding";
    private static final String BLEED_STOP_HEALTH_KEY = "bleed_stop_health";
    private static final String BLEED_DAMAGE_KEY = "bleed_damage";
    private static final String NEXT_BLEED_TICK_KEY = "next_bleed_tick";
    private static final String LAST_CONTACT_DAMAGE_TICK_KEY = "last_contact_damage_tick";

    public static int missingMask(LivingEntity entity) {
        return data(entity).m_128451_(MISSING_MASK_KEY);
    }

    public static boolean isMissing(LivingEntity entity, BodyPart part) {
        return (missingMask(entity) & part.mask()) != 0;
    }

    /**
     * Returns false and changes nothing when the part is already missing, so a repeat call neither
     * moves the last-sever tick nor clears trauma again. After setting the bit it records the
     * current tick and the part's ordinal, which lastSeveredPart reads back.
     */
    public static boolean sever(LivingEntity entity, BodyPart part) {
        CompoundTag data = data(entity);
        int oldMask = data.m_128451_(MISSING_MASK_KEY);
        if ((oldMask & part.mask()) != 0) {
            return false;
        }
        data.m_128405_(MISSING_MASK_KEY, oldMask | part.mask());
        data.m_128356_(LAST_SEVER_TICK_KEY, entity.m_9236_().m_46467_());
        data.m_128405_(LAST_SEVER_PART_KEY, part.ordinal());
        trauma(entity).m_128473_(part.serializedName());
        return true;
    }

    /**
     * Adds to the part's entry in the trauma compound and returns the new total for comparison
     * with a threshold; sever and regenerateAll clear the total.
     */
    public static float addTrauma(LivingEntity entity, BodyPart part, float amount) {
        CompoundTag trauma = trauma(entity);
        float updated = trauma.m_128457_(part.serializedName()) + amount;
        trauma.m_128350_(part.serializedName(), updated);
        return updated;
    }

    /**
     * Overwrites the whole mask without touching trauma, bleeding or the last-sever fields.
     */
    public static void setMissingMask(LivingEntity entity, int mask) {
        data(entity).m_128405_(MISSING_MASK_KEY, mask);
    }

    /**
     * More missing parts mean a higher fatal chance and heavier bleeding: with two parts missing
     * the chance is 0.20 + 2 * 0.15 = 0.50, and four or more reach the 0.75 cap. Bleed damage is
     * 0.75 to 1.25 plus 0.25 for each missing part beyond the first.
     */
    public static void startBleeding(LivingEntity entity) {
        CompoundTag data = data(entity);
        int missingParts = Integer.bitCount(data.m_128451_(MISSING_MASK_KEY));
        float fatalChance = Math.min(0.75F, 0.20F + missingParts * 0.15F);
        boolean wasBleeding = data.m_128471_(BLEEDING_KEY);
        // Once fatal, a later call keeps it fatal, because the stored flag is ORed in before the
        // new roll.
        boolean fatal = data.m_128471_(FATAL_BLEEDING_KEY) || entity.m_217043_().m_188501_() < fatalChance;
        data.m_128379_(BLEEDING_KEY, true);
        data.m_128379_(FATAL_BLEEDING_KEY, fatal);
        data.m_128350_(BLEED_DAMAGE_KEY, 0.75F + entity.m_217043_().m_188501_() * 0.50F + Math.max(0, missingParts - 1) * 0.25F);
        // The first bleed tick lands 30 ticks ahead plus a random extra, the same spacing
        // scheduleNextBleedDamage uses.
        data.m_128356_(NEXT_BLEED_TICK_KEY, entity.m_9236_().m_46467_() + 30L + entity.m_217043_().m_188503_(31));

        if (fatal) {
            // Fatal bleeding stores a stop health of 0 and skips the floor calculation below.
            data.m_128350_(BLEED_STOP_HEALTH_KEY, 0.0F);
            return;
        }

        // Non-fatal bleeding gets a floor of m_21223_() times a factor from 0.18 to 0.56, never
        // below 1; for a value of 20 that floor lies between 3.6 and 11.2.
        float stopHealth = Math.max(1.0F, entity.m_21223_() * (0.18F + entity.m_217043_().m_188501_() * 0.38F));
        // Restarting while already bleeding keeps the lower of the old and new floor, so
        // re-bleeding can only lower it.
        if (wasBleeding && data.m_128441_(BLEED_STOP_HEALTH_KEY)) {
            stopHealth = Math.min(stopHealth, data.m_128457_(BLEED_STOP_HEALTH_KEY));
        }
        data.m_128350_(BLEED_STOP_HEALTH_KEY, stopHealth);
    }

    public static boolean isBleeding(LivingEntity entity) {
        return data(entity).m_128471_(BLEEDING_KEY);
    }

    public static boolean isFatalBleeding(LivingEntity entity) {
        return data(entity).m_128471_(FATAL_BLEEDING_KEY);
    }

    public static float bleedStopHealth(LivingEntity entity) {
        return data(entity).m_128457_(BLEED_STOP_HEALTH_KEY);
    }

    public static float bleedDamage(LivingEntity entity) {
        return data(entity).m_128457_(BLEED_DAMAGE_KEY);
    }

    public static boolean isBleedDamageDue(LivingEntity entity) {
        return entity.m_9236_().m_46467_() >= data(entity).m_128454_(NEXT_BLEED_TICK_KEY);
    }

    public static void scheduleNextBleedDamage(LivingEntity entity) {
        data(entity).m_128356_(NEXT_BLEED_TICK_KEY, entity.m_9236_().m_46467_() + 30L + entity.m_217043_().m_188503_(31));
    }

    /**
     * Returns whether anything was cleared; all five bleeding keys are removed, so a later
     * startBleeding makes a fresh fatal roll and has no earlier floor to keep.
     */
    public static boolean stopBleeding(LivingEntity entity) {
        CompoundTag data = data(entity);
        if (!data.m_128471_(BLEEDING_KEY)) {
            return false;
        }
        clearBleeding(data);
        return true;
    }

    /**
     * Wipes missing parts, trauma, last-sever data and bleeding, but keeps the last contact-damage
     * tick, so its cooldown still applies.
     */
    public static void regenerateAll(LivingEntity entity) {
        CompoundTag data = data(entity);
        data.m_128405_(MISSING_MASK_KEY, 0);
        data.m_128473_(TRAUMA_KEY);
        data.m_128473_(LAST_SEVER_TICK_KEY);
        data.m_128473_(LAST_SEVER_PART_KEY);
        clearBleeding(data);
    }

    /**
     * With no stored tick the entity is ready. Otherwise it is ready once the gap reaches
     * cooldownTicks: a record at tick 100 with a cooldown of 10 gives false at 109 and true at
     * 110.
     */
    public static boolean contactDamageReady(LivingEntity entity, int cooldownTicks) {
        CompoundTag data = data(entity);
        if (!data.m_128441_(LAST_CONTACT_DAMAGE_TICK_KEY)) {
            return true;
        }
        return entity.m_9236_().m_46467_() - data.m_128454_(LAST_CONTACT_DAMAGE_TICK_KEY) >= cooldownTicks;
    }

    public static void recordContactDamage(LivingEntity entity) {
        data(entity).m_128356_(LAST_CONTACT_DAMAGE_TICK_KEY, entity.m_9236_().m_46467_());
    }

    /**
     * Long.MAX_VALUE marks a part that was never severed, so any within-N-ticks check fails. A
     * negative gap, where the current tick is behind the stored one, is clamped to 0.
     */
    public static long ticksSinceLastSever(LivingEntity entity) {
        CompoundTag data = data(entity);
        if (!data.m_128441_(LAST_SEVER_TICK_KEY)) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, entity.m_9236_().m_46467_() - data.m_128454_(LAST_SEVER_TICK_KEY));
    }

    /**
     * An ordinal outside the enum's range falls back to TORSO.
     */
    public static BodyPart lastSeveredPart(LivingEntity entity) {
        int ordinal = data(entity).m_128451_(LAST_SEVER_PART_KEY);
        BodyPart[] parts = BodyPart.values();
        return ordinal >= 0 && ordinal < parts.length ? parts[ordinal] : BodyPart.TORSO;
    }

    public static int missingLegCount(LivingEntity entity) {
        int count = 0;
        if (isMissing(entity, BodyPart.LEFT_LEG)) {
            count++;
        }
        if (isMissing(entity, BodyPart.RIGHT_LEG)) {
            count++;
        }
        return count;
    }

    public static int missingArmCount(LivingEntity entity) {
        int count = 0;
        if (isMissing(entity, BodyPart.LEFT_ARM)) {
            count++;
        }
        if (isMissing(entity, BodyPart.RIGHT_ARM)) {
            count++;
        }
        return count;
    }

    /**
     * Quadrupeds crawl only with all four limbs gone and humanoids only with both legs gone. Other
     * plans, and mobs whose profile is absent or switched off in config, never count as crawling,
     * whatever the mask holds.
     */
    public static boolean isCrawling(LivingEntity entity) {
        return AnatomyProfiles.resolve(entity).map(profile -> {
            if (profile.bodyPlan() == BodyPlan.QUADRUPED) {
                return missingMobilityLimbCount(entity, profile) >= 4;
            }
            return profile.bodyPlan() == BodyPlan.HUMANOID
                    && isMissing(entity, BodyPart.LEFT_LEG)
                    && isMissing(entity, BodyPart.RIGHT_LEG);
        }).orElse(false);
    }

    public static boolean isHeadless(LivingEntity entity) {
        return isMissing(entity, BodyPart.HEAD);
    }

    /**
     * Quadruped arms count as mobility limbs, so the count runs up to 4; for every other plan only
     * legs count, up to 2.
     */
    public static int missingMobilityLimbCount(LivingEntity entity, AnatomyProfile profile) {
        if (profile.bodyPlan() == BodyPlan.QUADRUPED) {
            return missingArmCount(entity) + missingLegCount(entity);
        }
        return missingLegCount(entity);
    }

    /**
     * Adds an empty root compound when the key is absent or holds another tag type, so even
     * read-only calls can write to the persistent data.
     */
    private static CompoundTag data(LivingEntity entity) {
        CompoundTag persistent = entity.getPersistentData();
        // 10 is the NBT type id of a compound tag
        if (!persistent.m_128425_(ROOT_KEY, 10)) {
            persistent.m_128365_(ROOT_KEY, new CompoundTag());
        }
        return persistent.m_128469_(ROOT_KEY);
    }

    /**
     * Creates the per-part trauma compound the same way on demand, keyed by
     * BodyPart.serializedName().
     */
    private static CompoundTag trauma(LivingEntity entity) {
        CompoundTag data = data(entity);
        if (!data.m_128425_(TRAUMA_KEY, 10)) {
            data.m_128365_(TRAUMA_KEY, new CompoundTag());
        }
        return data.m_128469_(TRAUMA_KEY);
    }

    /**
     * Removes the keys instead of writing false or zero, so has-key checks such as the one in
     * startBleeding see them as absent.
     */
    private static void clearBleeding(CompoundTag data) {
        data.m_128473_(BLEEDING_KEY);
        data.m_128473_(FATAL_BLEEDING_KEY);
        data.m_128473_(BLEED_STOP_HEALTH_KEY);
        data.m_128473_(BLEED_DAMAGE_KEY);
        data.m_128473_(NEXT_BLEED_TICK_KEY);
    }

    private DismembermentData() {
    }
}
