// Stand-in for Minecraft's ShieldItem: a shield (blocking is not part of the stand-in).
package net.minecraft.world.item;

public class ShieldItem extends Item {
	public ShieldItem(Item.Properties properties) {
		super(properties);
	}
}
