// Stand-in for Minecraft's ItemInput: an item named in a command, made into stacks.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemInput {
	private static final SimpleCommandExceptionType ERROR_STACK_TOO_BIG = new SimpleCommandExceptionType(Component.translatable("arguments.item.overstacked"));
	private final Holder<Item> item;

	public ItemInput(Holder<Item> item) {
		this.item = item;
	}

	/** A stack of the item, of the count; beyond the item's stack size it fails when the size is checked. */
	public ItemStack createItemStack(int count, boolean allowOversizedStacks) throws CommandSyntaxException {
		ItemStack stack = new ItemStack(item, count);
		if (allowOversizedStacks && count > stack.getMaxStackSize()) {
			// Unlike Minecraft's, this error names neither the item nor its stack size.
			throw ERROR_STACK_TOO_BIG.create();
		}
		return stack;
	}
}
