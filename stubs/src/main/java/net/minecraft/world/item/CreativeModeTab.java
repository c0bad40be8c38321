// Stand-in for Minecraft's CreativeModeTab: a tab of the creative inventory and the items shown in it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreativeModeTab {
	/**
	 * Never filled, unlike vanilla.
	 */
	private final List<ItemStack> displayItems = new ArrayList<>();

	public Collection<ItemStack> getDisplayItems() {
		return displayItems;
	}

	/** Where the items a tab shows are put. */
	public interface Output {
		void accept(ItemStack stack);
	}
}
