// Stand-in for Minecraft's ServerChunkCache: the chunk source of a server's level, here only its generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
	private final ChunkGenerator generator;

	public ServerChunkCache(ChunkGenerator generator) {
		this.generator = generator;
	}

	public ChunkGenerator getGenerator() {
		return generator;
	}
}
