// Stand-in for Epic Fight's LivingEntityPatch: its side of a living entity.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityPatch<T extends LivingEntity> {
    private final T original;

    public LivingEntityPatch(T original) { this.original = original; }

    public T getOriginal() { return original; }
}
