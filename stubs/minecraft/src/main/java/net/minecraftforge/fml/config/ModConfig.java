// Stand-in for Forge's ModConfig: a registered config spec with its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ForgeConfigSpec spec, String fileName) {
    public enum Type { COMMON }
}
