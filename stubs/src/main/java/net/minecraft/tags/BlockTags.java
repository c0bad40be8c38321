// Stand-in for Minecraft's BlockTags: the vanilla block tags the parts name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("incorrect_for_iron_tool"));
	public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("incorrect_for_netherite_tool"));
	public static final TagKey<Block> FLOWERS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("flowers"));
	public static final TagKey<Block> UNDERWATER_BONEMEALS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("underwater_bonemeals"));

	public static final TagKey<Block> SOUL_SPEED_BLOCKS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("soul_speed_blocks"));
}
