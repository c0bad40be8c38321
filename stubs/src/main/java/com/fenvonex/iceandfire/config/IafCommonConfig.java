// Stand-in for the Ice and Fire mod's common config: the dragon settings.
package com.fenvonex.iceandfire.config;

public class IafCommonConfig {
	public static final IafCommonConfig INSTANCE = new IafCommonConfig();
	public final Dragon dragon = new Dragon();

	public static class Dragon {
		public final Value<Boolean> neutralToPlayer = new Value<>(false);
	}

	public static class Value<T> {
		private T value;

		Value(T value) {
			this.value = value;
		}

		public T getValue() {
			return value;
		}

		public void setValue(T value) {
			this.value = value;
		}
	}
}
