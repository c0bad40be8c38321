// Stand-in for Minecraft's LootParams: the level, values and luck a loot roll is given.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
	private final ServerLevel level;
	private final Map<LootContextParam<?>, Object> params;
	private final float luck;

	LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
		this.level = level;
		this.params = params;
		this.luck = luck;
	}

	public ServerLevel getLevel() {
		return level;
	}

	@SuppressWarnings("unchecked")
	public <T> T getParamOrNull(LootContextParam<T> param) {
		return (T) params.get(param);
	}

	public float getLuck() {
		return luck;
	}

	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();
		private float luck;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		public <T> Builder withParameter(LootContextParam<T> param, T value) {
			params.put(param, value);
			return this;
		}

		/** A null value leaves the parameter out. */
		public <T> Builder withOptionalParameter(LootContextParam<T> param, T value) {
			if (value == null) {
				params.remove(param);
			} else {
				params.put(param, value);
			}
			return this;
		}

		public Builder withLuck(float luck) {
			this.luck = luck;
			return this;
		}

		/** Fails when a value the kind of roll needs is missing. */
		public LootParams create(LootContextParamSet paramSet) {
			// Only missing required parameters are checked here; Minecraft's builder also throws
			// when a given parameter is outside the set's allowed ones.
			for (LootContextParam<?> param : paramSet.required()) {
				if (!params.containsKey(param)) {
					throw new IllegalArgumentException("Missing required parameter " + param.name());
				}
			}
			return new LootParams(level, Map.copyOf(params), luck);
		}
	}
}
