// Stand-in for Minecraft's GossipContainer: what a villager heard of the players, kept as data.
package net.minecraft.world.entity.ai.gossip;

import com.mojang.serialization.DynamicOps;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class GossipContainer {
	private Tag gossips = new ListTag();

	/** The gossips as data of the ops (the stand-in keeps them as NBT). */
	@SuppressWarnings("unchecked")
	public <T> T store(DynamicOps<T> ops) {
		return (T) gossips.copy();
	}

	public void update(Tag gossips) {
		this.gossips = gossips.copy();
	}
}
