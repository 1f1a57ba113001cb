// Stand-in for Forge's ForgeRegistry: one registry of game objects by id, kept in the game's own registry.
package net.minecraftforge.registries;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Registry<V> registry;
    public final ResourceLocation name;

    public ForgeRegistry(ResourceLocation name, Registry<V> registry) { this.name = name; this.registry = registry; }

    public synchronized void register(ResourceLocation id, V value) { Registry.m_122965_(registry, id, value); }
    public synchronized V getValue(ResourceLocation id) { return registry.m_7745_(id); }
    public synchronized ResourceLocation getKey(V value) { return registry.m_7981_(value); }
    public Set<ResourceLocation> getKeys() { return registry.m_6566_(); }
}
