// Stand-in for Minecraft's client: the window, the client world, the local player, the open screen, the entity render dispatcher, the particle engine and the work queued for its thread; each tick posts the client tick event, runs that work and ticks the world and the particles.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The most recently constructed client is the one m_91087_ returns. Each m_91398_ tick runs the
 * queued tasks between the START and END tick events, before the world and the particles tick.
 */
public class Minecraft implements Executor {
    private static Minecraft instance;
    private final Window window = new Window();
    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public Player f_91074_;
    public Screen f_91080_;
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final ParticleEngine particleEngine = new ParticleEngine(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public Window m_91268_() { return window; }
    @Override public void execute(Runnable task) { tasks.add(task); }
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (f_91073_ != null) f_91073_.m_104804_();
        particleEngine.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void joinWorld(ServerPlayer player) {
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_);
        f_91074_.m_20234_(player.m_19879_());
        f_91074_.m_20084_(player.m_20148_());
        f_91073_.m_7967_(f_91074_);
        ClientPacketListener listener = new ClientPacketListener(this);
        player.tracked.clear();
        // Packets sent to the server player become queued tasks, so the client handles them only
        // on its next tick.
        player.connection = packet -> execute(() -> listener.handle(packet));
        player.m_9236_().m_7967_(player);
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
}
