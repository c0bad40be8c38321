// Stand-in for Minecraft's Brain: the behaviours and memories a mob runs by (the parts' mobs run by goals; the stand-in's brains hold no behaviour).
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E> {
	public void removeAllBehaviors() {
	}

	private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();

	public boolean hasMemoryValue(MemoryModuleType<?> type) {
		return memories.getOrDefault(type, Optional.empty()).isPresent();
	}

	public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) {
		memories.put(type, value);
	}
}
