// Stand-in for Forge's Dist: the physical side a game runs as; this game is always the client.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }
