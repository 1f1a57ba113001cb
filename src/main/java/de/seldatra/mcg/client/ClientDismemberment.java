package de.seldatra.mcg.client;

import de.seldatra.mcg.anatomy.DismembermentData;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Applies a missing-limb mask to an entity in the client level. */
public final class ClientDismemberment {

    /**
     * Does nothing when there is no client level, when the id resolves to no entity, or when that
     * entity is not a LivingEntity.
     */
    public static void apply(int entityId, int missingMask) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
        if (entity instanceof LivingEntity living) {
            DismembermentData.setMissingMask(living, missingMask);
            // Recompute the entity's dimensions for the new limb mask.
            living.m_6210_();
        }
    }

    private ClientDismemberment() {
    }
}
