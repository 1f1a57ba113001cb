// Stand-in for Minecraft's MobType: the creature kind that decides which effects and enchantments apply.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType(), f_21641_ = new MobType();
}
