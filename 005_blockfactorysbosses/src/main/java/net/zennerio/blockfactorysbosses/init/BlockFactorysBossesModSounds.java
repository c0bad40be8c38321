/*
 * Declares the mod's sound events in a NeoForge deferred register under the namespace
 * block_factorys_bosses, one static holder per sound. Each register call stores a name and a
 * supplier. The supplier builds a variable-range SoundEvent whose location is the same namespace
 * and name. The suppliers run only when the register is attached to the mod event bus and the
 * sound-event registry fires. Other code plays a sound by calling get() on the matching holder
 * after that point.
 */
package net.zennerio.blockfactorysbosses.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Only static fields, no methods: loading the class builds every holder, but the SoundEvent
 * objects themselves are built later by the registry.
 */
public class BlockFactorysBossesModSounds {
	/**
	 * Static fields initialise top to bottom, so this must stay above every holder; if it moved
	 * below them, each REGISTRY.register call would run on a null field and class loading would
	 * fail. The namespace given here becomes the namespace of every holder's registry key.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT,
			"block_factorys_bosses");
	/**
	 * REGISTRY.register pairs the key block_factorys_bosses:yeti_death with the lambda without
	 * running it. The lambda passes its own location to createVariableRangeEvent, written out
	 * again by hand, so the name string and the path string must stay identical; otherwise the
	 * event's location no longer matches the key it is filed under. Path strings may use only
	 * lowercase letters, digits and the characters underscore, hyphen, dot and slash, or
	 * ResourceLocation rejects them when the supplier runs.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_DEATH = REGISTRY.register("yeti_death",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_death")));
	/**
	 * A variable-range event has no fixed hearing distance: it is heard within 16 blocks at volume
	 * 1.0 or below, and within 16 times the volume above that. For example, playing at volume 2.0
	 * gives 32 blocks, while 0.5 still gives 16.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_FOOTSTEP = REGISTRY.register("yeti_footstep",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_footstep")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_GROUNDSMASH = REGISTRY.register("yeti_groundsmash",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_groundsmash")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_HANDSWIPE = REGISTRY.register("yeti_handswipe",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_handswipe")));
	/**
	 * The trailing 2 is part of the registry name as written, so yeti_handswipe and
	 * yeti_handswipe2 are two separate keys. Each needs its own sound definition on the client.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_HANDSWIPE2 = REGISTRY.register("yeti_handswipe2",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_handswipe2")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_HIT = REGISTRY.register("yeti_hit",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_hit")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_PUNCH = REGISTRY.register("yeti_punch",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_punch")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_RAGE = REGISTRY.register("yeti_rage",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_rage")));
	/**
	 * Wrapped across lines only for length; the location is built exactly as in the other entries.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_SNOWBALLTHROW = REGISTRY.register("yeti_snowballthrow",
			() -> SoundEvent.createVariableRangeEvent(
					ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_snowballthrow")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_SPAWN = REGISTRY.register("yeti_spawn",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_spawn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_JUMP = REGISTRY.register("yeti_jump",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_jump")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_LAND = REGISTRY.register("yeti_land",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_land")));
	/**
	 * The register's single namespace holds every boss's sounds, so the prefix in each name is the
	 * only thing keeping them apart. Registering a name that is already in this register makes
	 * register throw, which would stop this class from loading.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_BITE = REGISTRY.register("dragon_bite",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_bite")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_CLAW = REGISTRY.register("dragon_claw",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_claw")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_FOOTSTEP = REGISTRY.register("dragon_footstep",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_footstep")));
	/**
	 * Calling get() on this or any holder before the sound-event registry has been populated
	 * fails, because the holder has nothing bound to it yet. Code that plays sounds during class
	 * loading or early setup must wait until registration has finished.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_FLAME = REGISTRY.register("dragon_flame",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_flame")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_TAILSWIPE = REGISTRY.register("dragon_tailswipe",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_tailswipe")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_TAKEOFF = REGISTRY.register("dragon_takeoff",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_takeoff")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_WING = REGISTRY.register("dragon_wing",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_wing")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_HIT = REGISTRY.register("dragon_hit",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_hit")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_SPAWN = REGISTRY.register("dragon_spawn",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_spawn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_FIRELAYER = REGISTRY.register("dragon_firelayer",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_firelayer")));
	/**
	 * Declaration order sets only the order in which suppliers run within this register; holders
	 * are looked up by key, so this entry can sit between unrelated dragon sounds without effect.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_MAIN = REGISTRY.register("yeti_main",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_main")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_FIREBALLS = REGISTRY.register("dragon_fireballs",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_fireballs")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_BLAZING = REGISTRY.register("dragon_blazing",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_blazing")));
	/**
	 * Names with numeric suffixes such as _1 and _2 are distinct keys like any other; the number
	 * carries no meaning for the register.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_JUMPSPIN_1 = REGISTRY.register("knight_jumpspin_1",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_jumpspin_1")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_JUMPSPIN_2 = REGISTRY.register("knight_jumpspin_2",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_jumpspin_2")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_HIT = REGISTRY.register("knight_hit",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_hit")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_DODGE = REGISTRY.register("knight_dodge",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_dodge")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_FOOTSTEP = REGISTRY.register("knight_footstep",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_footstep")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_COMBO_1 = REGISTRY.register("knight_combo_1",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_combo_1")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_COMBO_2 = REGISTRY.register("knight_combo_2",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_combo_2")));
	/**
	 * Declared after KNIGHT_COMBO_2 but keyed only by name, so its position away from
	 * knight_jumpspin_1 and knight_jumpspin_2 changes nothing.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_JUMPSPIN_3 = REGISTRY.register("knight_jumpspin_3",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_jumpspin_3")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_FLAME_LAYER = REGISTRY.register("knight_flame_layer",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_flame_layer")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_THRUST = REGISTRY.register("knight_thrust",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_thrust")));
	/**
	 * Each supplier builds a fresh SoundEvent, and the registry keeps that instance. The holder
	 * returns that same instance on every later get().
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_INTRO = REGISTRY.register("yeti_intro",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_intro")));
	/**
	 * The sandworm entries follow the same pattern as the others. Their names share the sandworm_
	 * prefix, while WORM_MAIN further down uses worm_main as written.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_BITE = REGISTRY.register("sandworm_bite",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_bite")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_DEATH = REGISTRY.register("sandworm_death",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_AMBIENT = REGISTRY.register("sandworm_ambient",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_ambient")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_KNOCKED = REGISTRY.register("sandworm_knocked",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_knocked")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_POISON_SPIT = REGISTRY.register("sandworm_poison_spit",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_poison_spit")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_SCREECH = REGISTRY.register("sandworm_screech",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_screech")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_SPAWN = REGISTRY.register("sandworm_spawn",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_spawn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_HURT = REGISTRY.register("sandworm_hurt",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_IN = REGISTRY.register("sandworm_in",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_in")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_OUT = REGISTRY.register("sandworm_out",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_out")));
	/**
	 * Keyed block_factorys_bosses:worm_main; callers must use this exact field, since a holder
	 * named SANDWORM_MAIN does not exist here.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> WORM_MAIN = REGISTRY.register("worm_main",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "worm_main")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_MAIN = REGISTRY.register("knight_main",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_main")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_MAIN = REGISTRY.register("dragon_main",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_main")));
	/**
	 * The sandworm_dart names are registered under the same namespace as the boss sounds and are
	 * created the same way as every other entry.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_DART_SHOT = REGISTRY.register("sandworm_dart_shot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_dart_shot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SANDWORM_DART_RELOAD = REGISTRY.register("sandworm_dart_reload",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm_dart_reload")));
	/**
	 * Some entries from here on carry no boss prefix, such as large_sword_swing, frozen_fist and
	 * dagger_stab. They are still plain keys in the same register, created the same way as the
	 * rest.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> LARGE_SWORD_SWING = REGISTRY.register("large_sword_swing",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "large_sword_swing")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_SWORD_SWING = REGISTRY.register("knight_sword_swing",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_sword_swing")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FROZEN_FIST = REGISTRY.register("frozen_fist",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "frozen_fist")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DAGGER_STAB = REGISTRY.register("dagger_stab",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dagger_stab")));
	public static final DeferredHolder<SoundEvent, SoundEvent> WARRIOR_SWORD_SWING = REGISTRY.register("warrior_sword_swing",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "warrior_sword_swing")));
	/**
	 * The location passed to createVariableRangeEvent repeats the namespace literal instead of
	 * reading it from REGISTRY. Changing the namespace therefore means editing it in REGISTRY and
	 * in every supplier, or the event locations drift away from their keys.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> YETI_THROW_ICICLE = REGISTRY.register("yeti_throw_icicle",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti_throw_icicle")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_DEATH = REGISTRY.register("knight_death",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DRAGON_DEATH = REGISTRY.register("dragon_death",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dragon_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_SPAWN = REGISTRY.register("knight_spawn",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_spawn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_HURT = REGISTRY.register("knight_hurt",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_hurt")));
	/**
	 * The inner call is wrapped onto its own line only because the name is long; the key and the
	 * event location are still the same string.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_ATTACK_VOICELINE = REGISTRY.register("knight_attack_voiceline",
			() -> SoundEvent.createVariableRangeEvent(
					ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "knight_attack_voiceline")));
	/**
	 * Registered and built exactly like every other entry, as a variable-range event keyed
	 * block_factorys_bosses:silence. It is the last field, so its supplier is the last one this
	 * register runs.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SILENCE = REGISTRY.register("silence",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "silence")));
}
