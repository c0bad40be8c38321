/*
 * A bow with durability 384 and otherwise vanilla bow behaviour.
 */
package net.mcreator.objetsinutiles.item;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

public class LongBowItem extends BowItem {
	public LongBowItem() {
		super(new Item.Properties().durability(384));
	}
}
