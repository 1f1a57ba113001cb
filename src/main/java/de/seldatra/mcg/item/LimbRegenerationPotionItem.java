package de.seldatra.mcg.item;

import net.minecraft.world.item.Item;

/**
 * Its use on a mob is handled by CommonEvents.onEntityInteract, which regrows the missing parts
 * and hands back a glass bottle.
 */
public final class LimbRegenerationPotionItem extends Item {

    public LimbRegenerationPotionItem(Item.Properties properties) {
        super(properties);
    }
}
