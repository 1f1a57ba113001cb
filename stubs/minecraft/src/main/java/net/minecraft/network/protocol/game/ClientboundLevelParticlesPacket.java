// Stand-in for Minecraft's ClientboundLevelParticlesPacket: tells the client to make a burst of particles.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

public record ClientboundLevelParticlesPacket(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) implements Packet<ClientGamePacketListener> {}
