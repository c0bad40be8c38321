// Stand-in for Minecraft's LootItemFunctions: the vanilla loot function types the parts use, and the codec of any registered function.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only four function types, unlike Minecraft's full vanilla set; its root codec reads
 * one typed function, where Minecraft's also accepts a list.
 */
public class LootItemFunctions {
	public static final LootItemFunctionType<SetItemCountFunction> SET_COUNT = register("set_count", SetItemCountFunction.CODEC);
	public static final LootItemFunctionType<SetPotionFunction> SET_POTION = register("set_potion", SetPotionFunction.CODEC);
	public static final LootItemFunctionType<SetComponentsFunction> SET_COMPONENTS = register("set_components", SetComponentsFunction.CODEC);
	public static final LootItemFunctionType<EnchantRandomlyFunction> ENCHANT_RANDOMLY = register("enchant_randomly", EnchantRandomlyFunction.CODEC);
	/** Each function written with its registered type under "function". */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Codec<LootItemFunction> ROOT_CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.LOOT_FUNCTION_TYPE.byNameCodec()
			.<LootItemFunction>dispatch("function", function -> (LootItemFunctionType) function.getType(), type -> (MapCodec) type.codec()));

	private static <T extends LootItemFunction> LootItemFunctionType<T> register(String name, MapCodec<T> codec) {
		return Registry.register(BuiltInRegistries.LOOT_FUNCTION_TYPE, ResourceLocation.withDefaultNamespace(name), new LootItemFunctionType<>(codec));
	}
}
