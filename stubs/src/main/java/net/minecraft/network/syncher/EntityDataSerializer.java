// Stand-in for Minecraft's EntityDataSerializer: the kind of a synched value (the stand-in sends none, so it only names the kind).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
	default EntityDataAccessor<T> createAccessor(int id) {
		return new EntityDataAccessor<>(id, this);
	}
}
