// Stand-in for Minecraft's SynchedEntityData: an entity's values by accessor, each defined once with its first value, and taken by the client's copy of the entity.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
	private final Map<Integer, Object> values;

	private SynchedEntityData(Map<Integer, Object> values) {
		this.values = values;
	}

	/** A new id for a value of the class, after those of its superclasses. */
	public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
		// Unlike Minecraft, no cap at 254 ids.
		int id = 0;
		for (Class<?> type = owner.getSuperclass(); type != null; type = type.getSuperclass()) {
			if (NEXT_IDS.containsKey(type)) {
				id = NEXT_IDS.get(type);
				break;
			}
		}
		id = Math.max(id, NEXT_IDS.getOrDefault(owner, 0));
		NEXT_IDS.put(owner, id + 1);
		return serializer.createAccessor(id);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) {
		if (!values.containsKey(accessor.id())) {
			throw new IllegalArgumentException("Unknown synched data id " + accessor.id());
		}
		return (T) values.get(accessor.id());
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		get(accessor);
		// No dirty mark or change callback here, unlike Minecraft.
		values.put(accessor.id(), value);
	}

	/** The client's copy takes the values of its server's entity. */
	public void assignValues(SynchedEntityData from) {
		values.putAll(from.values);
	}

	public static class Builder {
		private final Map<Integer, Object> values = new LinkedHashMap<>();

		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			if (values.containsKey(accessor.id())) {
				throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
			}
			values.put(accessor.id(), value);
			return this;
		}

		public SynchedEntityData build() {
			return new SynchedEntityData(values);
		}
	}
}
