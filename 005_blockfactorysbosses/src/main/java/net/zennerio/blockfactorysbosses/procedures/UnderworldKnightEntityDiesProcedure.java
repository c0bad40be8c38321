/*
 * This handles the knight's death. If a player killed it, up to two advancements may be granted,
 * and the player's no-hit flag is reset and synced. On the server, the boss loot table is then
 * rolled and each item is dropped as a glowing entity at the death point. Finally it plays a
 * quiet, low blaze-shoot sound and discards the knight. If either the entity or the killer is
 * null, nothing happens, including the loot drop.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

public class UnderworldKnightEntityDiesProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		ItemStack dropped_stack = ItemStack.EMPTY;
		if (sourceentity instanceof Player) {
			// 1200 ticks is one minute of battle
			if ((entity instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_battle_time) : 0) <= 1200) {
				if (sourceentity instanceof ServerPlayer _plrCmpAdv0) {
					if (!(_plrCmpAdv0.level() instanceof ServerLevel _serverLevel) || !_plrCmpAdv0.getAdvancements()
							.getOrStartProgress(_plrCmpAdv0.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:kill_boss_under_minute"))).isDone()) {
						if ((sourceentity instanceof ServerPlayer _player)) {
							AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:kill_boss_under_minute"));
							if (_adv != null) {
								AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
								// Awarding every remaining criterion completes the advancement in
								// one step, and progress that is already done is left untouched.
								if (!_ap.isDone()) {
									for (String criteria : _ap.getRemainingCriteria())
										_player.getAdvancements().award(_adv, criteria);
								}
							}
						}
					}
				}
			}
			// The no-hit advancement depends only on the killer's stored boss_no_hit flag at the
			// moment of death.
			if ((sourceentity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES).boss_no_hit)) {
				if (sourceentity instanceof ServerPlayer _plrCmpAdv1) {
					if (!(_plrCmpAdv1.level() instanceof ServerLevel _serverLevel) || !_plrCmpAdv1.getAdvancements()
							.getOrStartProgress(_plrCmpAdv1.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:no_hit_underworld_knight"))).isDone()) {
						if ((sourceentity instanceof ServerPlayer _player)) {
							AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_factorys_bosses:no_hit_underworld_knight"));
							if (_adv != null) {
								AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
								if (!_ap.isDone()) {
									for (String criteria : _ap.getRemainingCriteria())
										_player.getAdvancements().award(_adv, criteria);
								}
							}
						}
					}
				}
			}
			{
				// The reset must follow the check above; if it ran first, every player kill would
				// earn the no-hit advancement. syncPlayerVariables then sends the updated value to
				// the player.
				BlockFactorysBossesModVariables.PlayerVariables _vars = sourceentity.getData(BlockFactorysBossesModVariables.PLAYER_VARIABLES);
				_vars.boss_no_hit = true;
				_vars.syncPlayerVariables(sourceentity);
			}
		}
		if (!world.isClientSide() && world.getServer() != null) {
			// The table is rolled with the empty parameter set, so no killer, damage source or
			// position is supplied. Each rolled stack becomes one item entity.
			for (ItemStack itemstackiterator : world.getServer().reloadableRegistries()
					.getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("block_factorys_bosses:bosses/underworld_knight")))
					.getRandomItems(new LootParams.Builder((ServerLevel) world).create(LootContextParamSets.EMPTY))) {
				// The drop gets a copy, so the item entity does not share the stack object
				// returned by the roll.
				dropped_stack = itemstackiterator.copy();
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, dropped_stack);
					// The drop cannot be picked up for 10 ticks, and the glowing tag outlines it.
					entityToSpawn.setPickUpDelay(10);
					entityToSpawn.setGlowingTag(true);
					_level.addFreshEntity(entityToSpawn);
				}
			}
		}
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Volume and pitch of 0.1 make the sound faint and deep.
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.BLOCKS, (float) 0.1, (float) 0.1);
			} else {
				_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.BLOCKS, (float) 0.1, (float) 0.1, false);
			}
		}
		// Discarding runs last, server side only, after the drops and sound have used the death
		// coordinates.
		if (!entity.level().isClientSide())
			entity.discard();
	}
}
