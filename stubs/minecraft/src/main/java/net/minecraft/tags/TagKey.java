// Stand-in for Minecraft's TagKey: a named tag and the entries bound to it.
package net.minecraft.tags;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    public final ResourceLocation location;
    public final Set<T> values = ConcurrentHashMap.newKeySet();

    TagKey(ResourceLocation location) { this.location = location; }

    @Override public String toString() { return "TagKey[" + location + "]"; }
}
