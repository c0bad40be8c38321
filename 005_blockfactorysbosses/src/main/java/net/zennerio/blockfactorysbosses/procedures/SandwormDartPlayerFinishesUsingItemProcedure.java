/*
 * Plays the dart's shot sound at x, y, z and takes 1 durability from the stack, both on the server
 * only; a null entity does nothing.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SandwormDartPlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A swing shoots the dart: one shot costs 1 durability.
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block_factorys_bosses:sandworm_dart_shot")), SoundSource.PLAYERS, 1, 1);
				// A non-living entity still causes the sound but no wear; hurtAndBreak reports a
				// break against the main-hand slot whichever hand holds the stack.
				if (entity instanceof LivingEntity _livEnt)
					itemstack.hurtAndBreak(1, _livEnt, EquipmentSlot.MAINHAND);
			}
		}
	}
}
