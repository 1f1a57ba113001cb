// Stand-in for Minecraft's CreativeModeTabs: keys of the vanilla creative tabs the mod fills.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256839_ = ResourceKey.create(new ResourceLocation("creative_mode_tab"), new ResourceLocation("food_and_drinks"));

    private CreativeModeTabs() {}
}
