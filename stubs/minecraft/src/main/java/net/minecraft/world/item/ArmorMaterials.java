// Stand-in for Minecraft's ArmorMaterials: durability, defense per piece (boots, leggings, chestplate, helmet) and toughness.
package net.minecraft.world.item;

public enum ArmorMaterials {
    LEATHER(5, new int[] {1, 2, 3, 1}, 0), CHAIN(15, new int[] {1, 4, 5, 2}, 0), IRON(15, new int[] {2, 5, 6, 2}, 0),
    GOLD(7, new int[] {1, 3, 5, 2}, 0), DIAMOND(33, new int[] {3, 6, 8, 3}, 2), NETHERITE(37, new int[] {3, 6, 8, 3}, 3);

    final int durabilityMultiplier;
    final int[] defense;
    final float toughness;

    ArmorMaterials(int durabilityMultiplier, int[] defense, float toughness) { this.durabilityMultiplier = durabilityMultiplier; this.defense = defense; this.toughness = toughness; }
}
