// Stand-in for Minecraft's VertexConsumer: takes each drawn model part with its pose and alpha.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

@FunctionalInterface
public interface VertexConsumer {
    void part(ModelPart part, PoseStack.Pose pose, float alpha);
}
