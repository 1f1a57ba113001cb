// Stand-in for Minecraft's ModelLayers: the vanilla model layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /**
     * Only the layers listed here exist in this stub, while Minecraft's ModelLayers declares many
     * more.
     */
    public static final ModelLayerLocation f_171284_ = main("cow"), f_171285_ = main("creeper"), f_171136_ = main("drowned"),
            f_171142_ = main("enderman"), f_171182_ = main("goat"), f_171199_ = main("mooshroom"), f_171205_ = main("pig"),
            f_171206_ = main("piglin"), f_171161_ = main("pillager"), f_171170_ = main("polar_bear"), f_171177_ = main("sheep"),
            f_171236_ = main("skeleton"), f_171210_ = main("villager"), f_171213_ = main("witch"), f_171221_ = main("wolf"),
            f_171223_ = main("zombie"), f_171228_ = main("zombie_villager");

    private static ModelLayerLocation main(String name) { return new ModelLayerLocation(new ResourceLocation("minecraft", name), "main"); }
}
