/*
 * Body shapes a profile can declare; geometry treats non-QUADRUPED values as humanoid.
 */
package de.seldatra.mcg.anatomy;

public enum BodyPlan {
    HUMANOID,
    QUADRUPED,
    ARTHROPOD,
    FLYING,
    SERPENTINE
}
