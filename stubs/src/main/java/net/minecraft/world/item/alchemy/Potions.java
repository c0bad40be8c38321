// Stand-in for Minecraft's Potions: the vanilla potions the parts name, registered under minecraft.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Only water, healing and strong healing are registered here, out of the many potions Minecraft
 * registers.
 */
public class Potions {
	public static final Holder<Potion> WATER = register("water", new Potion());
	public static final Holder<Potion> HEALING = register("healing", new Potion(new MobEffectInstance(MobEffects.HEAL, 1)));
	public static final Holder<Potion> STRONG_HEALING = register("strong_healing", new Potion(new MobEffectInstance(MobEffects.HEAL, 1, 1)));

	private static Holder<Potion> register(String name, Potion potion) {
		return Registry.registerForHolder(BuiltInRegistries.POTION, ResourceLocation.withDefaultNamespace(name), potion);
	}
}
