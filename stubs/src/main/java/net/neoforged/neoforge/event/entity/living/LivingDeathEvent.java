// Stand-in for NeoForge's LivingDeathEvent: a living entity is dying from the damage source; a listener may cancel the death.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
	public LivingDeathEvent(LivingEntity entity, DamageSource source) {
		// The source is dropped; NeoForge keeps it.
		super(entity);
	}
}
