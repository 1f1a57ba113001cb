// Stand-in for Minecraft's ArmorMaterials: durability, defense per piece (leggings, chestplate, helmet) and toughness.
package net.minecraft.world.item;

public enum ArmorMaterials {
    DIAMOND(33, new int[] {6, 8, 3}, 2);

    final int durabilityMultiplier;
    final int[] defense;
    final float toughness;

    ArmorMaterials(int durabilityMultiplier, int[] defense, float toughness) { this.durabilityMultiplier = durabilityMultiplier; this.defense = defense; this.toughness = toughness; }
}
