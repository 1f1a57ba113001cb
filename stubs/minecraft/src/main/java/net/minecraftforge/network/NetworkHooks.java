// Stand-in for Forge's NetworkHooks: builds the packet that spawns an entity on the client, from its type, id, UUID, position, rotation and motion.
package net.minecraftforge.network;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity.m_6095_(), entity.m_19879_(), entity.m_20148_(), entity.m_20182_(), entity.m_146908_(), entity.m_146909_(), entity.m_20184_());
    }

    public record SpawnEntity(EntityType<?> type, int id, UUID uuid, Vec3 pos, float yRot, float xRot, Vec3 motion) implements Packet<ClientGamePacketListener> {}
}
