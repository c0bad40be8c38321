// Stand-in for Minecraft's VarInt: a int written in 7-bit groups, small values taking fewer bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarInt {
	/**
	 * Unlike Minecraft, reading goes past five bytes without throwing.
	 */
	public static int read(ByteBuf buf) {
		return (int) VarLong.read(buf);
	}

	/** The int's 32 bits, as VarLong writes them. */
	public static ByteBuf write(ByteBuf buf, int value) {
		return VarLong.write(buf, value & 0xFFFFFFFFL);
	}
}
