/*
 * Exercises the mod in a running game: registries, equipment modifiers, weapon swings and their
 * sounds, the dodge roll, player and item rendering, advancements and the boss music. Each test
 * gets a fresh ServerLevel and a ServerPlayer carrying the client player's profile, which hears
 * sounds made near it. The constructor adds that player to the level and empties the recorded
 * sounds and particles, so counts start at zero. The client is one shared instance, so tests that
 * change the roll config, the local player's roll time, its motion or the camera set them back at
 * their end.
 */
package net.zennerio.blockfactorysbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.zennerio.blockfactorysbosses.client.particle.SnowFlakeParticle;
import net.zennerio.blockfactorysbosses.configuration.ConfigFileConfiguration;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModBlocks;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModEntities;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModParticleTypes;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModSounds;
import net.zennerio.blockfactorysbosses.item.DaggerItem;
import net.zennerio.blockfactorysbosses.item.FrozenFistItem;
import net.zennerio.blockfactorysbosses.item.SandwormDartItem;
import net.zennerio.blockfactorysbosses.item.WarriorSwordItem;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;
import net.zennerio.blockfactorysbosses.procedures.DodgeRollOnKeyPressedProcedure;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import standin.ModLoader;

class BlockFactorysBossesModTest {
	static final String MODID = "block_factorys_bosses";
	final MinecraftServer server = ModLoader.server();
	final Minecraft client = Minecraft.getInstance();
	final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
	// The client's player, in the test's own level: it hears the sounds near it.
	final ServerPlayer player = new ServerPlayer(server, level, client.player.getGameProfile());

	BlockFactorysBossesModTest() {
		// Entity searches around the player, such as the boss music lock and the fist's area
		// freeze, find it only once it is in the level.
		level.addFreshEntity(player);
		client.getSoundManager().played.clear();
		client.particleEngine.particles.clear();
	}

	/**
	 * Modified value, so it shows what worn or held items add on top of the base.
	 */
	static double value(LivingEntity entity, Holder<Attribute> attribute) {
		return entity.getAttribute(attribute).getValue();
	}

	/**
	 * Base value, not the modified one: the roll count is kept in the attribute's base, which the
	 * tests set and read directly.
	 */
	static double roll(LivingEntity entity) {
		return entity.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue();
	}

