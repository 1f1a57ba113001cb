// Stand-in for Minecraft's Registry: ids and entries of one kind, with a default id for entries never registered.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceLocation defaultId) { this.defaultId = defaultId; }

    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        registry.ids.put(value, id);
        return value;
    }

    public ResourceLocation m_7981_(T value) { return ids.getOrDefault(value, defaultId); }
    /**
     * Unknown ids give the default entry in every registry here, while in Minecraft only defaulted
     * registries do so.
     */
    public T m_7745_(ResourceLocation id) { return byId.getOrDefault(id, byId.get(defaultId)); }
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
}
