// Stand-in for Minecraft's Attributes: the vanilla attributes the game reads.
package net.minecraft.world.entity.ai.attributes;

/**
 * These are plain objects and none is registered, while Minecraft registers each vanilla
 * attribute.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute(20, 1, 1024);
    public static final Attribute f_22279_ = new Attribute(0.7, 0, 1024);
    public static final Attribute f_22281_ = new Attribute(2, 0, 2048);
    public static final Attribute f_22283_ = new Attribute(4, 0, 1024);
    public static final Attribute f_22284_ = new Attribute(0, 0, 30);
    public static final Attribute f_22285_ = new Attribute(0, 0, 20);
}
