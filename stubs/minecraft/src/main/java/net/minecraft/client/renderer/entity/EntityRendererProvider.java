// Stand-in for Minecraft's EntityRendererProvider: makes an entity renderer from the renderer context.
package net.minecraft.client.renderer.entity;

import java.util.function.Function;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final Function<ModelLayerLocation, ModelPart> layers;

        public Context(Function<ModelLayerLocation, ModelPart> layers) { this.layers = layers; }

        /**
         * Unlike Minecraft's Context, this one holds nothing but the layer lookup.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { return layers.apply(layer); }
    }
}
