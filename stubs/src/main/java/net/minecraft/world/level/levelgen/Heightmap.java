// Stand-in for Minecraft's Heightmap: its types, each with the blocks it counts; a level reads the height of a column from its blocks.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class Heightmap {
	public enum Types {
		/** Any block but air. */
		WORLD_SURFACE(state -> !state.isAir()),
		/** The blocks that stop motion: not air, holding no fluid. */
		OCEAN_FLOOR(state -> !state.isAir() && state.getFluidState().is(Fluids.EMPTY));

		private final Predicate<BlockState> isOpaque;

		Types(Predicate<BlockState> isOpaque) {
			this.isOpaque = isOpaque;
		}

		public Predicate<BlockState> isOpaque() {
			return isOpaque;
		}
	}
}
