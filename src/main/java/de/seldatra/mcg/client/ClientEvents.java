/*
 * Client-only event hooks, split into two nested subscriber classes. On the mod bus they register
 * the severed-part and corpse renderers, the blood drop particle factory and the key mappings, and
 * they queue two compat setups. On the Forge bus they forward the end of each client tick to
 * McgKeyMappings. Before a living entity with an anatomy profile renders, they record in
 * MobTextures the texture its renderer reports for it.
 */
package de.seldatra.mcg.client;

import de.seldatra.mcg.McgMod;
import de.seldatra.mcg.anatomy.AnatomyProfiles;
import de.seldatra.mcg.registry.McgEntities;
import de.seldatra.mcg.registry.McgParticles;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientEvents {

    @Mod.EventBusSubscriber(modid = McgMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(McgEntities.SEVERED_PART.get(), SeveredPartRenderer::new);
            event.registerEntityRenderer(McgEntities.CORPSE.get(), CorpseRenderer::new);
        }

        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers both compat registrations until after the setup event's own
            // handler returns, so they run in the order queued here.
            event.enqueueWork(EmfCompat::registerAnimationPause);
            event.enqueueWork(EpicFightCompat::register);
        }

        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            // registerSpriteSet passes the particle's sprite set to the Factory constructor, and
            // each particle the factory creates shares that set.
            event.registerSpriteSet(McgParticles.BLOOD_DROP.get(), BloodDropParticle.Factory::new);
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            McgKeyMappings.register(event);
        }
    }

    @Mod.EventBusSubscriber(modid = McgMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeBus {

        @SubscribeEvent
        public static void clientTick(TickEvent.ClientTickEvent event) {
            // Client ticks fire in both START and END phases, so the check keeps key handling to
            // once per tick.
            if (event.phase == TickEvent.Phase.END) McgKeyMappings.handleClientTick();
        }

        /**
         * HIGHEST priority runs this before lower-priority listeners, so the texture is recorded
         * even if one of them cancels the render.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void beforeLivingRender(RenderLivingEvent.Pre<?, ?> event) {
            LivingEntity entity = event.getEntity();
            // Entities that resolve to no anatomy profile are skipped, so MobTextures only
            // collects textures for entities with a profile.
            if (AnatomyProfiles.resolve(entity).isEmpty()) return;

            rememberTexture(event);
        }

        private static void rememberTexture(RenderLivingEvent.Pre<?, ?> event) {
            // Raw type, because with the event's wildcard generics the entity could not be passed
            // to getTextureLocation otherwise.
            LivingEntityRenderer renderer = event.getRenderer();
            LivingEntity entity = event.getEntity();
            MobTextures.remember(entity, renderer.m_5478_(entity));
        }
    }

    private ClientEvents() {
    }

}
