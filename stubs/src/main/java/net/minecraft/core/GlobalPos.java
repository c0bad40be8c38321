// Stand-in for Minecraft's GlobalPos: a block position in a dimension.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
	public static final Codec<GlobalPos> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ResourceLocation.CODEC.fieldOf("dimension").forGetter(globalPos -> globalPos.dimension().location()),
			BlockPos.CODEC.fieldOf("pos").forGetter(GlobalPos::pos)
	).apply(instance, (dimension, pos) -> of(ResourceKey.create(Registries.DIMENSION, dimension), pos)));
	/**
	 * This writes the dimension id as text and the position as three ints, while Minecraft's codec
	 * packs the position into one long.
	 */
	public static final StreamCodec<ByteBuf, GlobalPos> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8, globalPos -> globalPos.dimension().location().toString(),
			ByteBufCodecs.INT, globalPos -> globalPos.pos().getX(),
			ByteBufCodecs.INT, globalPos -> globalPos.pos().getY(),
			ByteBufCodecs.INT, globalPos -> globalPos.pos().getZ(),
			(dimension, x, y, z) -> of(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(dimension)), new BlockPos(x, y, z)));

	public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
		return new GlobalPos(dimension, pos);
	}
}
