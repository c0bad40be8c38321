// Stand-in for Minecraft's AbstractArrow: an arrow shot from its owner's eyes, carrying the weapon that shot it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import java.util.List;

public abstract class AbstractArrow extends Projectile {
	private ItemStack firedFromWeapon = ItemStack.EMPTY;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
		this(type, level);
		setPos(owner.getX(), owner.getEyeY() - 0.1F, owner.getZ());
		setOwner(owner);
		// The pickup stack is not kept here, unlike the game's arrow.
		this.firedFromWeapon = firedFromWeapon.copy();
	}

	/** What picking the arrow up gives in the game; the stand-in has no pickup. */
	protected abstract ItemStack getDefaultPickupItem();

	public ItemStack getWeaponItem() {
		return firedFromWeapon;
	}

	protected boolean inGround;
	private double baseDamage = 2.0;

	/**
	 * The arrow flies along its motion: the first living entity on its way (not its owner) is hit,
	 * else a block that is not air where it gets to; it stays where a block stopped it.
	 */
	@Override
	public void tick() {
		super.tick();
		if (inGround) {
			return;
		}
		// The motion never changes in flight, with no gravity or drag, unlike the game's arrow.
		Vec3 motion = getDeltaMovement();
		Vec3 to = position().add(motion.x, motion.y, motion.z);
		AABB path = getBoundingBox().expandTowards(motion).inflate(0.3);
		List<Entity> targets = level().getEntities(this, path, entity -> entity instanceof LivingEntity && entity.isAlive() && entity != getOwner());
		if (!targets.isEmpty()) {
			onHitEntity(new EntityHitResult(targets.get(0)));
			return;
		}
		BlockPos pos = BlockPos.containing(to.x, to.y, to.z);
		if (!level().getBlockState(pos).is(Blocks.AIR)) {
			Direction.Axis axis = Math.abs(motion.x) >= Math.max(Math.abs(motion.y), Math.abs(motion.z)) ? Direction.Axis.X : Math.abs(motion.y) >= Math.abs(motion.z) ? Direction.Axis.Y : Direction.Axis.Z;
			double along = axis == Direction.Axis.X ? motion.x : axis == Direction.Axis.Y ? motion.y : motion.z;
			onHitBlock(new BlockHitResult(to, Direction.fromAxisAndDirection(axis, along > 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE), pos, false));
			return;
		}
		setPos(to.x, to.y, to.z);
	}

	/** The entity is hurt by the arrow, by its speed times its damage, and the arrow is gone. */
	protected void onHitEntity(EntityHitResult result) {
		float damage = (float) Math.ceil(Math.min(getDeltaMovement().length() * baseDamage, Integer.MAX_VALUE));
		Entity owner = getOwner();
		result.getEntity().hurt(damageSources().arrow(this, owner == null ? this : owner), damage);
		discard();
	}

	/** The arrow sticks where the block stopped it. */
	protected void onHitBlock(BlockHitResult result) {
		setPos(result.getLocation().x, result.getLocation().y, result.getLocation().z);
		setDeltaMovement(Vec3.ZERO);
		inGround = true;
	}
}
