// Stand-in for Forge's EntityEvent: an event about one entity; Size lets listeners change an entity's box and eye height.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
    private final Entity entity;

    public EntityEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }

    public static class Size extends EntityEvent {
        private EntityDimensions newSize;
        private float newEyeHeight;

        public Size(Entity entity, EntityDimensions size, float eyeHeight) {
            super(entity);
            this.newSize = size;
            this.newEyeHeight = eyeHeight;
        }

        public EntityDimensions getNewSize() { return newSize; }
        public float getNewEyeHeight() { return newEyeHeight; }
        public void setNewEyeHeight(float eyeHeight) { newEyeHeight = eyeHeight; }

        /**
         * updateEyeHeight is ignored here; in Forge, true recomputes the eye height for the new
         * size.
         */
        public void setNewSize(EntityDimensions size, boolean updateEyeHeight) { newSize = size; }
    }
}
