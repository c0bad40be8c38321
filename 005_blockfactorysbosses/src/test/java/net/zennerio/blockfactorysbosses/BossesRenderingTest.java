/*
 * Drives a client and its server in one process to check how the boss mod draws its entities:
 * which render types each frame fills and in what order, how many vertices each gets, what pose
 * animation clips leave on the models, and how boss cinematics change the field of view, camera,
 * HUD and black bars. Entities are made straight on the client, on the server and then copied over
 * by a server tick, or spawned. Those put in onClient are discarded after each test, which also
 * resets the options a cinematic changes. frame draws only the level, while fullFrame draws level
 * and GUI and records the final field of view through a lowest-priority listener.
 */
package net.zennerio.blockfactorysbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.zennerio.blockfactorysbosses.client.animation.infernal_dragon.dragonHit;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightJumpSpin1;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightJumpSpin2;
import net.zennerio.blockfactorysbosses.client.animation.underworld_knight.knightThrustDeathCancel;
import net.zennerio.blockfactorysbosses.client.model.Modeldragon;
import net.zennerio.blockfactorysbosses.client.model.Modelunderworld_knight;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModEntities;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.ModLoader;

class BossesRenderingTest {
	static final String MODID = "block_factorys_bosses";
	/**
	 * The server and client belong to one running game, so every test instance shares them; only
	 * entities and options are undone between tests.
	 */
	final MinecraftServer server = ModLoader.server();
	final Minecraft client = Minecraft.getInstance();
	final LocalPlayer local = client.player;
	final ServerLevel level = server.overworld();
	final MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
	/** The entities the test made on the client or its server, which leave after it. */
	final List<Entity> onClient = new ArrayList<>();

	/**
	 * Every test starts with the player at height 100 at the origin, looking along +z with no
	 * pitch, so an entity at z 8 stands 8 blocks straight ahead; ending the batch flushes what
	 * earlier drawing left in the buffers.
	 */
	BossesRenderingTest() {
		local.setPos(0, 100, 0);
		local.setYRot(0);
		local.setXRot(0);
		buffers.endBatch();
	}

	@AfterEach
	void leave() {
		// The server tick after discarding lets the removals take effect before the next test.
		onClient.forEach(Entity::discard);
		server.tickServer(() -> true);
		client.options.hideGui = false;
		client.options.setCameraType(CameraType.FIRST_PERSON);
	}

	/** An entity in the client's level, its synched data set by the test as its server would send it. */
	<T extends Entity> T onClient(DeferredHolder<EntityType<?>, EntityType<T>> type, double x, double y, double z) {
		// Made only on the client with no server entity behind it, so the test sets its synched
		// data itself and no server tick overwrites it.
		T entity = type.get().create(client.level);
		entity.setPos(x, y, z);
		client.level.addFreshEntity(entity);
		onClient.add(entity);
		return entity;
	}

	/** An entity in the level of the client's player, as the server holds it. */
	<T extends Entity> T onServer(DeferredHolder<EntityType<?>, EntityType<T>> type, double x, double y, double z) {
		// Added on the server only; the client sees it after a server tick, which copy provides.
		T entity = type.get().create(level);
		entity.setPos(x, y, z);
		level.addFreshEntity(entity);
		onClient.add(entity);
		return entity;
	}

	/** The client's copy of the server's entity, after a tick of the server. */
	@SuppressWarnings("unchecked")
	<T extends Entity> T copy(T entity) {
		// The id is shared by the server entity and its client copy, so the copy is found by it;
		// getEntity gives null if the entity has not arrived.
		server.tickServer(() -> true);
		return (T) client.level.getEntity(entity.getId());
	}

