/*
 * Tests the mod's bosses, area effects, projectiles and multi-cell blocks against one ServerLevel
 * built on the server from ModLoader, with a server player that copies the client player's
 * profile. Each test spawns entities with spawn, advances the world with tick, and then reads
 * synced entity data, the player's advancement criteria, dropped item entities, the client's
 * record of played sounds and its live particles. The client is a shared singleton, so the
 * constructor empties its sound and particle lists to give every test counts that start at zero.
 * Block tests place blocks through the player's game mode, as a right click on a block's top face
 * would.
 */
package net.zennerio.blockfactorysbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.zennerio.blockfactorysbosses.block.CorpseBlock;
import net.zennerio.blockfactorysbosses.block.PrisonDoorBlock;
import net.zennerio.blockfactorysbosses.block.TallCandleBlock;
import net.zennerio.blockfactorysbosses.client.particle.FancySmokeParticle;
import net.zennerio.blockfactorysbosses.client.particle.MagicalDotParticle;
import net.zennerio.blockfactorysbosses.client.particle.PoisonCloudParticle;
import net.zennerio.blockfactorysbosses.client.particle.SoulCloudParticle;
import net.zennerio.blockfactorysbosses.entity.CageEntity;
import net.zennerio.blockfactorysbosses.entity.IceSpikeEntity;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.entity.PileOfBonesEntity;
import net.zennerio.blockfactorysbosses.entity.PoisonAreaEntity;
import net.zennerio.blockfactorysbosses.entity.SoulAreaEntity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModBlocks;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModEntities;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

import org.junit.jupiter.api.Test;

import standin.ModLoader;

class BossesBlocksAndProjectilesTest {
	/**
	 * Namespace of the advancement ids that criteria looks up.
	 */
	static final String MODID = "block_factorys_bosses";
	final MinecraftServer server = ModLoader.server();
	final Minecraft client = Minecraft.getInstance();
	/**
	 * Each test instance builds its own overworld level, so entities and blocks from one test are
	 * not seen by the next.
	 */
	final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
	// The client's player, in the test's own level: it hears the sounds near it.
	final ServerPlayer player = new ServerPlayer(server, level, client.player.getGameProfile());

	/**
	 * The player must be in the level before anything spawns. At (0, 100, 0) it stands inside the
	 * poison area test's cloud and within a few blocks of the bosses spawned at x = 5.
	 */
	BossesBlocksAndProjectilesTest() {
		level.addFreshEntity(player);
		player.setPos(0, 100, 0);
		client.getSoundManager().played.clear();
		client.particleEngine.particles.clear();
	}

