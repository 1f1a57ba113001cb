// Stand-in for Epic Fight's mesh ModelPart: a named part of its mesh that can be hidden.
package yesman.epicfight.api.client.model;

import java.util.Map;
import net.minecraft.client.model.geom.PartPose;

public class ModelPart {
    final net.minecraft.client.model.geom.ModelPart part;

    ModelPart(String name) { part = new net.minecraft.client.model.geom.ModelPart(name, Map.of(), PartPose.f_171404_); }

    public void setHidden(boolean hidden) { part.f_104207_ = !hidden; }
}
