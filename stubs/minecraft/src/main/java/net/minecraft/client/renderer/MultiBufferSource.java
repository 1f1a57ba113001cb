// Stand-in for Minecraft's MultiBufferSource: hands out the vertex consumer for each render type; BufferSource records every drawn part.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<Draw> draws = new ArrayList<>();

        /**
         * Returns a recorder that adds one Draw for each drawn part, where Minecraft hands back a
         * vertex buffer.
         */
        @Override public VertexConsumer m_6299_(RenderType type) { return (part, pose, alpha) -> draws.add(new Draw(type.texture(), part, alpha, pose)); }
    }

    record Draw(ResourceLocation texture, ModelPart part, float alpha, PoseStack.Pose pose) {
        @Override public String toString() {
            Vector3f at = pose.m_252922_().getTranslation(new Vector3f());
            return String.format(Locale.ROOT, "%s %s at %.2f %.2f %.2f, alpha %.2f", texture, part.name, at.x, at.y, at.z, alpha);
        }
    }
}
