// Stand-in for Minecraft's EntityDataAccessor: the id of one synced slot within an entity class.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
