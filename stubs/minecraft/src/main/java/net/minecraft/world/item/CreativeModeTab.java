// Stand-in for Minecraft's CreativeModeTab: a creative inventory tab, named by its ResourceKey.
package net.minecraft.world.item;

public class CreativeModeTab {
}
