// Stand-in for Forge's FMLEnvironment: the side this game runs as; the integrated game with a client is CLIENT.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
