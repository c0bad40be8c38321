// Stand-in for Minecraft's Enchantment: an enchantment of the data-driven registry, with its levels (what it does is the game's).
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
	public int getMinLevel() {
		return 1;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
