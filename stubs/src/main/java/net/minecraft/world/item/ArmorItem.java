// Stand-in for Minecraft's ArmorItem: an item of a material worn in the armour slot of its type, put on by using it, as enchantable as its material.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item implements Equipable {
	protected final ArmorItem.Type type;
	private final Holder<ArmorMaterial> material;

	public ArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
		super(properties);
		this.type = type;
		this.material = material;
	}

	@Override
	public int getEnchantmentValue() {
		return material.value().enchantmentValue();
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return swapWithEquipmentSlot(this, level, player, hand);
	}

	@Override
	public EquipmentSlot getEquipmentSlot() {
		return type.getSlot();
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD, 11), CHESTPLATE(EquipmentSlot.CHEST, 16), LEGGINGS(EquipmentSlot.LEGS, 15), BOOTS(EquipmentSlot.FEET, 13);

		private final EquipmentSlot slot;
		private final int durability;

		Type(EquipmentSlot slot, int durability) {
			this.slot = slot;
			this.durability = durability;
		}

		/** The uses of armour of this type, for the material's multiplier. */
		public int getDurability(int durabilityFactor) {
			return durability * durabilityFactor;
		}

		public EquipmentSlot getSlot() {
			return slot;
		}
	}
}
