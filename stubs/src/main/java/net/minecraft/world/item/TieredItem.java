// Stand-in for Minecraft's TieredItem: an item of a tier, which wears out after the tier's uses and takes enchantments as well as the tier does.
package net.minecraft.world.item;

/**
 * Unlike the game, the tier's repair ingredient is never checked.
 */
public class TieredItem extends Item {
	private final Tier tier;

	public TieredItem(Tier tier, Item.Properties properties) {
		super(properties.durability(tier.getUses()));
		this.tier = tier;
	}

	@Override
	public int getEnchantmentValue() {
		return tier.getEnchantmentValue();
	}
}
