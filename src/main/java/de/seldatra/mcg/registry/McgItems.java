/*
 * Declares the limb regeneration potion item through a deferred register keyed by the mod id; the
 * item exists only once the register has run.
 */
package de.seldatra.mcg.registry;

import de.seldatra.mcg.McgMod;
import de.seldatra.mcg.item.LimbRegenerationPotionItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class McgItems {
    public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, McgMod.MOD_ID);

    /**
     * The item is built with Rarity.RARE and the value 16 passed to m_41487_.
     */
    public static final RegistryObject<Item> LIMB_REGENERATION_POTION = REGISTER.register("limb_regeneration_potion",
        () -> new LimbRegenerationPotionItem(new Item.Properties()
            .m_41487_(16)
            .m_41497_(Rarity.RARE)));

    private McgItems() {
    }

}
