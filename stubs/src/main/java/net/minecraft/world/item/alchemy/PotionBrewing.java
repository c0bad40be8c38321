// Stand-in for Minecraft's PotionBrewing: the brewing stand's mixes of potions with ingredients, and NeoForge's recipes of the mods.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class PotionBrewing {
	private final List<Mix> potionMixes;
	private final List<IBrewingRecipe> recipes;

	PotionBrewing(List<Mix> potionMixes, List<IBrewingRecipe> recipes) {
		this.potionMixes = potionMixes;
		this.recipes = recipes;
	}

	/** The mixes and recipes of the game (the stand-in has none of its own) and of the mods, which RegisterBrewingRecipesEvent gives. */
	public static PotionBrewing bootstrap() {
		Builder builder = new Builder();
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder));
		return builder.build();
	}

	public boolean hasMix(ItemStack input, ItemStack ingredient) {
		return mix(ingredient, input) != input;
	}

	/** The potion brewed from the input with the ingredient: a recipe first, then a mix; the input itself when none applies. */
	public ItemStack mix(ItemStack ingredient, ItemStack input) {
		for (IBrewingRecipe recipe : recipes) {
			ItemStack output = recipe.getOutput(input, ingredient);
			if (!output.isEmpty()) {
				return output;
			}
		}
		PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
		if (contents != null && contents.potion().isPresent()) {
			// Only potion mixes; the game's container mixes, such as potion to splash potion with
			// gunpowder, are not here.
			for (Mix mix : potionMixes) {
				if (ingredient.is(mix.ingredient()) && contents.potion().get() == mix.from()) {
					ItemStack output = input.copyWithCount(1);
					output.set(DataComponents.POTION_CONTENTS, new PotionContents(mix.to()));
					return output;
				}
			}
		}
		return input;
	}

	record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
	}

	public static class Builder {
		private final List<Mix> potionMixes = new ArrayList<>();
		private final List<IBrewingRecipe> recipes = new ArrayList<>();

		public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
			potionMixes.add(new Mix(from, ingredient, to));
		}

		/** NeoForge's: a recipe of a mod. */
		public void addRecipe(IBrewingRecipe recipe) {
			recipes.add(recipe);
		}

		public PotionBrewing build() {
			return new PotionBrewing(List.copyOf(potionMixes), List.copyOf(recipes));
		}
	}
}
