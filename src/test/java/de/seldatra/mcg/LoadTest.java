/*
 * Checks what one boot through the loader leaves behind: the mod's entity, item and particle types
 * under their mcg ids, the potion's item settings, the loaded config spec, the network channel and
 * the creative tab contents.
 */
package de.seldatra.mcg;

import static org.junit.jupiter.api.Assertions.*;

import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.network.SyncDismembermentPacket;
import de.seldatra.mcg.registry.McgEntities;
import de.seldatra.mcg.registry.McgItems;
import de.seldatra.mcg.registry.McgParticles;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void bootFillsTheRegistriesRegistersConfigAndChannelAndFillsOnlyTheFoodTab() {
        // Any static call on Host runs its initializer first, and that boots the mod, so the
        // registries below are filled before they are read.
        Host.level();
        assertSame(McgEntities.SEVERED_PART.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mcg:severed_part")));
        assertSame(McgEntities.CORPSE.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mcg:corpse")));
        Item potion = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mcg:limb_regeneration_potion"));
        assertSame(McgItems.LIMB_REGENERATION_POTION.get(), potion);
        assertEquals(16, potion.m_41459_());
        assertEquals(Rarity.RARE, potion.m_41460_(new ItemStack(potion)));
        assertSame(McgParticles.BLOOD_DROP.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("mcg:blood_drop")));

        assertTrue(McgConfig.SPEC.isLoaded());
        // The mcg:main channel must carry exactly one message type, the dismemberment sync packet.
        assertEquals(List.of(SyncDismembermentPacket.class),
                NetworkRegistry.CHANNELS.get(new ResourceLocation("mcg:main")).messages().stream().map(m -> m.type).toList());

        // Every tab the loader collected is checked: the f_256839_ tab must hold just the potion,
        // every other tab nothing, and the tab's name is the failure message.
        ModLoader.tabContents.forEach((tab, stacks) -> assertEquals(tab == CreativeModeTabs.f_256839_ ? List.of(potion) : List.of(),
                stacks.stream().map(ItemStack::m_41720_).toList(), tab.toString()));
    }
}
