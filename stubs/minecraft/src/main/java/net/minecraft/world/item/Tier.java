// Stand-in for Minecraft's Tier: a tool material with mining level, durability and damage bonus.
package net.minecraft.world.item;

public interface Tier {
    int m_6604_();
    int m_6609_();
    float m_6631_();
}
