package de.seldatra.mcg.anatomy;

import java.util.Locale;

/**
 * The ordinals are saved in NBT and synced, so constants are only ever appended.
 */
public enum BodyPart {
    HEAD,
    TORSO,
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_LEG,
    RIGHT_LEG;

    /**
     * One bit per part, by ordinal.
     */
    public int mask() {
        return 1 << this.ordinal();
    }

    /**
     * The key the part's trauma is saved under, for example "left_arm".
     */
    public String serializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public boolean isArm() {
        return this == LEFT_ARM || this == RIGHT_ARM;
    }

    public boolean isLeg() {
        return this == LEFT_LEG || this == RIGHT_LEG;
    }
}
