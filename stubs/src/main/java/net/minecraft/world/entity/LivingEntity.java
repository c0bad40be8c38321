// Stand-in for Minecraft's LivingEntity: an entity that thinks each tick on the server.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public void tick() {
		super.tick();
		aiStep();
	}

	public void aiStep() {
		if (!level().isClientSide) {
			serverAiStep();
		}
	}

	protected void serverAiStep() {
	}
}
