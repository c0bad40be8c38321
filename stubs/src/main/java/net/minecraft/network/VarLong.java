// Stand-in for Minecraft's VarLong: a long written in 7-bit groups, small values taking fewer bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarLong {
	/**
	 * Unlike Minecraft, never throws past ten bytes.
	 */
	public static long read(ByteBuf buf) {
		long value = 0;
		int shift = 0;
		byte current;
		do {
			current = buf.readByte();
			value |= (long) (current & 0x7F) << shift;
			shift += 7;
		} while ((current & 0x80) != 0);
		return value;
	}

	public static ByteBuf write(ByteBuf buf, long value) {
		while ((value & ~0x7FL) != 0) {
			buf.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte((int) value);
		return buf;
	}
}
