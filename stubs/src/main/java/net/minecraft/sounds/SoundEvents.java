// Stand-in for Minecraft's SoundEvents: the game's sounds the parts play, registered under minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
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

	public static final SoundEvent EVOKER_CAST_SPELL = register("entity.evoker.cast_spell");
	public static final SoundEvent EVOKER_PREPARE_WOLOLO = register("entity.evoker.prepare_wololo");
	public static final SoundEvent SKELETON_CONVERTED_TO_STRAY = register("entity.skeleton.converted_to_stray");
	public static final SoundEvent SKELETON_SHOOT = register("entity.skeleton.shoot");
	public static final SoundEvent SKELETON_STEP = register("entity.skeleton.step");
	public static final SoundEvent STRAY_AMBIENT = register("entity.stray.ambient");
	public static final SoundEvent STRAY_DEATH = register("entity.stray.death");
	public static final SoundEvent STRAY_HURT = register("entity.stray.hurt");
	public static final SoundEvent STRAY_STEP = register("entity.stray.step");
	public static final SoundEvent WITHER_AMBIENT = register("entity.wither.ambient");
	public static final SoundEvent VILLAGER_NO = register("entity.villager.no");
	public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("item.armor.equip_generic"));
}