	<T extends Entity> T spawn(DeferredHolder<EntityType<?>, EntityType<T>> type, double x, double y, double z) {
		// EntityType.spawn works from a whole block position, so setPos puts back the exact
		// coordinates the tests assert on, such as 10.5 for the shockwaves.
		T entity = type.get().spawn(level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
		entity.setPos(x, y, z);
		return entity;
	}

	void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			// The supplier tells the level it always has time left in the tick.
			level.tick(() -> true);
		}
	}

	long particles(Class<? extends Particle> type) {
		// isInstance also counts subclasses of the given particle type.
		return client.particleEngine.particles.stream().filter(type::isInstance).count();
	}

	List<String> played() {
		// Sound ids come out in the order they were played, e.g. "minecraft:entity.blaze.shoot".
		return client.getSoundManager().played.stream().map(sound -> sound.getLocation().toString()).toList();
	}

	static List<Double> xyz(Vec3 vec) {
		// A list compares all three coordinates in one assertEquals and prints them all on
		// failure.
		return List.of(vec.x, vec.y, vec.z);
	}

	List<ItemEntity> drops() {
		// A box 1000 blocks around the player covers every spawn point the tests use, the farthest
		// being x = 40.5.
		return level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(1000), item -> true);
	}

	Set<String> criteria(String advancement) {
		// Gives the names of the criteria the player has met. The tests expect either the single
		// "granted" or an empty set.
		return player.getAdvancements().getCriteria(ResourceLocation.fromNamespaceAndPath(MODID, advancement));
	}

	@Test
	void anIceSpikeShowsItselfAndCountsItsSpawnTimeDownToZero() {
		IceSpikeEntity spike = spawn(BlockFactorysBossesModEntities.ICE_SPIKE, 5, 100, 0);
		spike.setInvisible(true);
		// Starts from 2 so the test can watch one step down and then the stop at zero.
		spike.getEntityData().set(IceSpikeEntity.DATA_SpawnAnimTime, 2);
		tick(1);
		assertFalse(spike.isInvisible());
		assertEquals(1, spike.getEntityData().get(IceSpikeEntity.DATA_SpawnAnimTime));
		// Two more ticks from 1 would pass zero, so reading 0 shows the countdown stops there.
		tick(2);
		assertEquals(0, spike.getEntityData().get(IceSpikeEntity.DATA_SpawnAnimTime));
	}

	@Test
	void theDragonsHitTimerStartsAt13AndOnlyAgainOnceRunDown() {
		InfernalDragonEntity dragon = spawn(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 5, 100, 0);
		// A first hit sets the hit timer to 13.
		dragon.hurt(level.damageSources().generic(), 1);
		assertEquals(13, dragon.getEntityData().get(InfernalDragonEntity.DATA_hit_animtime));
		tick(1);
		// Zeroing the post-hit cooldown lets the second hurt call get through the living entity's
		// damage check. The timer still reads 12 because it only restarts once it has run down.
		dragon.invulnerableTime = 0;
		dragon.hurt(level.damageSources().generic(), 1);
		assertEquals(12, dragon.getEntityData().get(InfernalDragonEntity.DATA_hit_animtime));
		// 12 ticks take the timer from 12 to 0, so the next hit starts it again at 13.
		tick(12);
		assertEquals(0, dragon.getEntityData().get(InfernalDragonEntity.DATA_hit_animtime));
		dragon.hurt(level.damageSources().generic(), 1);
		assertEquals(13, dragon.getEntityData().get(InfernalDragonEntity.DATA_hit_animtime));
		// The battle timer counts ticks since spawn: 1 + 12 = 13.
		assertEquals(13, dragon.getEntityData().get(InfernalDragonEntity.DATA_battle_time));
	}

	@Test
	void theDragonMovesOnceSpawnedFliesInItsFlyingPhasesAndTurnsOnlyWhenNotAttacking() {
		InfernalDragonEntity dragon = spawn(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 5, 100, 0);
		dragon.getEntityData().set(InfernalDragonEntity.DATA_spawn_animtime, 30);
		dragon.getEntityData().set(InfernalDragonEntity.DATA_boss_phase, 2);
		// A push of 1 along x shows whether the movement is applied: x stays 5 while the spawn
		// timer runs and becomes 6 once it is 0.
		dragon.setDeltaMovement(new Vec3(1, 0, 0));
		tick(1);
		assertEquals(5, dragon.getX());
		assertFalse(dragon.isNoGravity());
		dragon.getEntityData().set(InfernalDragonEntity.DATA_spawn_animtime, 0);
		tick(1);
		assertEquals(6, dragon.getX());
		assertTrue(dragon.isNoGravity());
		// Only phase 2 and negative phases switch gravity off. Phases 0, 1, 3 and 4 keep it on.
		for (int phase : new int[] {-2, -1, 0, 1, 3, 4}) {
			dragon.getEntityData().set(InfernalDragonEntity.DATA_boss_phase, phase);
			tick(1);
			assertEquals(phase < 0, dragon.isNoGravity(), "phase " + phase);
		}
		// While the attack timer runs, setYRot is ignored and the yaw stays 0. Once the timer is
		// 0, a yaw of 90 is kept.
		dragon.getEntityData().set(InfernalDragonEntity.DATA_attack_animtime, 20);
		dragon.setYRot(90);
		assertEquals(0, dragon.getYRot());
		dragon.getEntityData().set(InfernalDragonEntity.DATA_attack_animtime, 0);
		dragon.setYRot(90);
		assertEquals(90, dragon.getYRot());
	}

	@Test
	void aDragonKilledByAPlayerWithinAMinuteUnhitGivesBothAdvancementsItsLootAndVanishes() {
		InfernalDragonEntity dragon = spawn(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 5, 100, 0);
		// One tick puts the battle timer at 1, well under the 1200-tick minute.
		tick(1);
		// 1000 damage kills at once. A kill by a player removes the body straight away rather than
		// leaving it through a death animation.
		dragon.hurt(level.damageSources().playerAttack(player), 1000);
		assertTrue(dragon.isRemoved());
		assertEquals(Set.of("granted"), criteria("kill_boss_under_minute"));
		assertEquals(Set.of("granted"), criteria("no_hit_dragon"));
		ItemEntity drop = drops().get(0);
		assertEquals(BlockFactorysBossesModItems.DRAGON_BONE.get(), drop.getItem().getItem());
		// The bone lands at the dragon's spawn point, (5, 100, 0).
		assertEquals(List.of(5.0, 100.0, 0.0), xyz(drop.position()));
		assertTrue(drop.hasGlowingTag());
		SoundInstance sound = client.getSoundManager().played.get(0);
		assertEquals(List.of("minecraft:entity.blaze.shoot"), played());
		assertEquals(SoundSource.BLOCKS, sound.getSource());
		// Exactly one sound is played: a blaze shot in the BLOCKS category at pitch 0.1.
		assertEquals(0.1F, sound.getPitch());
	}

	@Test
	void aSlowKillGivesNoMinuteAdvancementAHitKillerNoNoHitOneAndTheFlagIsSetAgain() {
		BlockFactorysBossesModVariables.PlayerVariables vars = player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
		// False marks that the player was hit during the fight, which withholds the no-hit
		// advancement.
		vars.boss_no_hit = false;
		InfernalDragonEntity dragon = spawn(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 5, 100, 0);
		// 1200 ticks is a minute at 20 ticks per second, and the following tick takes the timer
		// past it.
		dragon.getEntityData().set(InfernalDragonEntity.DATA_battle_time, 1200);
		tick(1);
		dragon.hurt(level.damageSources().playerAttack(player), 1000);
		assertEquals(Set.of(), criteria("kill_boss_under_minute"));
		assertEquals(Set.of(), criteria("no_hit_dragon"));
		// After a player kill the flag is true again, ready for the next fight.
		assertTrue(vars.boss_no_hit);
		assertEquals(1, drops().size());
	}

	@Test
	void aBossDyingWithNoKillerDropsNothingAndItsBodyLiesOn() {
		InfernalDragonEntity dragon = spawn(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 5, 100, 0);
		// Generic damage has no attacker, so there is no loot, sound or advancement, and the body
		// stays for the usual 20-tick death time.
		dragon.hurt(level.damageSources().generic(), 1000);
		assertFalse(dragon.isRemoved());
		assertEquals(List.of(), drops());
		assertEquals(List.of(), played());
		tick(20);
		assertTrue(dragon.isRemoved());
	}

	@Test
	void aSavedBossComesBackWithItsTimersAndPhases() {
		InfernalDragonEntity dragon = spawn(BlockFactorysBossesModEntities.INFERNAL_DRAGON, 5, 100, 0);
		dragon.getEntityData().set(InfernalDragonEntity.DATA_boss_phase, 3);
		dragon.getEntityData().set(InfernalDragonEntity.DATA_battle_time, 700);
		// create only builds the entity. load then fills it from the tag saved from the first
		// dragon.
		InfernalDragonEntity loaded = BlockFactorysBossesModEntities.INFERNAL_DRAGON.get().create(level);
		loaded.load(dragon.saveWithoutId(new CompoundTag()));
		assertEquals(3, loaded.getEntityData().get(InfernalDragonEntity.DATA_boss_phase));
		assertEquals(700, loaded.getEntityData().get(InfernalDragonEntity.DATA_battle_time));
		// The first dragon was never hurt, so the loaded hit timer reads 0.
		assertEquals(0, loaded.getEntityData().get(InfernalDragonEntity.DATA_hit_animtime));
	}

	@Test
	void theKnightMovesOnlyOutOfItsSpawnAndHitTimers() {
		UnderworldKnightEntity knight = spawn(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 5, 100, 0);
		knight.setDeltaMovement(new Vec3(0, 0, 1));
		// Each timer is set on its own and cleared after its tick, so each one is shown to freeze
		// movement by itself.
		for (EntityDataAccessor<Integer> timer : List.of(UnderworldKnightEntity.DATA_spawn_animtime, UnderworldKnightEntity.DATA_hit_animtime)) {
			knight.getEntityData().set(timer, 5);
			tick(1);
			assertEquals(0, knight.getZ());
			knight.getEntityData().set(timer, 0);
		}
		// With both timers at 0, the push of 1 along z is finally applied.
		tick(1);
		assertEquals(1, knight.getZ());
	}

	@Test
	void aKnightKilledByAPlayerGivesTheAdvancementsAndLootButAMobKillerOnlyTheLoot() {
		UnderworldKnightEntity knight = spawn(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 5, 100, 0);
		knight.hurt(level.damageSources().playerAttack(player), 1000);
		assertTrue(knight.isRemoved());
		assertEquals(Set.of("granted"), criteria("kill_boss_under_minute"));
		assertEquals(Set.of("granted"), criteria("no_hit_underworld_knight"));
		// Only the advancement for the boss that was killed is granted, not the dragon's.
		assertEquals(Set.of(), criteria("no_hit_dragon"));
		assertEquals(BlockFactorysBossesModItems.ANCIENT_IRON_INGOT.get(), drops().get(0).getItem().getItem());

		BlockFactorysBossesModVariables.PlayerVariables vars = player.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
		vars.boss_no_hit = false;
		// Clears the knight criterion the first kill granted, so the second kill starts from none.
		player.getAdvancements().getCriteria(ResourceLocation.fromNamespaceAndPath(MODID, "no_hit_underworld_knight")).clear();
		// The zombie is never added to the level. It serves only as attacker and cause in the
		// damage source.
		Zombie zombie = EntityType.ZOMBIE.create(level);
		UnderworldKnightEntity second = spawn(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT, 5, 100, 0);
		second.hurt(level.damageSources().source(DamageTypes.MOB_ATTACK, zombie, zombie), 1000);
		assertTrue(second.isRemoved());
		// A kill by a mob still drops loot, but the no-hit flag stays false because only a player
		// kill sets it again.
		assertEquals(2, drops().size());
		assertFalse(vars.boss_no_hit);
	}

	@Test
	void aPlayerInThePoisonAreaIsHurtAndPoisonedAndInTheFireAreaHurtAndSetOnFire() {
		spawn(BlockFactorysBossesModEntities.POISON_AREA, 0, 100, 0);
		tick(1);
		// One tick in the cloud costs 0.3 of the player's 20 health.
		assertEquals(20 - 0.3F, player.getHealth(), 1e-6);
		MobEffectInstance poison = player.getEffect(MobEffects.POISON);
		assertEquals(1, poison.getAmplifier());
		// Amplifier 1 is Poison II, and 360 ticks is 18 seconds.
		assertEquals(360, poison.getDuration());

		// A second player, far from the poison area at the origin, tests the fire area by itself.
		ServerPlayer walker = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Walker"));
		level.addFreshEntity(walker);
		walker.setPos(40, 100, 0);
		spawn(BlockFactorysBossesModEntities.FIRE_AREA, 40.5, 100, 0);
		tick(1);
		assertEquals(20 - 0.3F, walker.getHealth(), 1e-6);
		// The fire area deals the same 0.3 damage, sets 80 fire ticks and gives no poison.
		assertEquals(80, walker.getRemainingFireTicks());
		assertFalse(walker.hasEffect(MobEffects.POISON));
	}

	@Test
	void thePoisonAreaStaysStillSendsItsCloudUntilItsLast25TicksAndGoesWhenItsTimeIsOut() {
		// Spawned 20 blocks from the player so that its own effects do not matter here.
		PoisonAreaEntity area = spawn(BlockFactorysBossesModEntities.POISON_AREA, 20, 100, 0);
		area.setDeltaMovement(new Vec3(0, -1, 0));
		tick(1);
		// A downward push is wiped every tick, so the area stays where it spawned.
		assertEquals(List.of(0.0, 0.0, 0.0), xyz(area.getDeltaMovement()));
		// The living timer starts at 100 and loses 1 per tick.
		assertEquals(99, area.getEntityData().get(PoisonAreaEntity.DATA_living_time));
		// Each tick outside the last 25 adds two cloud particles.
		assertEquals(2, particles(PoisonCloudParticle.class));
		area.getEntityData().set(PoisonAreaEntity.DATA_living_time, 26);
		tick(1);
		// Going from 26 to 25 adds no particles: the count stays at the 2 from the first tick.
		assertEquals(2, particles(PoisonCloudParticle.class));
		tick(25);
		assertFalse(area.isRemoved());
		// After 25 more ticks the timer is 0, but the area is only removed on the tick that starts
		// at 0.
		assertEquals(0, area.getEntityData().get(PoisonAreaEntity.DATA_living_time));
		tick(1);
		assertTrue(area.isRemoved());
	}

	@Test
	void aSoulSkeletonsDeathSmokesAndCracksLikeSoulSand() {
		LivingEntity skeleton = spawn(BlockFactorysBossesModEntities.SOUL_KNIGHT_WITHER_SKELETON, 5, 100, 0);
		skeleton.hurt(level.damageSources().generic(), 1000);
		long smoke = particles(FancySmokeParticle.class);
		// The smoke count varies between 3 and 5, so only that range is checked.
		assertTrue(smoke >= 3 && smoke <= 5, smoke + " smoke particles");
		SoundInstance sound = client.getSoundManager().played.get(0);
		assertEquals(List.of("minecraft:block.soul_sand.break"), played());
		assertEquals(SoundSource.HOSTILE, sound.getSource());
		// The pitch is random within [0.4, 0.7).
		assertTrue(sound.getPitch() >= 0.4F && sound.getPitch() < 0.7F);
	}

	@Test
	void aDeadPileOfBonesIsGoneAtOnceWhereADeadCageStillLies() {
		PileOfBonesEntity bones = spawn(BlockFactorysBossesModEntities.PILE_OF_BONES, 5, 100, 0);
		// The cage is spawned three blocks away at z = 3.
		CageEntity cage = spawn(BlockFactorysBossesModEntities.CAGE, 5, 100, 3);
		bones.hurt(level.damageSources().generic(), 1000);
		cage.hurt(level.damageSources().generic(), 1000);
		assertTrue(bones.isRemoved());
		// The pile of bones is removed in the same call that kills it, while the cage goes through
		// the normal death time.
		assertFalse(cage.isRemoved());
	}

	BlockHitResult onTopOf(BlockPos pos) {
		// A hit on the top face at the centre of pos, so placement goes to pos.above().
		return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
	}

	InteractionResult place(Block block, BlockPos ground) {
		// A single item, so a successful placement leaves the hand at a count of 0.
		ItemStack stack = new ItemStack(block.asItem());
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, onTopOf(ground));
	}

	@Test
	void aTallVaseIsPlacedOnlyUnderAirOrAVaseAndBreaksWhenABlockIsSetOnIt() {
		Block vase = BlockFactorysBossesModBlocks.TALL_VASE.get();
		BlockPos ground = new BlockPos(0, 0, 0);
		// Flag 3 both updates neighbours and sends the change to clients, so removals the tests
		// expect, such as broken vases and lone halves, take effect.
		level.setBlock(ground, Blocks.ICE.defaultBlockState(), 3);
		level.setBlock(ground.offset(0, 2, 0), Blocks.ICE.defaultBlockState(), 3);
		// Ice two blocks above the ground fills the cell over the vase's spot, so placement fails,
		// nothing is placed and the item is kept.
		assertEquals(InteractionResult.FAIL, place(vase, ground));
		assertTrue(level.getBlockState(ground.above()).is(Blocks.AIR));
		assertEquals(1, player.getMainHandItem().getCount());
		level.setBlock(ground.offset(0, 2, 0), Blocks.AIR.defaultBlockState(), 3);
		assertEquals(InteractionResult.CONSUME, place(vase, ground));
		assertTrue(level.getBlockState(ground.above()).is(vase));
		assertEquals(0, player.getMainHandItem().getCount());
		// A vase is allowed over another vase, so this one goes to y = 2.
		assertEquals(InteractionResult.CONSUME, place(vase, ground.above()));
		assertTrue(level.getBlockState(ground.offset(0, 2, 0)).is(vase));
		level.setBlock(ground.offset(0, 3, 0), Blocks.ICE.defaultBlockState(), 3);
		// Ice set at y = 3 breaks the vase under it at y = 2, but the vase at y = 1 still has a
		// vase above it and stays.
		assertTrue(level.getBlockState(ground.offset(0, 2, 0)).is(Blocks.AIR));
		assertTrue(level.getBlockState(ground.above()).is(vase));
	}

	@Test
	void theTwoHalvesOfATallCorpseAndOfTallCandlesStandOnlyTogether() {
		// Each pair is {lower value, upper value}. The two halves of a corpse are 2 over 1, and
		// tall candles come as 2 over 1 and 4 over 3.
		for (Map.Entry<Block, int[][]> pairs : Map.of(BlockFactorysBossesModBlocks.CORPSE.get(), new int[][] {{2, 1}}, BlockFactorysBossesModBlocks.TALL_CANDLE.get(),
				new int[][] {{2, 1}, {4, 3}}).entrySet()) {
			Block block = pairs.getKey();
			var property = block instanceof CorpseBlock ? CorpseBlock.BLOCKSTATE : TallCandleBlock.BLOCKSTATE;
			for (int[] pair : pairs.getValue()) {
				// Using the lower value as z gives each pair its own column.
				BlockPos bottom = new BlockPos(10, 0, pair[0]);
				BlockState lower = block.defaultBlockState().setValue(property, pair[0]);
				BlockState upper = block.defaultBlockState().setValue(property, pair[1]);
				level.setBlock(bottom, lower, 3);
				assertFalse(lower.canSurvive(level, bottom));
				level.setBlock(bottom.above(), upper, 3);
				assertTrue(lower.canSurvive(level, bottom));
				assertTrue(upper.canSurvive(level, bottom.above()));
				// Removing the upper half also removes the lower one through the neighbour update.
				level.setBlock(bottom.above(), Blocks.AIR.defaultBlockState(), 3);
				assertTrue(level.getBlockState(bottom).is(Blocks.AIR), block + " " + pair[0]);
			}
		}
		BlockState mismatched = BlockFactorysBossesModBlocks.TALL_CANDLE.get().defaultBlockState().setValue(TallCandleBlock.BLOCKSTATE, 4);
		// Flag 16 sets the block without the neighbour updates of flag 3. A 1 is not the half that
		// goes with 4, so a 4 below it cannot stand.
		level.setBlock(new BlockPos(12, 1, 0), BlockFactorysBossesModBlocks.TALL_CANDLE.get().defaultBlockState().setValue(TallCandleBlock.BLOCKSTATE, 1), 16);
		assertFalse(mismatched.canSurvive(level, new BlockPos(12, 0, 0)));
	}

	@Test
	void placingThePrisonDoorBuildsItTwoWideAndThreeTallFacingThePlayer() {
		Block door = BlockFactorysBossesModBlocks.PRISON_DOOR.get();
		BlockPos ground = new BlockPos(0, 0, 20);
		level.setBlock(ground, Blocks.ICE.defaultBlockState(), 3);
		// A yaw of 180 faces north, so the door is built facing south, toward the player.
		player.setYRot(180);
		assertEquals(InteractionResult.CONSUME, place(door, ground));
		// The door fills x 0..1 and y 1..3 above the ground: six cells, all holding the door.
		for (int dx = 0; dx <= 1; dx++) {
			for (int dy = 1; dy <= 3; dy++) {
				BlockState state = level.getBlockState(ground.offset(dx, dy, 0));
				assertTrue(state.is(door), dx + " " + dy);
				assertEquals(Direction.SOUTH, state.getValue(PrisonDoorBlock.FACING));
				// Only the cell at dx 0, dy 2 has state 0. The other five have state 1.
				assertEquals(dx == 0 && dy == 2 ? 0 : 1, state.getValue(PrisonDoorBlock.BLOCKSTATE), dx + " " + dy);
			}
		}
		// The second column goes to +x, and nothing is placed at -x.
		assertTrue(level.getBlockState(ground.offset(-1, 1, 0)).is(Blocks.AIR));
	}

	@Test
	void aPrisonDoorIsRefusedWhereItsCellsAreTakenUnlessItJoinsAnotherDoor() {
		Block door = BlockFactorysBossesModBlocks.PRISON_DOOR.get();
		BlockPos ground = new BlockPos(0, 0, 30);
		level.setBlock(ground, Blocks.ICE.defaultBlockState(), 3);
		// Ice at (1, 3) fills one of the six cells the door needs, so placing fails.
		level.setBlock(ground.offset(1, 3, 0), Blocks.ICE.defaultBlockState(), 3);
		player.setYRot(180);
		assertEquals(InteractionResult.FAIL, place(door, ground));
		// Set with flag 16 so that neighbours get no updates.
		level.setBlock(ground.offset(1, 1, 0), door.defaultBlockState(), 16);
		assertTrue(door.defaultBlockState().canSurvive(level, ground.above()));
		// A state of 1 can stand even at (50, 50, 50), where nothing is around it.
		assertTrue(door.defaultBlockState().setValue(PrisonDoorBlock.BLOCKSTATE, 1).canSurvive(level, new BlockPos(50, 50, 50)));
	}

	@Test
	void aSwordShockwaveHurtsTheMobItHitsAndLetsTheNextHitLandAtOnce() {
		Zombie zombie = EntityType.ZOMBIE.create(level);
		zombie.setPos(12, 100, 0);
		level.addFreshEntity(zombie);
		Entity shockwave = spawn(BlockFactorysBossesModEntities.SWORD_SHOCKWAVE, 8, 100, 0);
		// From x = 8 at 1.5 per tick, two ticks reach 11, one block short of the zombie at 12,
		// which still has its full 20 health.
		shockwave.setDeltaMovement(new Vec3(1.5, 0, 0));
		tick(2);
		assertEquals(11, shockwave.getX());
		assertEquals(20, zombie.getHealth());
		tick(1);
		// The third tick reaches the zombie for 3 damage.
		assertEquals(20 - 3, zombie.getHealth());
		// The cooldown is reset to 0, so the next hit can land at once.
		assertEquals(0, zombie.invulnerableTime);
		assertTrue(shockwave.isRemoved());
	}

	@Test
	void aShockwaveHittingABlockBurstsIntoParticlesAndTheSoulOneLeavesASoulArea() {
		BlockPos wall = new BlockPos(12, 100, 0);
		// Ice at x = 12 is the wall both shockwaves run into on their way from 10.5.
		level.setBlock(wall, Blocks.ICE.defaultBlockState(), 3);
		Entity sword = spawn(BlockFactorysBossesModEntities.SWORD_SHOCKWAVE, 10.5, 100.5, 0.5);
		sword.setDeltaMovement(new Vec3(1, 0, 0));
		tick(2);
		assertTrue(sword.isRemoved());
		// Hitting the wall removes the shockwave and leaves 8 dot particles.
		assertEquals(8, particles(MagicalDotParticle.class));
		// Cleared so that the soul shockwave's particles are counted by themselves.
		client.particleEngine.particles.clear();
		Entity soul = spawn(BlockFactorysBossesModEntities.SOUL_SHOCKWAVE, 10.5, 100.5, 0.5);
		soul.setDeltaMovement(new Vec3(1, 0, 0));
		tick(2);
		assertTrue(soul.isRemoved());
		assertEquals(8, particles(MagicalDotParticle.class));
		// The soul shockwave adds the same 8 dots plus 15 soul cloud particles.
		assertEquals(15, particles(SoulCloudParticle.class));
		List<SoulAreaEntity> areas = level.getEntitiesOfClass(SoulAreaEntity.class, soul.getBoundingBox().inflate(2), area -> true);
		// (12.5, 100, 0.5) is the bottom centre of the wall block at (12, 100, 0).
		assertEquals(List.of(12.5, 100.0, 0.5), xyz(areas.get(0).position()));
	}

	@Test
	void theNullProjectileIsGoneOnItsFirstTick() {
		Entity projectile = spawn(BlockFactorysBossesModEntities.NULL_PR, 5, 100, 0);
		// The push is given so that removal on the first tick, and not lack of motion, is what the
		// test shows.
		projectile.setDeltaMovement(new Vec3(1, 0, 0));
		tick(1);
		assertTrue(projectile.isRemoved());
	}
}
