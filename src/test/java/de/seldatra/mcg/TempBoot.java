package de.seldatra.mcg;

import de.seldatra.mcg.event.CommonEvents;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class TempBoot {
    private static boolean done;

    public static synchronized void boot() {
        if (done) return;
        done = true;
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext("mcg");
        new McgMod(context);
        RegisterEvent.fireAll(context.getModEventBus());
        MinecraftForge.EVENT_BUS.register(CommonEvents.class);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        context.getModEventBus().post(setup);
        setup.runEnqueuedWork();
    }
}
