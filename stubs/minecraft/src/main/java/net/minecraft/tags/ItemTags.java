// Stand-in for Minecraft's ItemTags with Forge's create: one interned TagKey per item tag id.
package net.minecraft.tags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private static final Map<ResourceLocation, TagKey<Item>> TAGS = new ConcurrentHashMap<>();

    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation id) { return TAGS.computeIfAbsent(id, key -> new TagKey<>()); }
}
