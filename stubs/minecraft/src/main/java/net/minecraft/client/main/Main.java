// Stand-in for Minecraft's client main: boots the mods in a game directory, plays one short scene in the integrated world and prints what happened and what the client drew.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Unlike Minecraft's client entry point, which opens the window and runs the game loop, this
     * main plays one fixed scene, prints it and returns. It reads --gameDir only when those are
     * the only two arguments; otherwise the game directory is the folder run under the working
     * directory.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "run").toAbsolutePath();
        ModLoader.load(gameDir);
        System.out.println("Loaded mods: " + ModList.get().ids);
        ForgeRegistries.ALL.forEach(registry -> System.out.println("  " + registry.name.m_135815_() + ": " + registry.getKeys().stream().filter(id -> ModList.get().isLoaded(id.m_135827_())).toList()));
        System.out.printf("  client: %d renderer(s), %d particle provider(s), %d key mapping(s)%n", ModLoader.renderers.renderers.size(), ModLoader.particleProviders.spriteSets.size(), ModLoader.keyMappings.mappings.size());
        ModLoader.tabContents.forEach((tab, items) -> { if (!items.isEmpty()) System.out.println("  creative tab " + tab.location + ": " + items.size() + " item(s)"); });
        ModLoader.mods.values().forEach(mod -> mod.configs.forEach(config -> System.out.println("Config loaded from " + gameDir.resolve("config").resolve(config.fileName()))));

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        player.m_7678_(-0.25, 0, 2, 180, (float) Math.toDegrees(Math.atan2(1.62 - 1.1, 2)));
        LivingEntity zombie = (LivingEntity) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("zombie")).m_20615_(level);
        Minecraft minecraft = new Minecraft();
        minecraft.joinWorld(player);
        level.m_7967_(zombie);
        System.out.println("A player with an iron sword strikes a zombie, aiming at its right arm:");
        for (int hit = 1; hit <= 10 && zombie.m_6084_() && entities(level).size() == 2; hit++) {
            tick(level, minecraft, 20);
            float health = zombie.m_21223_();
            player.m_5706_(zombie);
            System.out.printf("  hit %d: %.1f damage, zombie health %.1f/%.1f%n", hit, health - zombie.m_21223_(), zombie.m_21223_(), zombie.m_21233_());
        }
        tick(level, minecraft, 40);
        System.out.println("Zombie's mod data: " + zombie.getPersistentData());
        System.out.println("Entities after " + level.m_46467_() + " ticks:");
        for (Entity entity : entities(level))
            System.out.printf("  #%d %s at %.2f %.2f %.2f%n", entity.m_19879_(), BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        draw(minecraft, level);
        zombie.m_6469_(level.m_269111_().m_269264_(), zombie.m_21223_());
        System.out.println("The zombie dies; its death animation plays for 20 ticks.");
        tick(level, minecraft, 20);
        draw(minecraft, level);
    }

    private static void tick(ServerLevel level, Minecraft minecraft, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.m_8793_(() -> true);
            minecraft.m_91398_();
        }
    }

    private static void draw(Minecraft minecraft, ServerLevel level) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        minecraft.entityRenderDispatcher.renderLevel(minecraft.f_91073_, 0, new PoseStack(), buffers);
        System.out.println("The client draws at tick " + level.m_46467_() + ":");
        buffers.draws.forEach(draw -> System.out.println("  " + draw));
    }

    private static List<Entity> entities(ServerLevel level) { return (List<Entity>) level.m_8583_(); }
}
