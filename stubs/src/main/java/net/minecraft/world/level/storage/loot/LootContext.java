// Stand-in for Minecraft's LootContext: one loot roll, with its parameters and random source.
package net.minecraft.world.level.storage.loot;

import java.util.NoSuchElementException;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
	private final LootParams params;
	private final RandomSource random;

	public LootContext(LootParams params, RandomSource random) {
		this.params = params;
		this.random = random;
	}

	/** Fails when the roll was not given the value. */
	public <T> T getParam(LootContextParam<T> param) {
		T value = params.getParamOrNull(param);
		if (value == null) {
			throw new NoSuchElementException(param.name().toString());
		}
		return value;
	}

	public <T> T getParamOrNull(LootContextParam<T> param) {
		return params.getParamOrNull(param);
	}

	public RandomSource getRandom() {
		return random;
	}

	public float getLuck() {
		return params.getLuck();
	}

	public ServerLevel getLevel() {
		return params.getLevel();
	}

	/** Which of the roll's entities a condition looks at. */
	public enum EntityTarget {
		/**
		 * Only THIS exists in this stub; Minecraft also has the attacker, direct attacker and
		 * attacking player targets, so their names fail in getByName here.
		 */
		THIS("this", LootContextParams.THIS_ENTITY);

		private final String name;
		private final LootContextParam<? extends Entity> param;

		EntityTarget(String name, LootContextParam<? extends Entity> param) {
			this.name = name;
			this.param = param;
		}

		public String getName() {
			return name;
		}

		public LootContextParam<? extends Entity> getParam() {
			return param;
		}

		public static EntityTarget getByName(String name) {
			for (EntityTarget target : values()) {
				if (target.name.equals(name)) {
					return target;
				}
			}
			throw new IllegalArgumentException("Invalid entity target " + name);
		}
	}
}
