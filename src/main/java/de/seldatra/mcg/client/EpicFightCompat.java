/*
 * Hooks dismemberment rendering into Epic Fight's model preparation, reaching that mod only
 * through class names and reflection. register adds a Forge listener for the event class found by
 * name. onForgeEvent passes matching events to applyDismembermentState, which reads the entity,
 * pose stack, partial ticks and mesh through invoke and hides mesh parts for each missing body
 * part. Reflective or runtime failures are swallowed and leave rendering unmodified.
 */
package de.seldatra.mcg.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;

import java.lang.reflect.Method;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;

final class EpicFightCompat {

    private static final String EPIC_FIGHT_MOD_ID = "epicfight";
    private static final String PREPARE_MODEL_EVENT = "yesman.epicfight.api.client.forgeevent.PrepareModelEvent";

    private static boolean registered;

    static void register() {
        // The registered flag turns repeat calls into no-ops; when Epic Fight is absent the flag
        // stays false, so a later call checks again.
        if (registered || !ModList.get().isLoaded(EPIC_FIGHT_MOD_ID)) {
            return;
        }
        try {
            final Class<? extends Event> eventType = Class.forName(PREPARE_MODEL_EVENT).asSubclass(Event.class);
            // The false argument makes the listener skip events that earlier listeners already
            // cancelled.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, eventType, EpicFightCompat::onForgeEvent);
            registered = true;
        } catch (ClassNotFoundException | ClassCastException | LinkageError ignored) {
            // Event class missing or incompatible - stay unregistered.
        }
    }

    private static void onForgeEvent(final Event event) {
        // Only an event whose runtime class is exactly the named one is handled; any other class,
        // including a subclass, returns here.
        if (!PREPARE_MODEL_EVENT.equals(event.getClass().getName())) {
            return;
        }
        try {
            // Catching RuntimeException also covers a null entity patch or mesh, because invoke on
            // a null target throws NullPointerException at target.getClass().
            applyDismembermentState(event);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Event API does not match - quietly skip the Epic Fight-specific handling.
        }
    }

    private static void applyDismembermentState(final Event event) throws ReflectiveOperationException {
        final Object entityPatch = invoke(event, "getEntityPatch");
        final Object original = invoke(entityPatch, "getOriginal");
        if (!(original instanceof LivingEntity entity)) {
            return;
        }
        final int missingMask = DismembermentData.missingMask(entity);
        if (missingMask == 0) {
            return;
        }

        final Object poseStack = invoke(event, "getPoseStack");
        final Object partialTicks = invoke(event, "getPartialTicks");
        if (poseStack instanceof PoseStack pose && partialTicks instanceof Number ticks) {
            // The inline variant applies the stance straight onto the event's pose stack without
            // pushing a new entry.
            LivingRenderState.applyBodyStanceInline(entity, ticks.floatValue(), pose);
        }

        final Object mesh = invoke(event, "getMesh");
        for (final BodyPart part : BodyPart.values()) {
            if ((missingMask & part.mask()) != 0) {
                hideMeshParts(mesh, part);
            }
        }
    }

    private static void hideMeshParts(final Object mesh, final BodyPart bodyPart) throws ReflectiveOperationException {
        for (final String partName : meshPartNames(bodyPart)) {
            final Object meshPart = invoke(mesh, "getPart", partName);
            // A null result from getPart is skipped, so each name list can hold names for several
            // mesh layouts and only the ones this mesh has are hidden.
            if (meshPart != null) {
                invoke(meshPart, "setHidden", true);
            }
        }
    }

    private static String[] meshPartNames(final BodyPart bodyPart) {
        return switch (bodyPart) {
            case HEAD -> new String[] { "head", "hat", "headTop", "headBottom" };
            case TORSO -> new String[] { "torso", "body", "jacket" };
            case LEFT_ARM -> new String[] { "leftArm", "leftSleeve", "leftFrontLeg", "legRF" };
            case RIGHT_ARM -> new String[] { "rightArm", "rightSleeve", "rightFrontLeg", "legLF" };
            case LEFT_LEG -> new String[] { "leftLeg", "leftPants", "leftBackLeg", "legRB" };
            case RIGHT_LEG -> new String[] { "rightLeg", "rightPants", "rightBackLeg", "legLB" };
        };
    }

    private static Object invoke(final Object target, final String methodName, final Object... args) throws ReflectiveOperationException {
        final Class<?>[] parameterTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Boolean arguments are looked up as the primitive boolean type so a
            // setHidden(boolean) signature matches; other arguments use their exact runtime class,
            // and getMethod finds only public methods.
            parameterTypes[i] = args[i] instanceof Boolean ? Boolean.TYPE : args[i].getClass();
        }
        final Method method = target.getClass().getMethod(methodName, parameterTypes);
        return method.invoke(target, args);
    }

    private EpicFightCompat() {
    }
}
