// Stand-in for Minecraft's ArmorMaterial: the protection, enchantability, sound, repair item and look of a kind of armour.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound, Supplier<Ingredient> repairIngredient,
		List<ArmorMaterial.Layer> layers, float toughness, float knockbackResistance) {
	/** A texture layer the armour is drawn with. */
	public static final class Layer {
	}
}
