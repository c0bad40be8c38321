// Stand-in for Minecraft's StringRepresentable: a value known by a name in saves.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
