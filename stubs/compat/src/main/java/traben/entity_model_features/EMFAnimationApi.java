// Stand-in for Entity Model Features' EMFAnimationApi: keeps the conditions under which its custom animations pause.
package traben.entity_model_features;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import net.minecraft.world.entity.Entity;

public class EMFAnimationApi {
    public static final List<Function<Object, Boolean>> pauseConditions = new CopyOnWriteArrayList<>();

    public static boolean registerPauseCondition(Function<Object, Boolean> condition) { return pauseConditions.add(condition); }

    public static boolean isPaused(Entity entity) { return pauseConditions.stream().anyMatch(condition -> condition.apply(entity)); }
}
