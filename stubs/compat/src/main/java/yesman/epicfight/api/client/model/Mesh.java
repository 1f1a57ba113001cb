// Stand-in for Epic Fight's Mesh: named parts drawn at the pose unless hidden.
package yesman.epicfight.api.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Draws every named part, in the order given, at one pose and light.
 */
public class Mesh {
    private final Map<String, ModelPart> parts = new LinkedHashMap<>();

    public Mesh(String... names) { for (String name : names) parts.put(name, new ModelPart(name)); }

    public ModelPart getPart(String name) { return parts.get(name); }

    public void draw(PoseStack poseStack, VertexConsumer consumer, int light) {
        for (ModelPart part : parts.values()) part.part.m_104306_(poseStack, consumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
