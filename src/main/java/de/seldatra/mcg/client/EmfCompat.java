package de.seldatra.mcg.client;

import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

/**
 * Couples to the optional model mod only by class and method names, so this class loads and runs
 * when that mod is absent.
 */
final class EmfCompat {

    private static final String EMF_MOD_ID = "entity_model_features";
    private static final String ANIMATION_API = "traben.entity_model_features.EMFAnimationApi";

    private static boolean registered;

    /**
     * Pauses that mod's custom animations while the body is posed crawling, so the crawl pose
     * shows.
     */
    static void registerAnimationPause() {
        // The flag makes repeated calls register the condition at most once.
        if (registered || !ModList.get().isLoaded(EMF_MOD_ID)) {
            return;
        }
        try {
            final Function<Object, Boolean> condition = entity -> entity instanceof LivingEntity living
                    && InjuryAnimations.isCrawlPosing(living);
            final Object accepted = Class.forName(ANIMATION_API)
                    .getMethod("registerPauseCondition", Function.class)
                    .invoke(null, condition);
            // Set only when the condition was taken, so a failed call leaves it false and a later
            // call tries again.
            registered = Boolean.TRUE.equals(accepted);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            // API missing or incompatible - stay unregistered.
        }
    }

    private EmfCompat() {
    }
}
