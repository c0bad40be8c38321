// Stand-in for Minecraft's Structure: a structure entry of the structure registry; its pieces and placement are the world generator's, which is not rebuilt.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
