// Stand-in for Minecraft's Bootstrap: fills the built-in registries with the vanilla entries.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public class Bootstrap {
	private static boolean isBootstrapped;

	public static void bootStrap() {
		if (!isBootstrapped) {
			isBootstrapped = true;
			// Reading one field of each class registers all of its entries.
			Object[] vanilla = {Blocks.AIR, Items.AIR, EntityType.PLAYER, CreativeModeTabs.COMBAT};
			Object[] more = {Attributes.ARMOR, NeoForgeRegistries.ATTACHMENT_TYPES};
			Object[] effects = {MobEffects.WITHER, Potions.WATER, LootItemFunctions.SET_COUNT};
			Object[] sounds = {SoundEvents.BLAZE_SHOOT, ParticleTypes.SOUL};
			EnchantmentEntityEffect.bootstrap(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE);
		}
	}
}
