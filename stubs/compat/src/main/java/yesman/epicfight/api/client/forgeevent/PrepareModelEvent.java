// Stand-in for Epic Fight's PrepareModelEvent: posted on the Forge bus before its mesh of a living entity is drawn.
package yesman.epicfight.api.client.forgeevent;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.client.model.Mesh;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Carries the entity patch, mesh, pose stack and partial tick that listeners get before the mesh
 * is drawn.
 */
public class PrepareModelEvent extends Event {
    private final LivingEntityPatch<?> entityPatch;
    private final Mesh mesh;
    private final PoseStack poseStack;
    private final float partialTicks;

    public PrepareModelEvent(LivingEntityPatch<?> entityPatch, Mesh mesh, PoseStack poseStack, float partialTicks) {
        this.entityPatch = entityPatch; this.mesh = mesh; this.poseStack = poseStack; this.partialTicks = partialTicks;
    }

    public LivingEntityPatch<?> getEntityPatch() { return entityPatch; }
    public Mesh getMesh() { return mesh; }
    public PoseStack getPoseStack() { return poseStack; }
    public float getPartialTicks() { return partialTicks; }
}
