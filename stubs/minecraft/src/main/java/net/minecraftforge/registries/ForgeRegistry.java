// Stand-in for Forge's ForgeRegistry: one registry of game objects by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    public final ResourceLocation name;

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    public synchronized void register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalArgumentException(id + " is already registered in " + name);
    }

    public synchronized V getValue(ResourceLocation id) { return entries.get(id); }
}
