// Stand-in for Epic Fight's RenderEngine: draws a living entity with its biped mesh in place of the vanilla model, posting PrepareModelEvent first.
package yesman.epicfight.client.events.engine;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import yesman.epicfight.api.client.forgeevent.PrepareModelEvent;
import yesman.epicfight.api.client.model.Mesh;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Cancels vanilla rendering of every living entity and draws a new seven-part mesh instead,
 * posting PrepareModelEvent inside a pushed pose so listeners' pose changes are undone.
 */
@Mod.EventBusSubscriber(modid = "epicfight", value = Dist.CLIENT)
public class RenderEngine {
    @SubscribeEvent
    public static <T extends LivingEntity, M extends EntityModel<T>> void renderLivingEntity(RenderLivingEvent.Pre<T, M> event) {
        T entity = event.getEntity();
        PoseStack poseStack = event.getPoseStack();
        Mesh mesh = new Mesh("head", "hat", "torso", "leftArm", "rightArm", "leftLeg", "rightLeg");
        poseStack.m_85836_();
        MinecraftForge.EVENT_BUS.post(new PrepareModelEvent(new LivingEntityPatch<>(entity), mesh, poseStack, event.getPartialTick()));
        mesh.draw(poseStack, event.getMultiBufferSource().m_6299_(RenderType.m_110473_(event.getRenderer().m_5478_(entity))), event.getPackedLight());
        poseStack.m_85849_();
        event.setCanceled(true);
    }
}
