// Stand-in for Minecraft's Level: a flat world with a floor height, a water level below which entities are in water, its entities, game time, a random source and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<Sound> sounds = new ArrayList<>();
    public double floorY, waterY = Double.NEGATIVE_INFINITY;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public DamageSources m_269111_() { return damageSources; }

    /**
     * Always true and replaces an entity with the same id; the game refuses an entity already
     * added and returns false.
     */
    public boolean m_7967_(Entity entity) { entities.put(entity.m_19879_(), entity); return true; }
    public Entity m_6815_(int id) { Entity entity = entities.get(id); return entity == null || entity.m_213877_() ? null : entity; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values())
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }

    protected void tickEntities() {
        gameTime++;
        for (Entity entity : List.copyOf(entities.values())) if (!entity.m_213877_()) { entity.f_19797_++; entity.m_8119_(); }
        entities.values().removeIf(Entity::m_213877_);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }
    /**
     * Only records the sound and ignores the player, which in the game decides who hears it.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, source, x, y, z, volume, pitch));
    }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}
}
