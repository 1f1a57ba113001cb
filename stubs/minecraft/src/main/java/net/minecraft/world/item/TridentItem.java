// Stand-in for Minecraft's TridentItem: a weapon dealing 8 extra damage in the main hand.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class TridentItem extends Item {
    public TridentItem(Properties properties) { super(properties); }

    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return mainHandDamage(slot, 8.0); }
}