	/**
	 * A stack with no custom data, or one without the key, reads 0, since getDouble returns 0 for
	 * a missing key.
	 */
	static double data(ItemStack stack, String key) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble(key);
	}

	/**
	 * Sound locations in the order the client recorded them.
	 */
	List<String> played() {
		return client.getSoundManager().played.stream().map(sound -> sound.getLocation().toString()).toList();
	}

	@Test
	void soundsAttributesParticlesItemsAndBlocksAreRegisteredUnderTheMod() {
		assertEquals(63, BlockFactorysBossesModSounds.REGISTRY.getEntries().size());
		// Each sound's registry name must match its own location, which the music handlers'
		// parse-and-lookup of sound names depends on.
		for (DeferredHolder<SoundEvent, ? extends SoundEvent> sound : BlockFactorysBossesModSounds.REGISTRY.getEntries()) {
			assertEquals(sound.getId(), BuiltInRegistries.SOUND_EVENT.getKey(sound.get()));
			assertEquals(sound.getId(), sound.get().getLocation());
		}
		// With nothing equipped: roll time 0 and movement recovery 0.5.
		assertEquals(0, value(player, BlockFactorysBossesModAttributes.ROLL_ANIMTIME));
		assertEquals(0.5, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
		// Each type's provider makes that type's own particle.
		for (DeferredHolder<ParticleType<?>, ? extends ParticleType<?>> type : BlockFactorysBossesModParticleTypes.REGISTRY.getEntries()) {
			client.level.addParticle((ParticleOptions) type.get(), 0, 0, 0, 0, 0, 0);
			// The path's underscore-separated words are capitalised and joined, and Particle is
			// appended; the newest particle must be of that class.
			String name = Arrays.stream(type.getId().getPath().split("_")).map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1)).reduce("", String::concat);
			assertEquals(name + "Particle", client.particleEngine.particles.get(client.particleEngine.particles.size() - 1).getClass().getSimpleName());
		}
		// The list started empty in the constructor, so 15 means the loop's additions came to 15
		// in all.
		assertEquals(15, client.particleEngine.particles.size());
		for (DeferredHolder<Item, ? extends Item> item : BlockFactorysBossesModItems.REGISTRY.getEntries()) {
			assertEquals(MODID, item.getId().getNamespace());
			assertEquals(item.getId(), BuiltInRegistries.ITEM.getKey(item.get()));
		}
		for (DeferredHolder<Block, ? extends Block> block : BlockFactorysBossesModBlocks.REGISTRY.getEntries()) {
			assertEquals(block.getId(), BuiltInRegistries.BLOCK.getKey(block.get()));
			// Each block must also have an item registered under the same id.
			assertEquals(block.getId(), BuiltInRegistries.ITEM.getKey(block.get().asItem()));
		}
	}

	@Test
	void theSkullFistAndShieldGiveTheirModifiersInTheirSlots() {
		ItemStack fist = new ItemStack(BlockFactorysBossesModItems.FROZEN_FIST.get());
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BlockFactorysBossesModItems.DRAGON_SKULL.get()));
		player.setItemSlot(EquipmentSlot.OFFHAND, fist);
		// Equipment changes become attribute modifiers during the entity's tick, so every slot
		// change here is followed by tick() before values are read.
		player.tick();
		// Skull in the head slot and fist in the off hand: armor 3, toughness 2, burning time 0,
		// recovery 1.0 against the 0.5 base, and no knockback from the fist.
		assertEquals(3, value(player, Attributes.ARMOR));
		assertEquals(2, value(player, Attributes.ARMOR_TOUGHNESS));
		assertEquals(0, value(player, Attributes.BURNING_TIME));
		assertEquals(1.0, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
		assertEquals(0, value(player, Attributes.ATTACK_KNOCKBACK));
		player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
		player.setItemSlot(EquipmentSlot.MAINHAND, fist);
		player.tick();
		// Knockback 2.5 appears only once the fist moves to the main hand.
		assertEquals(2.5, value(player, Attributes.ATTACK_KNOCKBACK));
		player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		player.tick();
		player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(BlockFactorysBossesModItems.DRAGON_GUARD_SHIELD.get()));
		player.tick();
		// With only the shield in the off hand: speed 0.09 against a player's base of 0.1, armor
		// 1, toughness 2, and recovery back at 0.5.
		assertEquals(0.09, value(player, Attributes.MOVEMENT_SPEED), 1e-9);
		assertEquals(1, value(player, Attributes.ARMOR));
		assertEquals(2, value(player, Attributes.ARMOR_TOUGHNESS));
		assertEquals(0.5, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
	}

	@Test
	void theDragonBonePiecesWornAddUpTheirModifiers() {
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(BlockFactorysBossesModItems.DRAGON_BONES_CHESTPLATE.get()));
		player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(BlockFactorysBossesModItems.DRAGON_BONES_LEGGINGS.get()));
		player.setItemSlot(EquipmentSlot.FEET, new ItemStack(BlockFactorysBossesModItems.DRAGON_BONES_BOOTS.get()));
		player.tick();
		// Recovery 2.0 with three pieces and 1.5 without the boots: the boots add 0.5, and the
		// chestplate and leggings together add 1.0 to the 0.5 base.
		assertEquals(2.0, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
		player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		player.tick();
		assertEquals(1.5, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
	}

	@Test
	void movementRecoveryModifiersApplyOnlyWhileTheRollCanBeUsed() {
		// With the roll turned off, recovery stays at 0.5 under either helmet, while the skull's
		// armor of 3 still applies.
		ConfigFileConfiguration.CAN_USE_ROLL.set(false);
		try {
			player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BlockFactorysBossesModItems.KNIGHT_HELMET.get()));
			player.tick();
			assertEquals(0.5, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
			player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BlockFactorysBossesModItems.DRAGON_SKULL.get()));
			player.tick();
			assertEquals(3, value(player, Attributes.ARMOR));
			assertEquals(0.5, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
		} finally {
			ConfigFileConfiguration.CAN_USE_ROLL.set(true);
		}
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BlockFactorysBossesModItems.KNIGHT_HELMET.get()));
		player.tick();
		// Roll allowed again: the helmet lifts recovery from 0.5 to 1.3, an addition of 0.8; the
		// delta absorbs floating-point sum error.
		assertEquals(1.3, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY), 1e-9);
	}

	@Test
	void eachWeaponsSwingPlaysItsSoundAndItsAnimationRunsOutOverItsTicks() {
		LocalPlayer local = client.player;
		// Animation lengths in ticks per weapon; the dart has a length but no entry in sounds, so
		// its local swing is expected to play nothing.
		Map<Item, Integer> lengths = Map.of(BlockFactorysBossesModItems.DAGGER.get(), 17, BlockFactorysBossesModItems.WARRIOR_SWORD.get(), 14,
				BlockFactorysBossesModItems.FROZEN_FIST.get(), 18, BlockFactorysBossesModItems.SANDWORM_DART.get(), 15);
		Map<Item, String> sounds = Map.of(BlockFactorysBossesModItems.DAGGER.get(), "dagger_stab", BlockFactorysBossesModItems.WARRIOR_SWORD.get(), "warrior_sword_swing",
				BlockFactorysBossesModItems.FROZEN_FIST.get(), "frozen_fist");
		// An empty off hand keeps the off-hand dagger behaviour of the next test out of these
		// swings.
		local.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		lengths.forEach((item, length) -> {
			ItemStack stack = new ItemStack(item);
			local.setItemInHand(InteractionHand.MAIN_HAND, stack);
			// Cleared so played() shows only this swing's sound.
			client.getSoundManager().played.clear();
			local.swing(InteractionHand.MAIN_HAND);
			assertEquals(length.doubleValue(), data(stack, "swing_animtime"));
			assertEquals(sounds.containsKey(item) ? List.of(MODID + ":" + sounds.get(item)) : List.of(), played());
			String key = stack.get(DataComponents.CUSTOM_DATA).copyTag().getString("itemKey");
			// A second swing during the animation must keep the stack's itemKey, so the stack
			// stays tied to the same SWING_STATES entry.
			local.swing(InteractionHand.MAIN_HAND);
			assertEquals(key, stack.get(DataComponents.CUSTOM_DATA).copyTag().getString("itemKey"));
			// The count drops by 1 per tick: the dagger's 17 reads 1 after 16 ticks and 0 after
			// the 17th.
			for (int tick = 1; tick < length; tick++) {
				local.tick();
			}
			assertEquals(1, data(stack, "swing_animtime"));
			local.tick();
			assertEquals(0, data(stack, "swing_animtime"));
		});
	}

	@Test
	void aMiningDaggerDoesNotStabAndARunningStabPassesToTheOffHandDagger() {
		LocalPlayer local = client.player;
		ItemStack main = new ItemStack(BlockFactorysBossesModItems.DAGGER.get());
		ItemStack off = new ItemStack(BlockFactorysBossesModItems.DAGGER.get());
		local.setItemInHand(InteractionHand.MAIN_HAND, main);
		local.setItemInHand(InteractionHand.OFF_HAND, off);
		// Speed 1 on ice goes with a dagger that is still mining, and its swing then leaves
		// swing_animtime at 0.
		assertEquals(1, local.getDestroySpeed(Blocks.ICE.defaultBlockState()));
		local.swing(InteractionHand.MAIN_HAND);
		assertEquals(0, data(main, "swing_animtime"));
		for (int tick = 0; tick < 5; tick++) {
			local.tick();
		}
		// Five ticks later the same swing does start the 17-tick stab, and the dagger then mines
		// ice at speed 0.
		local.swing(InteractionHand.MAIN_HAND);
		assertEquals(17, data(main, "swing_animtime"));
		assertEquals(0, local.getDestroySpeed(Blocks.ICE.defaultBlockState()));
		// With IS_MINING for the main dagger set to 0 and its stab still running, the next swing
		// leaves the main at 17 and starts the off-hand dagger's stab.
		DaggerItem.IS_MINING.put(main, 0);
		local.swing(InteractionHand.MAIN_HAND);
		assertEquals(17, data(main, "swing_animtime"));
		assertEquals(17, data(off, "swing_animtime"));
		// The off-hand dagger is removed so later tests' swings use only the main hand.
		local.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
	}

	@Test
	void theFrozenFistsHitAndSneakUseAndTheDartsUseAndSwingRunTheirProcedures() {
		ServerPlayer target = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Alex"));
		level.addFreshEntity(target);
		// Target at (1, 0, 0): in reach of the attack, and 0.5 from the centre of block (1, -1, 0)
		// on each axis, well inside the 3-block area used below.
		target.setPos(1, 0, 0);
		ItemStack fist = new ItemStack(BlockFactorysBossesModItems.FROZEN_FIST.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, fist);
		player.attack(target);
		// 140 ticks is a player's full freeze time, and the 10 snowflakes come from the hit
		// procedure's particle burst.
		assertEquals(140, target.getTicksFrozen());
		assertEquals(10, client.particleEngine.particles.stream().filter(particle -> particle instanceof SnowFlakeParticle).count());
		target.setTicksFrozen(0);
		BlockHitResult hit = new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(1, -1, 0), false);
		// Without sneaking, the use on the block passes and freezes nothing.
		assertEquals(InteractionResult.PASS, player.gameMode.useItemOn(player, level, fist, InteractionHand.MAIN_HAND, hit));
		assertEquals(0, target.getTicksFrozen());
		player.setShiftKeyDown(true);
		// Sneaking, the use succeeds: the target is frozen, the user is not, and the fist loses 1
		// durability.
		assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(player, level, fist, InteractionHand.MAIN_HAND, hit));
		assertEquals(140, target.getTicksFrozen());
		assertEquals(0, player.getTicksFrozen());
		assertEquals(1, fist.getDamageValue());

		ItemStack dart = new ItemStack(BlockFactorysBossesModItems.SANDWORM_DART.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, dart);
		// An unworn dart has nothing to reload: this first use starts no suck animation and, as
		// the final sound list shows, plays no sound.
		player.gameMode.useItem(player, level, dart, InteractionHand.MAIN_HAND);
		assertEquals(0, data(dart, "suck_animtime"));
		player.swing(InteractionHand.MAIN_HAND);
		assertEquals(1, dart.getDamageValue());
		assertEquals(15, data(dart, "swing_animtime"));
		// These 15 ticks let the swing animation run out before the reload use.
		for (int tick = 0; tick < 15; tick++) {
			player.tick();
		}
		player.gameMode.useItem(player, level, dart, InteractionHand.MAIN_HAND);
		assertEquals(0, dart.getDamageValue());
		assertEquals(10, data(dart, "suck_animtime"));
		// Only the shot and the reload were heard, in that order.
		assertEquals(List.of(MODID + ":sandworm_dart_shot", MODID + ":sandworm_dart_reload"), played());
		// The 10-tick suck animation counts down to 0 like the swing.
		for (int tick = 0; tick < 10; tick++) {
			player.tick();
		}
		assertEquals(0, data(dart, "suck_animtime"));
	}

	@Test
	void eachWeaponsClientExtensionHandsOutItsRendererWhichDrawsItsModel() {
		// Each weapon's expected renderer class, looked up through the stack's
		// IClientItemExtensions.
		Map<Item, Class<?>> renderers = Map.of(BlockFactorysBossesModItems.DAGGER.get(), DaggerItemRenderer.class, BlockFactorysBossesModItems.WARRIOR_SWORD.get(),
				WarriorSwordItemRenderer.class, BlockFactorysBossesModItems.FROZEN_FIST.get(), FrozenFistItemRenderer.class, BlockFactorysBossesModItems.SANDWORM_DART.get(),
				SandwormDartItemRenderer.class);
		Map<Item, Map<String, AnimationState>> swings = Map.of(BlockFactorysBossesModItems.DAGGER.get(), DaggerItem.SWING_STATES, BlockFactorysBossesModItems.WARRIOR_SWORD.get(),
				WarriorSwordItem.SWING_STATES, BlockFactorysBossesModItems.FROZEN_FIST.get(), FrozenFistItem.SWING_STATES, BlockFactorysBossesModItems.SANDWORM_DART.get(),
				SandwormDartItem.SWING_STATES);
		MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
		renderers.forEach((item, renderer) -> {
			ItemStack stack = new ItemStack(item);
			assertInstanceOf(renderer, IClientItemExtensions.of(stack).getCustomRenderer());
			String name = BuiltInRegistries.ITEM.getKey(item).getPath();
			String key = "key of " + name;
			// itemKey ties the stack to an entry in its item's SWING_STATES, and a swing time of 5
			// makes the render start that entry's animation.
			CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
				tag.putString("itemKey", key);
				tag.putDouble("swing_animtime", 5);
			});
			// endBatch empties startedBuilders, so the assertions see only what the next render
			// draws.
			buffers.endBatch();
			client.getItemRenderer().renderStatic(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, LightTexture.FULL_BRIGHT, 0, new PoseStack(), buffers, client.level, 0);
			// The model is drawn with one cutout, no-cull render type whose texture is
			// textures/entities/<item path>.png in the mod's namespace.
			RenderType texture = RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath(MODID, "textures/entities/" + name + ".png"));
			assertEquals(List.of(texture), List.copyOf(buffers.startedBuilders.keySet()));
			assertEquals(8, buffers.startedBuilders.get(texture).vertices.size());
			assertTrue(swings.get(item).get(key).isStarted());
			buffers.endBatch();
			// In the GUI context the custom model draws nothing at all.
			client.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, LightTexture.FULL_BRIGHT, 0, new PoseStack(), buffers, client.level, 0);
			assertTrue(buffers.startedBuilders.isEmpty());
		});
	}

	@Test
	void theDodgeRollKeyStartsTheRollOnBothSidesAndThePlayerTickPushesAndCountsItDown() {
		LocalPlayer local = client.player;
		// dev is the server's own player for the local player's profile, found through the player
		// list.
		ServerPlayer dev = server.getPlayerList().getPlayer(local.getGameProfile().getId());
		dev.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(0);
		local.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(0);
		KeyMapping key = Arrays.stream(client.options.keyMappings).filter(mapping -> mapping.getName().equals("key.block_factorys_bosses.dodge_roll")).findFirst().orElseThrow();
		// A press followed by a release is enough for both sides to start the roll at 100.
		key.setDown(true);
		key.setDown(false);
		assertEquals(100, roll(dev));
		assertEquals(100, roll(local));
		// On the ground and sneaking, with motion of 0.1 along x, the first rolling tick sets x
		// speed to 0.5 and z to 0, lets go of sneak and counts 100 down to 99.
		local.setOnGround(true);
		local.setShiftKeyDown(true);
		local.setDeltaMovement(new Vec3(0.1, 0, 0));
		local.tick();
		assertEquals(0.5, local.getDeltaMovement().x(), 1e-9);
		assertEquals(0, local.getDeltaMovement().z(), 1e-9);
		assertFalse(local.isShiftKeyDown());
		assertEquals(99, roll(local));
		for (int tick = 0; tick < 10; tick++) {
			local.tick();
		}
		// Ten more ticks bring the count to 89, one per tick.
		assertEquals(89, roll(local));
		Vec3 pushed = local.getDeltaMovement();
		// From 89 the count falls by 0.6 times the recovery of 0.5, so 89 - 0.3 = 88.7, and no
		// further push changes the x speed.
		local.tick();
		assertEquals(89 - 0.6 * 0.5, roll(local), 1e-9);
		assertEquals(pushed.x(), local.getDeltaMovement().x());
		// Roll time and motion are reset because the client player carries over into later tests.
		local.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(0);
		local.setDeltaMovement(Vec3.ZERO);
	}

	@Test
	void aRollStartsOnlyWhenAllowedOutOfWaterAndNotWhileOneRuns() {
		// Swimming blocks the roll; it is cleared before the config check, so only the config can
		// block the second call.
		player.setSwimming(true);
		DodgeRollOnKeyPressedProcedure.execute(player);
		assertEquals(0, roll(player));
		player.setSwimming(false);
		ConfigFileConfiguration.CAN_USE_ROLL.set(false);
		try {
			DodgeRollOnKeyPressedProcedure.execute(player);
			assertEquals(0, roll(player));
		} finally {
			ConfigFileConfiguration.CAN_USE_ROLL.set(true);
		}
		// A roll already at 50 is not restarted at 100.
		player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(50);
		DodgeRollOnKeyPressedProcedure.execute(player);
		assertEquals(50, roll(player));
	}

	/** Where the feet and the top of the head are drawn, seen after the mod's handlers of the render events. */
	public static class PoseProbe {
		/**
		 * Static fields and methods, since the class itself is what gets registered on the event
		 * bus.
		 */
		static Vector3f feetPre;
		static Vector3f headPre;
		static Vector3f feetPost;

		/**
		 * LOWEST priority puts these listeners after handlers of higher priority on the same
		 * event.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void pre(RenderPlayerEvent.Pre event) {
			feetPre = event.getPoseStack().last().pose().transformPosition(new Vector3f());
			headPre = event.getPoseStack().last().pose().transformPosition(new Vector3f(0, 2, 0));
		}

		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void post(RenderPlayerEvent.Post event) {
			feetPost = event.getPoseStack().last().pose().transformPosition(new Vector3f());
		}
	}

	@Test
	void whileRollingTheViewSpinsTheBodyTurnsOverAndTheLimbsTuck() {
		LocalPlayer local = client.player;
		local.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(95);
		local.setYRot(90);
		local.setXRot(10);
		local.setDeltaMovement(new Vec3(0.1, 0, 0));
		// The limbs stand still: a walk of an earlier test has stopped.
		local.walkAnimation.update(0, 1);
		// update stores the current speed as the old one and moves toward the target, so two
		// updates toward 0 with factor 1 leave both the old and the current limb speed at 0.
		local.walkAnimation.update(0, 1);
		client.options.setCameraType(CameraType.FIRST_PERSON);
		client.gameRenderer.renderLevel(0);
		// First person: the camera pitch is the player's 10 plus 95 * 36.25 = 3443.75, so 3453.75
		// degrees for roll time 95.
		assertEquals(10 + 95 * 36.25, client.gameRenderer.getMainCamera().getXRot(), 1e-3);
		client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		// The probe is registered only for this render and unregistered in finally, so it records
		// nothing from other tests.
		NeoForge.EVENT_BUS.register(PoseProbe.class);
		try {
			client.gameRenderer.renderLevel(0);
		} finally {
			NeoForge.EVENT_BUS.unregister(PoseProbe.class);
			client.options.setCameraType(CameraType.FIRST_PERSON);
			local.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(0);
			local.setDeltaMovement(Vec3.ZERO);
		}
		// Half-way through its flip the body is upside down about a pivot 1.5 up, and dropped by 0.75.
		assertEquals(-2, PoseProbe.headPre.y() - PoseProbe.feetPre.y(), 1e-3);
		assertEquals(2.25, PoseProbe.feetPre.y() - PoseProbe.feetPost.y(), 1e-3);
		PlayerModel<?> model = ((PlayerRenderer) client.getEntityRenderDispatcher().getRenderer(local)).getModel();
		// Limb pitches are half the tucked pose: right leg 0.5 * -2.27 and left arm 0.5 * -0.64
		// radians, and the head takes half its own 10-degree pitch plus half of 0.69.
		assertEquals(0.5f * -2.27f, model.rightLeg.xRot, 1e-6);
		assertEquals(0.5f * -0.64f, model.leftArm.xRot, 1e-6);
		assertEquals(0.5f * (float) Math.toRadians(10) + 0.5f * 0.69f, model.head.xRot, 1e-6);
		// Overlay parts (pants, sleeves, hat) must follow their base parts.
		assertEquals(model.rightLeg.xRot, model.rightPants.xRot, 1e-6);
		assertEquals(model.leftLeg.xRot, model.leftPants.xRot, 1e-6);
		assertEquals(model.rightArm.xRot, model.rightSleeve.xRot, 1e-6);
		assertEquals(model.leftArm.xRot, model.leftSleeve.xRot, 1e-6);
		assertEquals(model.head.xRot, model.hat.xRot, 1e-6);
	}

	@Test
	void lockedMusicCountsItsTicksAndStartsTheCurrentBossesTrackOnTheFirst() {
		ServerPlayer dev = server.getPlayerList().getPlayers().get(0);
		// musicPlay values choose the handler by exact name; each maps to the sound its handler
		// plays.
		Map<String, String> tracks = Map.of("Yeti", "yeti_main", "Dragon", "dragon_main", "Knight", "knight_main", "Sandworm", "worm_main");
		Map<String, EntityType<?>> bosses = Map.of("Yeti", BlockFactorysBossesModEntities.YETI.get(), "Dragon", BlockFactorysBossesModEntities.INFERNAL_DRAGON.get(), "Knight",
				BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT.get(), "Sandworm", BlockFactorysBossesModEntities.SANDWORM.get());
		tracks.forEach((boss, track) -> {
			// A living boss of the track's kind stands by, so the music is kept.
			Entity near = bosses.get(boss).spawn(dev.serverLevel(), dev.blockPosition(), MobSpawnType.MOB_SUMMONED);
			BlockFactorysBossesModVariables.PlayerVariables vars = dev.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
			vars.musicLock = true;
			vars.musicPlay = boss;
			// Locked with the tick count at -1, the state BossMusicProcedure.lock leaves behind.
			vars.musicTick = -1;
			client.getSoundManager().played.clear();
			// One tick moves the count from -1 to 0, syncs it to the client's copy and plays the
			// track once in the MUSIC category.
			dev.tick();
			assertEquals(0, vars.musicTick);
			assertEquals(0, client.player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES).musicTick);
			assertEquals(List.of(MODID + ":" + track), played());
			assertEquals(SoundSource.MUSIC, client.getSoundManager().played.get(0).getSource());
			// The next tick reads 1 and plays nothing more.
			dev.tick();
			assertEquals(1, client.player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES).musicTick);
			assertEquals(1, played().size());
			// The boss is removed before the next kind is tried.
			near.discard();
		});
	}

	@Test
	void aPlayerNearASpawnedYetiHearsItsTrackOnceAndIsReleasedWhenItDies() {
		ServerPlayer far = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Far"));
		level.addFreshEntity(far);
		// Far player at z 30, the client's player at the origin; the yeti at z 12 is 12 from one
		// and about 18 from the other, against the 16-block reach.
		far.setPos(0, 0, 30);
		YetiEntity yeti = BlockFactorysBossesModEntities.YETI.get().spawn(level, new BlockPos(0, 0, 12), MobSpawnType.MOB_SUMMONED);
		BlockFactorysBossesModVariables.PlayerVariables vars = player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
		for (int tick = 0; tick < 5; tick++) {
			// A few level ticks let the yeti lock the near player's music and the handler start
			// the track.
			level.tick(() -> true);
		}
		assertEquals(List.of(true, "Yeti"), List.of(vars.musicLock, vars.musicPlay));
		assertFalse(far.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES).musicLock);
		assertEquals(List.of(MODID + ":yeti_main"), played());
		yeti.hurt(level.damageSources().generic(), 1000);
		// Two ticks: the music is given up and the state then reads its defaults, lock false, None
		// and -1, with no new sound.
		level.tick(() -> true);
		level.tick(() -> true);
		assertEquals(List.of(false, "None", -1.0), List.of(vars.musicLock, vars.musicPlay, vars.musicTick));
		assertEquals(1, played().size());
		// The far player's track, played 30 blocks from the client's player, is not heard.
		BlockFactorysBossesModEntities.YETI.get().spawn(level, new BlockPos(0, 0, 40), MobSpawnType.MOB_SUMMONED);
		level.tick(() -> true);
		level.tick(() -> true);
		assertTrue(far.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES).musicLock);
		assertEquals(1, played().size());
	}

	@Test
	void usingAKnightHelmetPutsItOnWhereItsModifiersApplyAndTheSkullGoesOnlyInTheHeadSlot() {
		ItemStack helmet = new ItemStack(BlockFactorysBossesModItems.KNIGHT_HELMET.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, helmet);
		player.tick();
		// Held in the hand, the helmet adds nothing: recovery stays at 0.5.
		assertEquals(0.5, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY));
		// Using it moves it from the hand into the head slot, where it lifts recovery to 1.3.
		player.gameMode.useItem(player, level, helmet, InteractionHand.MAIN_HAND);
		assertTrue(player.getMainHandItem().isEmpty());
		player.tick();
		assertEquals(BlockFactorysBossesModItems.KNIGHT_HELMET.get(), player.getItemBySlot(EquipmentSlot.HEAD).getItem());
		assertEquals(1.3, value(player, BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY), 1e-9);
		// In the inventory screen the head slot (after the 36 of the inventory) takes the skull, not a chestplate.
		player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		for (Item item : List.of(BlockFactorysBossesModItems.DRAGON_BONES_CHESTPLATE.get(), BlockFactorysBossesModItems.DRAGON_SKULL.get())) {
			player.inventoryMenu.setCarried(new ItemStack(item));
			player.inventoryMenu.clicked(36, 0, ClickType.PICKUP, player);
			player.tick();
			// Armor reads 3 only after the skull click, the value the skull gives in its head
			// slot; the chestplate click leaves armor at 0.
			assertEquals(item == BlockFactorysBossesModItems.DRAGON_SKULL.get() ? 3 : 0, value(player, Attributes.ARMOR));
		}
	}

	@Test
	void eachAdvancementShowsTheAchievementIconWhosePropertyReadsItsIndex() {
		List<Float> read = new ArrayList<>();
		for (String advancement : List.of("kill_boss_under_minute", "no_hit_dragon", "no_hit_underworld_knight")) {
			// Each advancement must have a display whose icon is the shared ACHIEVEMENT_ICONS
			// item.
			ItemStack icon = server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath(MODID, advancement)).value().display().orElseThrow().getIcon();
			assertEquals(BlockFactorysBossesModItems.ACHIEVEMENT_ICONS.get(), icon.getItem());
			// The icon_index property is read with no entity and seed 0.
			read.add(ItemProperties.getProperty(icon, ResourceLocation.fromNamespaceAndPath(MODID, "icon_index")).call(icon, client.level, null, 0));
		}
		// Indices 0, 1 and 2: the game keeps an item property's value between 0 and 1.
		assertEquals(List.of(0F, 1F, 1F), read);
	}

	@Test
	void anUnknownTrackAndALoginResetTheMusic() {
		ServerPlayer dev = server.getPlayerList().getPlayers().get(0);
		BlockFactorysBossesModVariables.PlayerVariables vars = dev.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
		// "yeti" in lower case names no track handler, so one tick resets the whole music state.
		vars.musicLock = true;
		vars.musicPlay = "yeti";
		vars.musicTick = 40;
		vars.musicWait = 3;
		vars.musicRaplace = true;
		dev.tick();
		// Both the server copy and the client's synced copy end at the field defaults of
		// PlayerVariables.
		for (BlockFactorysBossesModVariables.PlayerVariables reset : List.of(vars, client.player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES))) {
			assertEquals(List.of(false, -1.0, "None", 0.0, false), List.of(reset.musicLock, reset.musicTick, reset.musicPlay, reset.musicWait, reset.musicRaplace));
		}
		ServerPlayer joining = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Joining"));
		BlockFactorysBossesModVariables.PlayerVariables saved = joining.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
		saved.musicLock = true;
		saved.musicPlay = "Knight";
		saved.musicTick = 400;
		// Logging in resets the saved state within that same object and starts no sound.
		server.getPlayerList().placeNewPlayer(joining);
		assertEquals(List.of(false, -1.0, "None"), List.of(saved.musicLock, saved.musicTick, saved.musicPlay));
		assertTrue(client.getSoundManager().played.isEmpty());
	}
}
