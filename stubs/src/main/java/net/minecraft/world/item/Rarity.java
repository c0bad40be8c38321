// Stand-in for Minecraft's Rarity: how rare an item is shown to be.
package net.minecraft.world.item;

/**
 * Only two of the game's four rarities.
 */
public enum Rarity {
	COMMON, UNCOMMON
}
