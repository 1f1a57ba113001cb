// Stand-in for Minecraft's TagKey: a tag and the entries bound to it.
package net.minecraft.tags;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TagKey<T> {
    public final Set<T> values = ConcurrentHashMap.newKeySet();
}
