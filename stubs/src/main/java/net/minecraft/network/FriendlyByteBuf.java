// Stand-in for Minecraft's FriendlyByteBuf: a Netty buffer with the game's own write and read methods.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;

import net.minecraft.core.BlockPos;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
	/** Netty's only public delegating buffer swaps the byte order; swapped twice, every call reaches the source as it is. */
	public FriendlyByteBuf(ByteBuf source) {
		super(new SwappedByteBuf(source));
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		writeInt(pos.getX());
		writeInt(pos.getY());
		writeInt(pos.getZ());
		return this;
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readInt(), readInt(), readInt());
	}
}
