// Stand-in for Minecraft's VarInt: a int written in 7-bit groups, small values taking fewer bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarInt {
	public static int read(ByteBuf buf) {
		int value = 0;
		int shift = 0;
		byte current;
		do {
			current = buf.readByte();
			value |= (int) (current & 0x7F) << shift;
			shift += 7;
		} while ((current & 0x80) != 0);
		return value;
	}

	public static ByteBuf write(ByteBuf buf, int value) {
		while ((value & ~0x7F) != 0) {
			buf.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte((int) value);
		return buf;
	}
}
