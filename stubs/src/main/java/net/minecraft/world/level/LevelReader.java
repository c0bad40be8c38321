// Stand-in for Minecraft's LevelReader: a level whose blocks can be read.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public interface LevelReader {
	BlockState getBlockState(BlockPos pos);

	RegistryAccess registryAccess();

	/** The holder of the key in the level's registries; it fails when there is none. */
	default <T> Holder<T> holderOrThrow(ResourceKey<T> key) {
		return registryAccess().<T>registryOrThrow(ResourceKey.createRegistryKey(key.registry())).getHolderOrThrow(key);
	}
}
