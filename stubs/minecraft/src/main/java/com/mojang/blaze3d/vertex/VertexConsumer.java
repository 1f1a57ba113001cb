// Stand-in for Minecraft's VertexConsumer: takes each drawn model part with its pose, light, overlay and colour.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

@FunctionalInterface
public interface VertexConsumer {
    void part(ModelPart part, PoseStack.Pose pose, int light, int overlay, float r, float g, float b, float a);
}
