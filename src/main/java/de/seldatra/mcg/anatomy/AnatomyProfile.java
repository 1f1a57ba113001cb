/*
 * Describes which body parts of one kind of mob can be cut off, how much trauma each takes first,
 * the body plan that geometry and crawling checks read, and whether losing the head counts as
 * lethal. Instances come only from Builder, whose build copies the collected set and map into new
 * ones, so changing or reusing the builder afterwards leaves built profiles unchanged. A builder
 * with no severable calls yields a profile where canSever is false for every part.
 */
package de.seldatra.mcg.anatomy;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public final class AnatomyProfile {

    private final BodyPlan bodyPlan;
    private final Set<BodyPart> severableParts;
    private final Map<BodyPart, Float> traumaThresholds;
    private final boolean decapitationKills;

    private AnatomyProfile(BodyPlan bodyPlan, Set<BodyPart> severableParts, Map<BodyPart, Float> traumaThresholds, boolean decapitationKills) {
        this.bodyPlan = bodyPlan;
        this.severableParts = EnumSet.copyOf(severableParts);
        this.traumaThresholds = new EnumMap<>(traumaThresholds);
        this.decapitationKills = decapitationKills;
    }

    public BodyPlan bodyPlan() {
        return this.bodyPlan;
    }

    public boolean canSever(BodyPart part) {
        return this.severableParts.contains(part);
    }

    /**
     * Parts never passed to severable return Float.MAX_VALUE, a bar accumulated trauma cannot
     * practically reach, matching canSever being false for them.
     */
    public float traumaThreshold(BodyPart part) {
        return this.traumaThresholds.getOrDefault(part, Float.MAX_VALUE);
    }

    public boolean decapitationKills() {
        return this.decapitationKills;
    }

    public static Builder builder(BodyPlan bodyPlan) {
        return new Builder(bodyPlan);
    }

    public static final class Builder {

        private final BodyPlan bodyPlan;
        private final Set<BodyPart> parts = EnumSet.noneOf(BodyPart.class);
        private final Map<BodyPart, Float> thresholds = new EnumMap<>(BodyPart.class);
        private boolean decapitationKills;

        private Builder(BodyPlan bodyPlan) {
            this.bodyPlan = bodyPlan;
        }

        /**
         * Adds the part and its threshold together, which keeps the set and the map in step; a
         * repeated call for the same part replaces the earlier threshold.
         */
        public Builder severable(BodyPart part, float traumaThreshold) {
            this.parts.add(part);
            this.thresholds.put(part, traumaThreshold);
            return this;
        }

        /**
         * The flag starts false, so profiles built without this call report false.
         */
        public Builder decapitationKills() {
            this.decapitationKills = true;
            return this;
        }

        public AnatomyProfile build() {
            return new AnatomyProfile(this.bodyPlan, this.parts, this.thresholds, this.decapitationKills);
        }
    }
}
