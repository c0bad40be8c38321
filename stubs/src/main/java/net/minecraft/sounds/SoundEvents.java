// Stand-in for Minecraft's SoundEvents: the game's sounds the parts play, registered under minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent SNOWBALL_THROW = register("entity.snowball.throw");
	public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
	public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");

	private static SoundEvent register(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");
	public static final SoundEvent SOUL_SAND_BREAK = register("block.soul_sand.break");
}
