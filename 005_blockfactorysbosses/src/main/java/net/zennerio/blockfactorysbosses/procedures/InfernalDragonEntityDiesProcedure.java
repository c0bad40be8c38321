/*
 * Handles the infernal dragon's death in a fixed order. First it may grant the killing server
 * player two advancements: one when the dragon's battle time is at most 1200, one when the
 * player's boss_no_hit flag is set. It then sets that flag back to true, spawns glowing item drops
 * from the dragon loot table, plays a blaze-shoot sound and discards the dragon. Both the dying
 * entity and the killer must be non-null, or nothing happens.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

public class InfernalDragonEntityDiesProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		ItemStack dropped_stack = ItemStack.EMPTY;
		// A dying entity that is not an InfernalDragonEntity reads as 0 here, so it always passes
		// the time check.
		if ((entity instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_battle_time) : 0) <= 1200) {
			// The outer test skips players who already hold the advancement; the inner block
			// repeats the lookup with a null check before awarding.
			if (!(sourceentity instanceof ServerPlayer _plr2 && _plr2.level() instanceof ServerLevel && _plr2.getAdvancements().getOrStartProgress(_plr2.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:kill_boss_under_minute"))).isDone())) {
				if (sourceentity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:kill_boss_under_minute"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							// Awarding every remaining criterion completes the advancement in one
							// step, however many criteria it defines.
							for (String _criterion : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, _criterion);
						}
					}
				}
			}
		}
		// The flag is read from the killer's attached player variables, which hold true unless
		// something else cleared it during the fight.
		if ((sourceentity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES)).boss_no_hit) {
			if (!(sourceentity instanceof ServerPlayer _plr5 && _plr5.level() instanceof ServerLevel && _plr5.getAdvancements().getOrStartProgress(_plr5.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:no_hit_dragon"))).isDone())) {
				if (sourceentity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:no_hit_dragon"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String _criterion : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, _criterion);
						}
					}
				}
			}
		}
		{
			// This reset must come after the no-hit check; resetting first would make that check
			// always see true.
			BlockFactorysBossesModVariables.PlayerVariables _vars = sourceentity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
			_vars.boss_no_hit = true;
			_vars.syncPlayerVariables(sourceentity);
		}
		{
			if (!world.isClientSide() && world.getServer() != null) {
				// The EMPTY context set gives the loot table no killer, position or tool to
				// condition on.
				var lootparams = new LootParams.Builder((ServerLevel) world).create(LootContextParamSets.EMPTY);
				for (var itt = world.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("block_factorys_bosses:bosses/infernal_dragon"))).getRandomItems(lootparams).iterator(); itt.hasNext();) {
					ItemStack stack = itt.next();
					// Each rolled stack is copied into its own ItemEntity at the death position,
					// glowing and unpickable for 10 ticks.
					dropped_stack = stack.copy();
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, dropped_stack);
						entityToSpawn.setPickUpDelay(10);
						entityToSpawn.setGlowingTag(true);
						_level.addFreshEntity(entityToSpawn);
					}
				}
			}
		}
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// The server plays the sound with a null player, so it reaches every nearby
				// client, while a client-side call only plays it locally; volume and pitch are
				// both 0.1.
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.BLOCKS, (float) 0.1, (float) 0.1);
			} else {
				_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.BLOCKS, (float) 0.1, (float) 0.1, false);
			}
		}
		// Removal happens only on the server, which then syncs the entity's removal to clients.
		if (!entity.level().isClientSide())
			entity.discard();
	}
}
