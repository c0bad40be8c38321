// Stand-in for Minecraft's TargetedConditionalEffect: an effect of an enchantment held by one side of an attack, on one side of it (the stand-in reads no requirements).
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record TargetedConditionalEffect<T>(EnchantmentTarget enchanted, EnchantmentTarget affected, T effect) {
	public static <S> Codec<TargetedConditionalEffect<S>> codec(Codec<S> effectCodec) {
		return RecordCodecBuilder.create(instance -> instance.group(
				EnchantmentTarget.CODEC.fieldOf("enchanted").forGetter(TargetedConditionalEffect<S>::enchanted),
				EnchantmentTarget.CODEC.fieldOf("affected").forGetter(TargetedConditionalEffect<S>::affected),
				effectCodec.fieldOf("effect").forGetter(TargetedConditionalEffect<S>::effect)
		).apply(instance, TargetedConditionalEffect::new));
	}
}
