/*
 * Holds two constants for humanoid crawl speed; the class cannot be instantiated.
 */
package de.seldatra.mcg;

public final class McgTuning {

    public static final double HUMANOID_CRAWL_SPEED_MULTIPLIER = 1.5D;
    public static final double HUMANOID_CRAWL_BASE_SPEED_RATIO = 0.32D;

    private McgTuning() {
    }
}
