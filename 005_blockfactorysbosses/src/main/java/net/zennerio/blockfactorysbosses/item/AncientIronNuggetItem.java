/*
 * A plain crafting material item that stacks to 64 and has common rarity.
 */
package net.zennerio.blockfactorysbosses.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AncientIronNuggetItem extends Item {
	public AncientIronNuggetItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
	}
}
