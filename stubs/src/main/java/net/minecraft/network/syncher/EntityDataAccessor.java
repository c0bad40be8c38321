// Stand-in for Minecraft's EntityDataAccessor: the id and serializer of one value of an entity's synched data.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
