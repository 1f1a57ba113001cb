// Stand-in for Minecraft's ItemParticleOption: item-textured particles of one item stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/**
 * Minecraft's ItemParticleOption can also be written to the network and to a string; this stub
 * cannot.
 */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; this.stack = stack; }

    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
    public ItemStack m_123342_() { return stack; }
}
