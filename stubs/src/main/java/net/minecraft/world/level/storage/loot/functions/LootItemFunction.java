// Stand-in for Minecraft's LootItemFunction: a change a loot roll makes to a stack; its type names it in the saved form.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
	ItemStack apply(ItemStack stack, LootContext context);

	LootItemFunctionType<? extends LootItemFunction> getType();

	interface Builder {
		LootItemFunction build();
	}
}
