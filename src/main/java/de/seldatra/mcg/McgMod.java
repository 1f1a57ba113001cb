/*
 * Entry point of the mod: the constructor hooks the entity, item and particle registers onto the
 * mod event bus, adds listeners for common setup and creative tab building, and registers the
 * common config spec. Network registration waits for common setup and goes through enqueueWork, so
 * it runs on the main thread instead of during parallel setup.
 */
package de.seldatra.mcg;

import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.network.McgNetwork;
import de.seldatra.mcg.registry.McgEntities;
import de.seldatra.mcg.registry.McgItems;
import de.seldatra.mcg.registry.McgParticles;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(McgMod.MOD_ID)
public final class McgMod {

    public static final String MOD_ID = "mcg";

    public McgMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        McgEntities.REGISTER.register(modBus);
        McgItems.REGISTER.register(modBus);
        McgParticles.REGISTER.register(modBus);

        modBus.addListener(this::commonSetup);
        modBus.addListener(this::addCreativeTabContents);

        context.registerConfig(ModConfig.Type.COMMON, McgConfig.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(McgNetwork::register);
    }

    private void addCreativeTabContents(final BuildCreativeModeTabContentsEvent event) {
        // Only one vanilla tab receives the potion; every other tab event passes through
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            event.accept(McgItems.LIMB_REGENERATION_POTION);
        }
    }
}
