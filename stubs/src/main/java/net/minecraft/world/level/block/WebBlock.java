// Stand-in for Minecraft's WebBlock: a cobweb, which holds back what moves through it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class WebBlock extends Block {
	public WebBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/** The entity's next move is cut to a quarter sideways and a twentieth up and down; one weaving gets through at a half and a quarter. */
	@Override
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		Vec3 multiplier = new Vec3(0.25, 0.05F, 0.25);
		if (entity instanceof LivingEntity living && living.hasEffect(MobEffects.WEAVING)) {
			multiplier = new Vec3(0.5, 0.25, 0.5);
		}
		entity.makeStuckInBlock(state, multiplier);
	}
}
