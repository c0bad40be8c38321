// Stand-in for Minecraft's EnchantmentTarget: who, in an attack, an enchantment's effect is on.
package net.minecraft.world.item.enchantment;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public enum EnchantmentTarget {
	ATTACKER,
	DAMAGING_ENTITY,
	VICTIM;

	public static final Codec<EnchantmentTarget> CODEC = Codec.STRING.comapFlatMap(name -> {
		for (EnchantmentTarget target : values()) {
			if (target.name().toLowerCase(Locale.ROOT).equals(name)) {
				return DataResult.success(target);
			}
		}
		return DataResult.error(() -> "Unknown enchantment target: " + name);
	}, target -> target.name().toLowerCase(Locale.ROOT));
}
