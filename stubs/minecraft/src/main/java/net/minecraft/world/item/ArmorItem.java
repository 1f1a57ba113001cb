// Stand-in for Minecraft's ArmorItem: a worn piece giving armour and toughness in its slot.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    private final Type type;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ArmorItem(ArmorMaterials material, Type type, Properties properties) {
        super(properties.m_41499_(type.health * material.durabilityMultiplier));
        this.type = type;
        UUID id = UUID.fromString(type.modifierId);
        modifiers = ImmutableMultimap.of(
                Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", material.defense[type.ordinal()], AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", material.toughness, AttributeModifier.Operation.ADDITION));
    }

    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == type.slot ? modifiers : ImmutableMultimap.of(); }

    /**
     * No BOOTS, unlike the game's Type; defense is read by this enum's order, so the material's
     * array runs leggings, chestplate, helmet.
     */
    public enum Type {
        LEGGINGS(EquipmentSlot.LEGS, 15, "D8499B04-0E66-4726-AB29-64469D734E0D"), CHESTPLATE(EquipmentSlot.CHEST, 16, "9F3D476D-C118-4544-8365-64846904B48E"),
        HELMET(EquipmentSlot.HEAD, 11, "2AD3F246-FEE1-4E67-B886-69FD380BB150");

        final EquipmentSlot slot;
        final int health;
        final String modifierId;

        Type(EquipmentSlot slot, int health, String modifierId) { this.slot = slot; this.health = health; this.modifierId = modifierId; }
    }
}
