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

	/** Whether nothing but air is above the place. */
	boolean canSeeSky(BlockPos pos);

	/** The light of the place, 0 to 1: the stand-in has no light engine, so full where the sky is seen and none elsewhere. */
	default float getLightLevelDependentMagicValue(BlockPos pos) {
		return canSeeSky(pos) ? 1.0F : 0.0F;
	}

	/** How much a mob fond of darkness avoids the place. */
	default float getPathfindingCostFromLightLevels(BlockPos pos) {
		return getLightLevelDependentMagicValue(pos) - 0.5F;
	}
}
