// Stand-in for Minecraft's AxeItem: a tiered tool whose main-hand damage is its base plus the tier's bonus.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AxeItem extends TieredItem {
    private final float attackDamage;

    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) { super(tier, properties); this.attackDamage = attackDamage + tier.m_6631_(); }

    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return mainHandDamage(slot, attackDamage); }
}
