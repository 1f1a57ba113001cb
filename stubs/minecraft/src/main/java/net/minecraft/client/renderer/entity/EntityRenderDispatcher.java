// Stand-in for Minecraft's EntityRenderDispatcher: makes each renderer once, picks each entity's renderer by its type and draws the entities of the client level.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet()::m_171103_);
    private final Map<EntityType<?>, EntityRenderer> renderers = new HashMap<>();

    public EntityRenderer m_114382_(Entity entity) {
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.m_6095_());
        // A renderer is made the first time its type is asked for, and a type with no provider
        // gives null. Minecraft builds all renderers when resources reload.
        return provider == null ? null : renderers.computeIfAbsent(entity.m_6095_(), type -> provider.m_174009_(context));
    }

    public void renderLevel(ClientLevel level, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
        for (Entity entity : level.m_104735_()) {
            EntityRenderer renderer = m_114382_(entity);
            if (renderer == null) continue;
            poseStack.m_85836_();
            poseStack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, 0xF000F0);
            poseStack.m_85849_();
        }
    }
}
