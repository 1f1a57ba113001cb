// Stand-in for Minecraft's AxeItem: a tiered tool; the game here has no axe of its own.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    private AxeItem(Tier tier, Properties properties) { super(tier, properties); }
}
