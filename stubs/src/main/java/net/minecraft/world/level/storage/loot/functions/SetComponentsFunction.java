// Stand-in for Minecraft's SetComponentsFunction: sets data components of the stack; each is saved by its type's id with the type's codec.
package net.minecraft.world.level.storage.loot.functions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Holds only values to set, unlike Minecraft, whose function keeps a component patch that can also
 * remove components (keys written with a leading "!") and applies it with validation.
 */
public class SetComponentsFunction extends LootItemConditionalFunction {
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static final Codec<Map<DataComponentType<?>, Object>> COMPONENTS_CODEC = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<DataComponentType<?>, Object> input) {
			Map<String, T> values = new LinkedHashMap<>();
			for (Map.Entry<DataComponentType<?>, Object> entry : input.entrySet()) {
				ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey());
				Codec codec = entry.getKey().codec();
				if (id == null || codec == null) {
					return DataResult.error(() -> "Component not saved: " + entry.getKey());
				}
				DataResult<T> value = codec.encodeStart(ops, entry.getValue());
				if (value.isError()) {
					return value;
				}
				values.put(id.toString(), value.getOrThrow());
			}
			return DataResult.success(ops.createMap(values));
		}

		@Override
		public <T> DataResult<Map<DataComponentType<?>, Object>> parse(DynamicOps<T> ops, T input) {
			return ops.getMap(input).flatMap(values -> {
				Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
				for (Map.Entry<String, T> entry : values.entrySet()) {
					DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
					if (type == null || type.codec() == null) {
						return DataResult.error(() -> "Unknown component " + entry.getKey());
					}
					DataResult<?> value = type.codec().parse(ops, entry.getValue());
					if (value.isError()) {
						return DataResult.error(value::message);
					}
					components.put(type, value.getOrThrow());
				}
				return DataResult.success(components);
			});
		}
	};
	public static final MapCodec<SetComponentsFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
			.and(COMPONENTS_CODEC.fieldOf("components").forGetter(function -> function.components))
			.apply(instance, SetComponentsFunction::new));
	private final Map<DataComponentType<?>, Object> components;

	private SetComponentsFunction(List<LootItemCondition> predicates, Map<DataComponentType<?>, Object> components) {
		super(predicates);
		this.components = components;
	}

	public static <T> LootItemConditionalFunction.Builder<?> setComponent(DataComponentType<T> type, T value) {
		return new Builder(Map.of(type, value));
	}

	@Override
	public LootItemFunctionType<SetComponentsFunction> getType() {
		return LootItemFunctions.SET_COMPONENTS;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected ItemStack run(ItemStack stack, LootContext context) {
		// Each value here simply replaces that component on the stack; nothing is ever removed or
		// validated.
		components.forEach((type, value) -> stack.set((DataComponentType) type, value));
		return stack;
	}

	private static class Builder extends LootItemConditionalFunction.Builder<Builder> {
		private final Map<DataComponentType<?>, Object> components;

		Builder(Map<DataComponentType<?>, Object> components) {
			this.components = components;
		}

		@Override
		protected Builder getThis() {
			return this;
		}

		@Override
		public LootItemFunction build() {
			return new SetComponentsFunction(getConditions(), components);
		}
	}
}
