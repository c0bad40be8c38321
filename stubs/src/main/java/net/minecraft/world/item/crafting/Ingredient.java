// Stand-in for Minecraft's Ingredient: the items a recipe or a repair accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);
	private final ItemStack[] items;

	private Ingredient(ItemStack[] items) {
		this.items = items;
	}

	public static Ingredient of(ItemStack... items) {
		return new Ingredient(items);
	}

	@Override
	public boolean test(ItemStack stack) {
		// An empty ingredient matches nothing here; the game's matches an empty stack.
		return stack != null && Arrays.stream(items).anyMatch(item -> item.is(stack.getItem()));
	}

	public static Ingredient of(ItemLike... items) {
		return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
	}

	/** The items of the tag, as the server's data gives them. */
	public static Ingredient of(TagKey<Item> tag) {
		List<ItemStack> stacks = new ArrayList<>();
		BuiltInRegistries.ITEM.getTagOrEmpty(tag).forEach(holder -> stacks.add(new ItemStack(holder.value())));
		return new Ingredient(stacks.toArray(ItemStack[]::new));
	}

	/** The stacks the ingredient accepts. */
	public ItemStack[] getItems() {
		return items;
	}
}
