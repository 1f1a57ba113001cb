// Stand-in for Entity Texture Features' ETFApi: an entity's variant of a texture, picked from its UUID among four (variant 1 is the texture itself).
package traben.entity_texture_features;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ETFApi {
    public static ResourceLocation getCurrentETFVariantTextureOfEntity(Entity entity, ResourceLocation texture) {
        int variant = 1 + Math.floorMod(entity.m_20148_().hashCode(), 4);
        return variant == 1 ? texture : new ResourceLocation(texture.m_135827_(), texture.m_135815_().replaceAll("\\.png$", variant + ".png"));
    }
}