	/**
	 * Base textures use the cutout no-cull type and glow layers the eyes type, so the same name
	 * through the two helpers gives two different render types.
	 */
	static RenderType texture(String name) {
		return RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath(MODID, "textures/entities/" + name + ".png"));
	}

	static RenderType glow(String name) {
		return RenderType.eyes(ResourceLocation.fromNamespaceAndPath(MODID, "textures/entities/" + name + ".png"));
	}

	/**
	 * The count of the given type from the last frame; if the frame did not draw that type, get
	 * gives null and this throws a NullPointerException.
	 */
	int vertices(RenderType type) {
		return buffers.startedBuilders.get(type).vertices.size();
	}

	/** One frame of the level, and the render types it drew into, in order. */
	List<RenderType> frame() {
		// Ending the batch first clears the previous frame's builders, so the keys name only what
		// this frame drew, in the order the map keeps, which the assertions treat as draw order.
		buffers.endBatch();
		client.gameRenderer.renderLevel(0);
		return List.copyOf(buffers.startedBuilders.keySet());
	}

	@SuppressWarnings("unchecked")
	<M> M model(Entity entity) {
		// Works only for entities drawn by a LivingEntityRenderer; the cast to M is unchecked, so
		// a wrong model type fails only where the caller uses it.
		return (M) ((LivingEntityRenderer<?, ?>) client.getEntityRenderDispatcher().getRenderer(entity)).getModel();
	}

	/** Each part of the model as the clip leaves it, from rest, after the milliseconds. */
	static void assertPose(HierarchicalModel<?> expected, AnimationDefinition clip, long millis, HierarchicalModel<?> actual) {
		// The expected model is reset each call so an earlier clip's pose does not carry over;
		// animate with scale 1 then applies the clip at the given time.
		expected.root().getAllParts().forEach(ModelPart::resetPose);
		KeyframeAnimations.animate(expected, clip, millis, 1.0F, new Vector3f());
		List<ModelPart> want = expected.root().getAllParts().toList();
		List<ModelPart> got = actual.root().getAllParts().toList();
		// Parts are paired by index, so both models must list their parts in the same order, as
		// two models baked from one layer do.
		for (int i = 0; i < want.size(); i++) {
			ModelPart a = want.get(i);
			ModelPart b = got.get(i);
			// Position and rotation are compared exactly, and the message names the index of the
			// part that differs.
			assertEquals(List.of(a.x, a.y, a.z, a.xRot, a.yRot, a.zRot), List.of(b.x, b.y, b.z, b.xRot, b.yRot, b.zRot), "part " + i);
		}
	}

	@Test
	void eachRendererDrawsItsEntityThroughItsModelWithItsTextureAndLayers() {
		// Each type maps to the render types its frame should fill, base texture first and then
		// its layers; the LinkedHashMap keeps the types checked in this order.
		Map<DeferredHolder<EntityType<?>, ? extends EntityType<?>>, List<RenderType>> drawn = new LinkedHashMap<>();
		drawn.put(BlockFactorysBossesModEntities.INFERNAL_DRAGON, List.of(texture("dragon"), texture("dragon_glow")));
		drawn.put(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, List.of(texture("underworld_knight"), texture("underworld_knight_glow")));
		drawn.put(BlockFactorysBossesModEntities.YETI, List.of(texture("yeti")));
		drawn.put(BlockFactorysBossesModEntities.SANDWORM, List.of(texture("sandworm")));
		drawn.put(BlockFactorysBossesModEntities.DRAGON_GUARD_SWORD, List.of(texture("dragon_guard")));
		drawn.put(BlockFactorysBossesModEntities.FLAMING_SKELETON_GUARD_FIREBALL, List.of(texture("flaming_skeleton_guard_fireball"), glow("flaming_skeleton_guard_fireball_glow")));
		drawn.put(BlockFactorysBossesModEntities.FLAMING_SKELETON_GUARD_SWORD, List.of(texture("flaming_skeleton_guard_sword"), glow("flaming_skeleton_guard_sword_glow")));
		drawn.put(BlockFactorysBossesModEntities.SOUL_KNIGHT_WITHER_SKELETON, List.of(texture("soul_knight_wither_skeleton_sword")));
		drawn.put(BlockFactorysBossesModEntities.CAGE, List.of(texture("cage")));
		drawn.put(BlockFactorysBossesModEntities.BIG_CAGE, List.of(texture("underworldcage")));
		drawn.put(BlockFactorysBossesModEntities.CAGE_SKELLY, List.of(texture("skellycage")));
		drawn.put(BlockFactorysBossesModEntities.BIG_CAGE_SKELLY, List.of(texture("skellycagebig")));
		drawn.put(BlockFactorysBossesModEntities.PILE_OF_BONES, List.of(texture("skeleton")));
		drawn.put(BlockFactorysBossesModEntities.ICE_SPIKE, List.of(texture("yeti")));
		// The models the mod's files hold have their parts; the others are placeholders with none.
		List<?> withParts = List.of(BlockFactorysBossesModEntities.INFERNAL_DRAGON, BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, BlockFactorysBossesModEntities.YETI,
				BlockFactorysBossesModEntities.SANDWORM, BlockFactorysBossesModEntities.DRAGON_GUARD_SWORD, BlockFactorysBossesModEntities.FLAMING_SKELETON_GUARD_FIREBALL);
		// Each entity is drawn alone 8 blocks ahead and removed in finally, so a failed assertion
		// does not leave it in the next type's frame.
		drawn.forEach((type, types) -> {
			Entity entity = type.get().create(client.level);
			entity.setPos(0, 100, 8);
			client.level.addFreshEntity(entity);
			try {
				assertEquals(types, frame(), type.getId().toString());
				List<Vector3f> base = buffers.startedBuilders.get(types.get(0)).vertices;
				// The base texture's vertex list is empty for the placeholder models, so it alone
				// tells whether a type's model has parts.
				assertEquals(withParts.contains(type), !base.isEmpty(), type.getId().toString());
				// A layer redraws the same model over it.
				types.forEach(layer -> assertEquals(base.size(), vertices(layer)));
				if (!base.isEmpty()) {
					// Drawn where the entity stands, 8 blocks in front of the camera.
					Vector3f centre = base.stream().reduce(new Vector3f(), Vector3f::add, Vector3f::add).div(base.size());
					assertEquals(8, centre.z(), 4, type.getId().toString());
					assertEquals(0, centre.x(), 4, type.getId().toString());
				}
			} finally {
				entity.discard();
			}
		});
	}

	@Test
	void everyTypeOfTheModHasARendererAndATypeWithoutOneStopsTheFrame() {
		// Every registered entry of the mod is created 8 blocks ahead at once; the frame that
		// follows must draw all of them without throwing.
		for (DeferredHolder<EntityType<?>, ? extends EntityType<?>> type : BlockFactorysBossesModEntities.REGISTRY.getEntries()) {
			Entity entity = type.get().create(client.level);
			entity.setPos(0, 100, 8);
			client.level.addFreshEntity(entity);
			onClient.add(entity);
		}
		frame();
		// As in the game, a type nothing registers a renderer for stops the frame.
		Zombie unrendered = EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).build("unrendered").create(client.level);
		client.level.addFreshEntity(unrendered);
		onClient.add(unrendered);
		assertThrows(NullPointerException.class, this::frame);
	}

	@Test
	void theDragonWalksWithItsWalkClipFlinchesWithItsHitClipAndPastPhaseTwoIsDrawnWithItsSecondModel() {
		// The server entity drives the timers and the client copy is what gets drawn; rest is a
		// fresh model baked from the same layer, to compare against.
		InfernalDragonEntity onServer = onServer(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 0, 100, 8);
		InfernalDragonEntity dragon = copy(onServer);
		Modeldragon<?> model = model(dragon);
		Modeldragon<?> rest = new Modeldragon<>(client.getEntityModels().bakeLayer(Modeldragon.LAYER_LOCATION));
		frame();
		// A zero-length clip at time 0 moves no part, so this checks the drawn pose is the baked
		// rest pose.
		assertPose(rest, AnimationDefinition.Builder.withLength(0).build(), 0, model);

		// The server's hit sets the timer its client copy gets; on the client the hit clip runs until the timer runs out.
		onServer.hurt(level.damageSources().generic(), 1);
		// One server tick syncs the hit to the client copy; after three client ticks the drawn
		// pose must equal the hit clip at 100 milliseconds.
		server.tickServer(() -> true);
		client.tick();
		client.tick();
		client.tick();
		frame();
		assertPose(rest, dragonHit.HIT, 100, model);
		// Thirteen more server ticks and one client tick bring the model back to rest.
		for (int tick = 0; tick < 13; tick++) {
			server.tickServer(() -> true);
		}
		client.tick();
		frame();
		assertPose(rest, AnimationDefinition.Builder.withLength(0).build(), 0, model);

		// Walking swings the parts the walk clip names; standing they are at rest.
		onServer.setDeltaMovement(new Vec3(0, 0, 0.2));
		server.tickServer(() -> true);
		for (int tick = 0; tick < 5; tick++) {
			client.tick();
		}
		frame();
		// After five client ticks moving 0.2 blocks per tick along z, the hip's x rotation differs
		// from rest.
		assertNotEquals(rest.hip.xRot, model.hip.xRot);
		onServer.setDeltaMovement(Vec3.ZERO);
		server.tickServer(() -> true);
		// Each update with target speed 0 and factor 1 moves the current speed to the previous one
		// and sets the current to 0; after two, both are 0, so the interpolated walk speed is 0 at
		// any partial tick.
		dragon.walkAnimation.update(0, 1);
		dragon.walkAnimation.update(0, 1);
		frame();
		assertEquals(rest.hip.xRot, model.hip.xRot);

		// Past phase 2 the base model is drawn with the blank texture and the second model in its two layers.
		onServer.getEntityData().set(InfernalDragonEntity.DATA_boss_phase, 3);
		// The frame order shows the base model under the texture named null, then the second model
		// and its glow layer.
		server.tickServer(() -> true);
		assertEquals(List.of(texture("null"), texture("dragon_2"), texture("dragon_2_glow")), frame());
		assertTrue(vertices(texture("dragon_2")) > 0);
		assertEquals(vertices(texture("dragon_2")), vertices(texture("dragon_2_glow")));
		// Different vertex counts show the base and the second model are different models.
		assertNotEquals(vertices(texture("null")), vertices(texture("dragon_2")));
		// At phase -2 the first model is drawn without its glow.
		onServer.getEntityData().set(InfernalDragonEntity.DATA_boss_phase, -2);
		server.tickServer(() -> true);
		// With the phase at -2, the frame fills only the base texture.
		assertEquals(List.of(texture("dragon")), frame());
	}

	@Test
	void theKnightPlaysTheAttackClipItsPhaseSelectsAndItsDeathClipWhileDying() {
		Modelunderworld_knight<?> expected = new Modelunderworld_knight<>(client.getEntityModels().bakeLayer(Modelunderworld_knight.LAYER_LOCATION));
		// Each phase maps to the clip the knight should show; phases 4 and 9 both expect the
		// thrust clip.
		Map<Integer, AnimationDefinition> clips = Map.of(2, knightJumpSpin1.JUMPSPIN_1, 3, knightJumpSpin2.JUMPSPIN_2, 4, knightThrustDeathCancel.THRUST, 9, knightThrustDeathCancel.THRUST);
		clips.forEach((phase, clip) -> {
			UnderworldKnightEntity onServer = onServer(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 0, 100, 8);
			onServer.getEntityData().set(UnderworldKnightEntity.DATA_attack_phase, phase);
			// Both values are set on the server before the copy, so the client copy arrives
			// holding them.
			onServer.getEntityData().set(UnderworldKnightEntity.DATA_attack_animtime, 40);
			UnderworldKnightEntity knight = copy(onServer);
			client.tick();
			client.tick();
			client.tick();
			frame();
			// Three client ticks after the copy, the drawn pose must match the phase's clip at 100
			// milliseconds.
			assertPose(expected, clip, 100, model(knight));
			// Still listed in onClient, so the step after the test discards it again.
			onServer.discard();
		});
		// While it dies (and no attack runs) the death clip plays.
		UnderworldKnightEntity onServer = onServer(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 0, 100, 8);
		onServer.getEntityData().set(UnderworldKnightEntity.DATA_die_animtime, 60);
		UnderworldKnightEntity knight = copy(onServer);
		client.tick();
		client.tick();
		frame();
		// Two client ticks after the copy, the pose must match the death clip at 50 milliseconds.
		assertPose(expected, knightThrustDeathCancel.DEATH, 50, model(knight));
		// The server's timers do not start the clips: the states run on the client only.
		assertFalse(onServer.dieAnimationState.isStarted());
	}

	/** The field of view each frame ends with. */
	public static class FovProbe {
		/**
		 * Static so the value outlives the unregistering in fullFrame; it keeps the last frame's
		 * value rather than going back to a default.
		 */
		static double fov;

		/**
		 * Lowest priority runs it after every other listener, so it records the value once any
		 * cinematic has changed it.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void fov(ViewportEvent.ComputeFov event) {
			fov = event.getFOV();
		}
	}

	/** A frame of the level and the GUI, with the field of view it ended with. */
	double fullFrame() {
		buffers.endBatch();
		// Registered only around this render, and unregistered in finally even if rendering
		// throws, so no listener stays on the bus.
		NeoForge.EVENT_BUS.register(FovProbe.class);
		try {
			client.gameRenderer.render(running -> 0.0F, true);
		} finally {
			NeoForge.EVENT_BUS.unregister(FovProbe.class);
		}
		return FovProbe.fov;
	}

	@Test
	void duringTheYetisGroundSmashTheViewZoomsInAimsAtItsHeadAndShowsTheBars() {
		// Six blocks behind the player; in third person with no cinematic running, the camera's
		// yaw and pitch must stay at 0.
		YetiEntity yeti = onClient(BlockFactorysBossesModEntities.YETI, 0, 100, -6);
		client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		// Outside its window the view is left alone.
		assertEquals(70, fullFrame());
		assertEquals(List.of(0.0F, 0.0F), List.of(client.gameRenderer.getMainCamera().getYRot(), client.gameRenderer.getMainCamera().getXRot()));
		assertNull(buffers.startedBuilders.get(RenderType.gui()));
		assertFalse(client.options.hideGui);
		assertEquals(CameraType.THIRD_PERSON_BACK, client.options.getCameraType());

		yeti.getEntityData().set(YetiEntity.DATA_groundsmash_animtime, 60);
		// With the smash timer at 60 the field of view is a weighted mean of 70 and 30: 70×50/99 +
		// 30×49/99 ≈ 35.35 + 14.85 = 50.20 degrees.
		assertEquals(70 * 50 / 99.0 + 30 * 49 / 99.0, fullFrame(), 1e-9);
		assertTrue(client.options.hideGui);
		assertEquals(CameraType.FIRST_PERSON, client.options.getCameraType());
		// Two black bars, along the top and the bottom of the screen.
		List<Vector3f> bars = buffers.startedBuilders.get(RenderType.gui()).vertices;
		// Eight corners of two quads on an 854 by 480 screen: the top bar spans y 0 to 60 and the
		// bottom one y 420 to 480, each 60 high.
		assertEquals(List.of(new Vector3f(0, 0, 0), new Vector3f(0, 60, 0), new Vector3f(854, 60, 0), new Vector3f(854, 0, 0), new Vector3f(0, 420, 0), new Vector3f(0, 480, 0),
				new Vector3f(854, 480, 0), new Vector3f(854, 420, 0)), bars);
		// The renderer has set the point to its head; the next frame's camera aims at it from the player.
		Vec3 point = new Vec3(BlockFactorysBossesModVariables.cinematicX, BlockFactorysBossesModVariables.cinematicY, BlockFactorysBossesModVariables.cinematicZ);
		// The point is within one block of the yeti horizontally and more than two blocks above
		// its feet.
		assertEquals(0, point.subtract(yeti.position()).multiply(1, 0, 1).length(), 1);
		assertTrue(point.y > yeti.getY() + 2);
		fullFrame();
		float yaw = (float) Math.toRadians(client.gameRenderer.getMainCamera().getYRot());
		float pitch = (float) Math.toRadians(client.gameRenderer.getMainCamera().getXRot());
		// Look vector in Minecraft's convention, where yaw 0 faces +z and positive pitch looks
		// down; it must match the unit vector from the player's position to the point.
		Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
		Vec3 toPoint = point.subtract(local.position()).normalize();
		assertEquals(0, look.subtract(toPoint).length(), 1e-6);
	}

	@Test
	void eachBossesCinematicHoldsOnlyInsideItsWindowsAndWithin16Blocks() {
		// Each window names a boss, one of its timers, a timer value inside its cinematic window
		// and one outside.
		record Window(DeferredHolder<EntityType<?>, ? extends EntityType<?>> boss, EntityDataAccessor<Integer> timer, int inside, int outside) {
		}
		List<Window> windows = List.of(new Window(BlockFactorysBossesModEntities.INFERNAL_DRAGON, InfernalDragonEntity.DATA_spawn_animtime, 100, 237),
				new Window(BlockFactorysBossesModEntities.INFERNAL_DRAGON, InfernalDragonEntity.DATA_dive_cooldown, 40, 71),
				new Window(BlockFactorysBossesModEntities.YETI, YetiEntity.DATA_groundsmash_animtime, 60, 110),
				new Window(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, UnderworldKnightEntity.DATA_spawn_animtime, 100, 227),
				new Window(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, UnderworldKnightEntity.DATA_undead_cinematic, 40, 71),
				new Window(BlockFactorysBossesModEntities.SANDWORM, SandwormEntity.DATA_spawn_animtime, 100, 171));
		// Each boss stands 10 blocks ahead: inside its window the field of view changes and both
		// bars are drawn; 17 blocks away, past 16, nothing changes; back at 10 with the outside
		// value, nothing changes either.
		for (Window window : windows) {
			Entity boss = window.boss().get().create(client.level);
			boss.setPos(0, 100, 10);
			client.level.addFreshEntity(boss);
			try {
				boss.getEntityData().set(window.timer(), window.inside());
				assertNotEquals(70, fullFrame(), window.toString());
				assertEquals(8, vertices(RenderType.gui()), window.toString());
				boss.setPos(0, 100, 17);
				assertEquals(70, fullFrame(), window.toString());
				assertNull(buffers.startedBuilders.get(RenderType.gui()), window.toString());
				boss.setPos(0, 100, 10);
				boss.getEntityData().set(window.timer(), window.outside());
				assertEquals(70, fullFrame(), window.toString());
				assertNull(buffers.startedBuilders.get(RenderType.gui()), window.toString());
			} finally {
				boss.discard();
			}
		}
		// The knight's entrance starts its window at the normal field of view.
		UnderworldKnightEntity knight = onClient(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 0, 100, 10);
		// Timer 10 is the edge: both bars are drawn while the field of view is still the normal
		// 70.
		knight.getEntityData().set(UnderworldKnightEntity.DATA_spawn_animtime, 10);
		assertEquals(70, fullFrame());
		assertEquals(8, vertices(RenderType.gui()));
	}

	@Test
	void aSpawnedKnightsEntranceZoomsTheViewAndIsOverAfterItsWindow() {
		// Spawned 10 blocks in front of the client's player, it is on the client after the server's tick.
		UnderworldKnightEntity spawned = BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT.get().spawn(level, new BlockPos(0, 100, 10), MobSpawnType.MOB_SUMMONED);
		onClient.add(spawned);
		UnderworldKnightEntity knight = copy(spawned);
		// Right after the spawn, the entrance narrows the field of view to 30 and hides the HUD.
		assertEquals(30, fullFrame(), 1e-9);
		assertTrue(client.options.hideGui);
		// At the bottom of its window (10) the view is back to normal and the HUD shown; then the timer stops at 0.
		for (int tick = 0; tick < 216; tick++) {
			server.tickServer(() -> true);
		}
		assertEquals(70, fullFrame(), 1e-9);
		assertFalse(client.options.hideGui);
		for (int tick = 0; tick < 20; tick++) {
			server.tickServer(() -> true);
		}
		assertEquals(0, knight.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime));
		assertEquals(70, fullFrame(), 1e-9);
		// At the edge value 10 the bars were drawn; once the timer is 0 they are gone.
		assertNull(buffers.startedBuilders.get(RenderType.gui()));
	}

	/** The pose each frame draws an entity's layers in. */
	static class PoseProbe<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
		/**
		 * A copy of the top pose matrix; the stack's matrix changes again after the layer returns.
		 * Null until the first draw.
		 */
		Matrix4f pose;

		PoseProbe(LivingEntityRenderer<T, M> renderer) {
			super(renderer);
		}

		@Override
		public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// Draws nothing, so adding this layer does not change what the entity fills.
			pose = new Matrix4f(poseStack.last().pose());
		}
	}

	/** A probe on the renderer of the entity's type. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	PoseProbe<?, ?> probe(LivingEntity entity) {
		LivingEntityRenderer renderer = (LivingEntityRenderer) client.getEntityRenderDispatcher().getRenderer(entity);
		PoseProbe probe = new PoseProbe(renderer);
		// The layer joins the renderer of the whole type, so every later draw of that type records
		// its pose into this probe.
		renderer.addLayer(probe);
		return probe;
	}

	Matrix4f drawnPose(LivingEntity entity, PoseProbe<?, ?> probe) {
		// Drawn at the origin with zero yaw and partial tick, at full brightness, into a fresh
		// stack, so two poses differ only through the entity's own state.
		client.getEntityRenderDispatcher().render(entity, 0, 0, 0, 0, 0, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
		return probe.pose;
	}

	@Test
	void theKnightGlowsUpToPhaseTwoWhileVisibleAndAHitCageSpikeOrPileOfBonesShakesUntilItsTimerRunsOut() {
		UnderworldKnightEntity knight = onClient(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 0, 100, 8);
		// Phase 2 draws the glow, phase 3 does not, and at phase 0 an invisible knight loses it as
		// well.
		knight.getEntityData().set(UnderworldKnightEntity.DATA_boss_phase, 2);
		assertTrue(frame().contains(texture("underworld_knight_glow")));
		knight.getEntityData().set(UnderworldKnightEntity.DATA_boss_phase, 3);
		assertFalse(frame().contains(texture("underworld_knight_glow")));
		knight.getEntityData().set(UnderworldKnightEntity.DATA_boss_phase, 0);
		knight.setInvisible(true);
		assertFalse(frame().contains(texture("underworld_knight_glow")));

		for (DeferredHolder<EntityType<?>, ? extends EntityType<? extends LivingEntity>> type : List.of(BlockFactorysBossesModEntities.CAGE, BlockFactorysBossesModEntities.BIG_CAGE,
				BlockFactorysBossesModEntities.CAGE_SKELLY, BlockFactorysBossesModEntities.BIG_CAGE_SKELLY, BlockFactorysBossesModEntities.PILE_OF_BONES,
				BlockFactorysBossesModEntities.ICE_SPIKE)) {
			// Spawned on the server 5 blocks ahead; its pose before any hit is the reference.
			LivingEntity entity = type.get().spawn(level, new BlockPos(0, 100, 5), MobSpawnType.MOB_SUMMONED);
			PoseProbe<?, ?> probe = probe(entity);
			Matrix4f still = drawnPose(entity, probe);
			entity.hurt(level.damageSources().generic(), 1);
			// Nine level ticks after the hit the pose still differs; one more tick brings it back
			// to the reference.
			for (int tick = 0; tick < 9; tick++) {
				level.tick(() -> true);
			}
			assertNotEquals(still, drawnPose(entity, probe), type.getId().toString());
			level.tick(() -> true);
			assertEquals(still, drawnPose(entity, probe), type.getId().toString());
			// Discarded here, since these entities are not listed in onClient.
			entity.discard();
		}
	}
}
