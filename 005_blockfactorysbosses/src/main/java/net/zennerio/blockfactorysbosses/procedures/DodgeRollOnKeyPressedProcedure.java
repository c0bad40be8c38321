/*
 * Starts a dodge roll when the config allows rolling, by setting the entity's ROLL_ANIMTIME base
 * value to 100.
 */
package net.zennerio.blockfactorysbosses.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.zennerio.blockfactorysbosses.configuration.ConfigFileConfiguration;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;

public class DodgeRollOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (ConfigFileConfiguration.CAN_USE_ROLL.get()) {
			// A roll starts only when the base value is 0 or below, so a running roll is not
			// restarted, and never while swimming. An entity lacking the attribute reads 0.0 but
			// is stopped by the second hasAttribute check.
			if (((entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes()
					.hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)
							? _livEnt0.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).getBaseValue()
							: 0.0) <= 0) && !entity.isSwimming() && entity instanceof LivingEntity _livEnt1
					&& _livEnt1.getAttributes().hasAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)) {
				_livEnt1.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME).setBaseValue(100);
			}
		}
	}
}
