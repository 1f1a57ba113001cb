// Stand-in for Minecraft's MobRenderer: a vanilla mob's renderer with its model and texture.
package net.minecraft.client.renderer.entity;

import java.util.function.Function;
import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobRenderer<T extends LivingEntity, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    private final Function<T, String> texture;

    /**
     * Shadow radius is fixed at 0.5. Minecraft's MobRenderer is abstract and takes no texture
     * function.
     */
    public MobRenderer(EntityRendererProvider.Context context, M model, Function<T, String> texture) { super(context, model, 0.5f); this.texture = texture; }

    @Override public ResourceLocation m_5478_(T entity) { return new ResourceLocation("minecraft", "textures/entity/" + texture.apply(entity) + ".png"); }
}
