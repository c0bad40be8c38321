// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials of the stand-in's armour (repaired by nothing and with the generic equip sound: the stand-in repairs no vanilla armour and plays no equip sound).
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorMaterials {
	public static final Holder<ArmorMaterial> IRON = register(2, 5, 6, 2, 9, 0.0F, 0.0F);
	public static final Holder<ArmorMaterial> GOLD = register(1, 3, 5, 2, 25, 0.0F, 0.0F);
	public static final Holder<ArmorMaterial> DIAMOND = register(3, 6, 8, 3, 10, 2.0F, 0.0F);
	public static final Holder<ArmorMaterial> NETHERITE = register(3, 6, 8, 3, 15, 3.0F, 0.1F);

	private static Holder<ArmorMaterial> register(int boots, int leggings, int chestplate, int helmet, int enchantmentValue, float toughness, float knockbackResistance) {
		// No BODY defence or texture layers, unlike vanilla materials.
		return Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.BOOTS, boots, ArmorItem.Type.LEGGINGS, leggings, ArmorItem.Type.CHESTPLATE, chestplate, ArmorItem.Type.HELMET, helmet),
				enchantmentValue, SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.EMPTY, List.of(), toughness, knockbackResistance));
	}
}
