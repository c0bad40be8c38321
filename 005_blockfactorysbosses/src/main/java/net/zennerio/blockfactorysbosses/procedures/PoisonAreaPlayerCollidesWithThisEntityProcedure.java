/*
 * Handles an entity touching the poison area. Any entity except a dropped item takes 0.3
 * indirect-magic damage. Living entities on the server also get Poison at amplifier 1 for 360
 * ticks.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.LevelAccessor;

public class PoisonAreaPlayerCollidesWithThisEntityProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (!(sourceentity instanceof ItemEntity)) {
			sourceentity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.INDIRECT_MAGIC)), 0.3f);
			if (sourceentity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 360, 1));
			// On a 30% chance the hurt cooldown is cleared, so the next collision tick can deal
			// damage again at once instead of waiting for the cooldown to end.
			if (Math.random() < 0.3) {
				sourceentity.invulnerableTime = 0;
			}
		}
	}
}
