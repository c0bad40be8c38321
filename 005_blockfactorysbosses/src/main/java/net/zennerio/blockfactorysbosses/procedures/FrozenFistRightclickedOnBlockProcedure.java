/*
 * Reuses the fist's hit procedure over an area: each entity found around the clicked block gets
 * the same freeze and snow as a direct hit.
 */
package net.zennerio.blockfactorysbosses.procedures;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FrozenFistRightclickedOnBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A punch into the ground freezes every other living entity within 3 blocks of the block,
		// and wears the fist by 1.
		{
			final Vec3 _center = new Vec3(x + 0.5, y + 0.5, z + 0.5);
			// inflate(3) on a single point makes a 6-block cube, so the reach is 3 along each axis
			// and up to about 5.2 blocks at its corners.
			List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(3), e -> true);
			for (Entity entityiterator : _entfound) {
				if (entityiterator instanceof LivingEntity && entityiterator != entity) {
					FrozenFistLivingEntityIsHitWithToolProcedure.execute(world, entityiterator);
				}
			}
		}
		// Wear is taken only on the server; a non-living user causes no wear.
		if (!world.isClientSide() && entity instanceof LivingEntity _livEnt)
			itemstack.hurtAndBreak(1, _livEnt, EquipmentSlot.MAINHAND);
	}
}
