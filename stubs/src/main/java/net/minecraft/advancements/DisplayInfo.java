// Stand-in for Minecraft's DisplayInfo: how an advancement is shown, here its icon.
package net.minecraft.advancements;

import net.minecraft.world.item.ItemStack;

public class DisplayInfo {
	private final ItemStack icon;

	public DisplayInfo(ItemStack icon) {
		this.icon = icon;
	}

	public ItemStack getIcon() {
		return icon;
	}
}
