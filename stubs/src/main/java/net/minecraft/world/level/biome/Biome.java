// Stand-in for Minecraft's Biome: a biome entry of the biome registry; its climate and generation are the renderer's and world generator's, which are not rebuilt.
package net.minecraft.world.level.biome;

public class Biome {
}
