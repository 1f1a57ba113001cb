// Stand-in for Minecraft's EntityModelSet: bakes the part tree (vanilla names, pivots and rest rotations) of each model layer.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityModelSet {
    private static final String HUMANOID = "head 0 0 0,hat 0 0 0,body 0 0 0,right_arm -5 2 0,left_arm 5 2 0,right_leg -1.9 12 0,left_leg 1.9 12 0";
    private static final String VILLAGER = "head 0 0 0,head/hat 0 0 0,head/hat/hat_rim 0 0 0,head/nose 0 -2 0,body 0 0 0,body/jacket 0 0 0,arms 0 3 -1 -0.75,right_leg -2 12 0,left_leg 2 12 0";
    private static final String COW = "head 0 4 -8,body 0 5 2 1.5708,right_hind_leg -4 12 7,left_hind_leg 4 12 7,right_front_leg -4 12 -6,left_front_leg 4 12 -6";
    private static final Map<String, String> TREES = Map.ofEntries(
            Map.entry("zombie", HUMANOID), Map.entry("drowned", HUMANOID), Map.entry("drowned#outer", HUMANOID),
            Map.entry("zombie_villager", "head 0 0 0,head/nose 0 -2 0,hat 0 0 0,hat/hat_rim 0 0 0,body 0 0 0,right_arm -5 2 0,left_arm 5 2 0,right_leg -2 12 0,left_leg 2 12 0"),
            Map.entry("skeleton", "head 0 0 0,hat 0 0 0,body 0 0 0,right_arm -5 2 0,left_arm 5 2 0,right_leg -2 12 0,left_leg 2 12 0"),
            Map.entry("piglin", HUMANOID + ",jacket 0 0 0,right_sleeve -5 2 0,left_sleeve 5 2 0,right_pants -1.9 12 0,left_pants 1.9 12 0"),
            Map.entry("enderman", "head 0 -13 0,hat 0 -13 0,body 0 -14 0,right_arm -5 -12 0,left_arm 5 -12 0,right_leg -2 -5 0,left_leg 2 -5 0"),
            Map.entry("pillager", "head 0 0 0,head/hat 0 0 0,head/nose 0 -2 0,body 0 0 0,arms 0 3 -1 -0.75,right_arm -5 2 0,left_arm 5 2 0,right_leg -2 12 0,left_leg 2 12 0"),
            Map.entry("villager", VILLAGER), Map.entry("witch", VILLAGER + ",head/nose/mole 0 -2 0"),
            Map.entry("creeper", "head 0 6 0,body 0 6 0,right_hind_leg -2 18 4,left_hind_leg 2 18 4,right_front_leg -2 18 -4,left_front_leg 2 18 -4"),
            Map.entry("cow", COW), Map.entry("mooshroom", COW),
            Map.entry("pig", "head 0 12 -6,body 0 11 2 1.5708,right_hind_leg -3 18 7,left_hind_leg 3 18 7,right_front_leg -3 18 -5,left_front_leg 3 18 -5"),
            Map.entry("sheep", "head 0 6 -8,body 0 5 2 1.5708,right_hind_leg -3 12 7,left_hind_leg 3 12 7,right_front_leg -3 12 -5,left_front_leg 3 12 -5"),
            Map.entry("goat", "head 1 14 0,body 0 24 0,right_hind_leg -3 14 4,left_hind_leg 1 14 4,right_front_leg -3 14 -6,left_front_leg 1 14 -6"),
            Map.entry("wolf", "head -1 13.5 -7,body 0 14 2 1.5708,upper_body -1 14 -3 1.5708,tail -1 12 8 0.6283,right_hind_leg -2.5 16 7,left_hind_leg 0.5 16 7,right_front_leg -2.5 16 -4,left_front_leg 0.5 16 -4"),
            Map.entry("polar_bear", "head 0 10 -16,body -2 9 12 1.5708,right_hind_leg -4.5 14 6,left_hind_leg 4.5 14 6,right_front_leg -3.5 14 -8,left_front_leg 3.5 14 -8"));

    public ModelPart m_171103_(ModelLayerLocation layer) {
        String tree = TREES.get(layer.model().m_135815_() + ("main".equals(layer.layer()) ? "" : "#" + layer.layer()));
        if (tree == null) throw new IllegalArgumentException("No model for layer " + layer);
        return bake("root", "", tree.split(","), PartPose.f_171404_);
    }

    /**
     * Parts here get only a pivot and an optional x rotation, with no cubes. Minecraft instead
     * bakes each layer's registered definition with its boxes and full pose.
     */
    private static ModelPart bake(String name, String prefix, String[] rows, PartPose pose) {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        for (String row : rows) {
            String[] v = row.split(" ");
            if (!v[0].startsWith(prefix) || v[0].indexOf('/', prefix.length()) >= 0) continue;
            String child = v[0].substring(prefix.length());
            float xRot = v.length > 4 ? Float.parseFloat(v[4]) : 0;
            children.put(child, bake(child, v[0] + "/", rows, new PartPose(Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3]), xRot, 0, 0)));
        }
        return new ModelPart(name, children, pose);
    }
}
