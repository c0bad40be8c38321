// Stand-in for NeoForge's ModConfigSpec: a mod's settings, each answering its default until it is set (nothing is read from disk).
package net.neoforged.neoforge.common;

import java.util.function.Supplier;
import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
	public static class Builder {
		public BooleanValue define(String path, boolean defaultValue) {
			return new BooleanValue(defaultValue);
		}

		public ModConfigSpec build() {
			return new ModConfigSpec();
		}

		/** Groups and comments only name and describe the values of the file, which the stand-in does not write. */
		public Builder push(String path) {
			return this;
		}

		public Builder pop() {
			return this;
		}

		public Builder comment(String... comment) {
			return this;
		}

		/**
		 * The range is ignored here, so no value is held to it, unlike NeoForge, which corrects
		 * loaded values outside it.
		 */
		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return new IntValue(defaultValue);
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return new DoubleValue(defaultValue);
		}

		public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
			return new EnumValue<>(defaultValue);
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
			return new ConfigValue<>(defaultValue);
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private T value;

		ConfigValue(T defaultValue) {
			this.value = defaultValue;
		}

		@Override
		public T get() {
			// This stub gives the default before any load, where NeoForge throws.
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean defaultValue) {
			super(defaultValue);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(int defaultValue) {
			super(defaultValue);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(double defaultValue) {
			super(defaultValue);
		}
	}

	public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
		EnumValue(T defaultValue) {
			super(defaultValue);
		}
	}
}
