// Stand-in for Minecraft's ServerLevel: the server's world, which ticks its entities and records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel() { super(false); }

    public void m_8793_(BooleanSupplier hasTimeLeft) { tickEntities(); }
    public Iterable<Entity> m_8583_() { return entities.values().stream().filter(e -> !e.m_213877_()).toList(); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count, dx, dy, dz, speed));
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91073_ != null) client.particleEngine.receive(type, x, y, z, count, dx, dy, dz, speed);
        return (int) entities.values().stream().filter(ServerPlayer.class::isInstance).count();
    }

    public record Particles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
}
