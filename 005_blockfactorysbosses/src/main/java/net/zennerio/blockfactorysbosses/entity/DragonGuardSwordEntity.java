/*
 * A hostile mob with public attack and idle animation states so other code can start and stop
 * them; nothing here drives either one.
 */
package net.zennerio.blockfactorysbosses.entity;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DragonGuardSwordEntity extends Monster {
	public final AnimationState attackAnimationState = new AnimationState();
	public final AnimationState idleAnimationState = new AnimationState();

	public DragonGuardSwordEntity(EntityType<DragonGuardSwordEntity> type, Level world) {
		super(type, world);
	}
}
