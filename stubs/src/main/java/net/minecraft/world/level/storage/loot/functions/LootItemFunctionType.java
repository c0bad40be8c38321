// Stand-in for Minecraft's LootItemFunctionType: a kind of loot function and the codec of its saved form.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;

public record LootItemFunctionType<T extends LootItemFunction>(MapCodec<T> codec) {
}
