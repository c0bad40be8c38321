// Stand-in for Minecraft's DimensionType: the properties of a level's dimension, here its logical height.
package net.minecraft.world.level.dimension;

public record DimensionType(int logicalHeight) {
}
