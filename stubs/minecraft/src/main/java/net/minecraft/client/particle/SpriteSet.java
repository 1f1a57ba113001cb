// Stand-in for Minecraft's SpriteSet: the sprites a particle type may show.
package net.minecraft.client.particle;

public interface SpriteSet {
}
