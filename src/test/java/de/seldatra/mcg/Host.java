package de.seldatra.mcg;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

/** Boots the mod once per JVM through the loader in a temporary game directory; hands out worlds, players and mobs. */
public final class Host {
    public static final Path GAME_DIR, CONFIG;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("mcg-game");
            CONFIG = GAME_DIR.resolve("config/mcg-common.toml");
            ModLoader.load(GAME_DIR);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Deletes the config file and loads again: the loader writes and reads the defaults. */
    public static void resetConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
        ModLoader.loadConfigs(GAME_DIR);
    }

    public static ServerLevel level() {
        return new ServerLevel();
    }

    /** A survival player holding an iron sword. */
    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        level.m_7967_(player);
        return player;
    }

    /** A vanilla mob by its entity type id, e.g. "zombie", added to the level at 0, 0, 0. */
    @SuppressWarnings("unchecked")
    public static <T extends LivingEntity> T mob(ServerLevel level, String id) {
        T mob = (T) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(id)).m_20615_(level);
        level.m_7967_(mob);
        return mob;
    }

    /** From 2 blocks in front of the target (facing +Z, left is +X), aims at a point left/up of its feet, charges and attacks. */
    public static void strike(ServerPlayer player, LivingEntity target, double left, double height) {
        double pitch = Math.toDegrees(Math.atan2(player.m_20192_() - height, 2));
        player.m_7678_(target.m_20185_() + left, target.m_20186_(), target.m_20189_() + 2, 180, (float) pitch);
        for (int tick = 0; tick < 20; tick++) ((ServerLevel) player.m_9236_()).m_8793_(() -> true);
        player.m_5706_(target);
    }

    private Host() {
    }
}
