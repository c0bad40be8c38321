// Stand-in for Minecraft's BowItem: drawn while used, it shoots an arrow on release with the power of the draw time.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
	public BowItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player)) {
			return;
		}
		ItemStack ammo = player.getProjectile(stack);
		float power = getPowerForTime(getUseDuration(stack, entity) - timeLeft);
		if (ammo.isEmpty() || power < 0.1F) {
			return;
		}
		// Unlike Minecraft, the stub plays no shoot sound, awards no use stat and leaves an arrow
		// from a full draw uncritical.
		if (!level.isClientSide) {
			ArrowItem arrowItem = (ArrowItem) (ammo.getItem() instanceof ArrowItem ? ammo.getItem() : Items.ARROW);
			AbstractArrow arrow = arrowItem.createArrow(level, ammo, player, stack);
			arrow.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, power * 3.0F, 1.0F);
			stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
			level.addFreshEntity(arrow);
		}
		ammo.consume(1, player);
	}

	public static float getPowerForTime(int charge) {
		float seconds = charge / 20.0F;
		return Math.min((seconds * seconds + seconds * 2.0F) / 3.0F, 1.0F);
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (!player.hasInfiniteMaterials() && player.getProjectile(stack).isEmpty()) {
			return InteractionResultHolder.fail(stack);
		}
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(stack);
	}
}
