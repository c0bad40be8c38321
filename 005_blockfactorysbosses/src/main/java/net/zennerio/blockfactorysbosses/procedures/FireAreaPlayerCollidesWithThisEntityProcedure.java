/*
 * Damages and ignites any non-item entity that touches the fire area.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.LevelAccessor;

public class FireAreaPlayerCollidesWithThisEntityProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (!(sourceentity instanceof ItemEntity)) {
			// Each contact deals 0.3 in-fire damage and then sets the entity burning for 4
			// seconds.
			sourceentity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.IN_FIRE)), 0.3F);
			sourceentity.igniteForSeconds(4);
			// On about one contact in ten, invulnerableTime is cleared, so the next contact can
			// hurt at once instead of waiting out the post-hit immunity.
			if (Math.random() < 0.1) {
				sourceentity.invulnerableTime = 0;
			}
		}
	}
}
