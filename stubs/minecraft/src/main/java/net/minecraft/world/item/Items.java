// Stand-in for Minecraft's Items: the vanilla items the mod uses (bone, paper, glass bottle, trident), the host's iron sword and axe, and the stick for item tags.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42500_ = new Item(new Item.Properties());
    public static final Item f_42516_ = new Item(new Item.Properties());
    public static final Item f_42590_ = new Item(new Item.Properties());
    public static final Item f_42383_ = new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties());
    public static final Item f_42386_ = new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties());
    public static final Item f_42713_ = new TridentItem(new Item.Properties().m_41503_(250));
    public static final Item f_42398_ = new Item(new Item.Properties());

    private Items() {}
}
