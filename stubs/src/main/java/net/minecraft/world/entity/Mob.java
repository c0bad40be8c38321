// Stand-in for Minecraft's Mob: a living entity with goals and target goals, registered when it is created on the server.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Items;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	public LivingEntity target;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level != null && !level.isClientSide) {
			registerGoals();
		}
	}

	protected void registerGoals() {
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	@Override
	protected void serverAiStep() {
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
	}

	/** The attributes every mob has, at their base values. */
	public static AttributeSupplier.Builder createMobAttributes() {
		// No follow range is added here, unlike Minecraft's Mob, which adds it at 16.
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
				.add(Attributes.ATTACK_KNOCKBACK).add(Attributes.BURNING_TIME).add(Attributes.SCALE).add(Attributes.STEP_HEIGHT);
	}

	private final PathNavigation navigation = new PathNavigation(this);
	private final Brain<?> brain = new Brain<>();
	private boolean persistenceRequired;
	private boolean canPickUpLoot;
	private final Set<EquipmentSlot> guaranteedDrops = EnumSet.noneOf(EquipmentSlot.class);
	public int ambientSoundTime;

	public PathNavigation getNavigation() {
		return navigation;
	}

	public Brain<?> getBrain() {
		return brain;
	}

	/** Turns the mob to face the entity, at most by the angles given. */
	public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
		double dx = entity.getX() - getX();
		double dz = entity.getZ() - getZ();
		float wanted = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
		// maxXRotIncrease is ignored and the pitch never changes, unlike Minecraft, which turns
		// both.
		setYRot(getYRot() + Mth.clamp(Mth.wrapDegrees(wanted - getYRot()), -maxYRotIncrease, maxYRotIncrease));
	}

	/** A melee hit on the entity with the mob's attack damage; the enchantments of a hit act after it. */
	public boolean doHurtTarget(Entity target) {
		AttributeInstance attackDamage = getAttribute(Attributes.ATTACK_DAMAGE);
		DamageSource source = damageSources().mobAttack(this);
		// A mob without attack damage hits for 0 here, where Minecraft throws for a missing
		// attribute; no knockback is dealt either.
		boolean hurt = target.hurt(source, attackDamage == null ? 0F : (float) attackDamage.getValue());
		if (hurt && level() instanceof ServerLevel serverLevel) {
			EnchantmentHelper.doPostAttackEffects(serverLevel, target, source);
		}
		return hurt;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	public void setCanPickUpLoot(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}

	/** The item in the slot always drops at death. */
	public void setGuaranteedDrop(EquipmentSlot slot) {
		guaranteedDrops.add(slot);
	}

	/** A mob more than 128 blocks from the nearest player leaves the level, unless it must stay. */
	@Override
	public void checkDespawn() {
		if (!isPersistenceRequired()) {
			Player nearest = level().getNearestPlayer(this, -1.0);
			if (nearest != null && nearest.distanceToSqr(this) > 128 * 128 && removeWhenFarAway(nearest.distanceToSqr(this))) {
				discard();
			}
		}
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}

	/** A mob that is no enemy and not leashed yet can be leashed. */
	public boolean canBeLeashed() {
		return !isLeashed() && !(this instanceof Enemy);
	}

	public boolean isLeashed() {
		return leashHolder != null;
	}

	/** A player's right click on the mob, which most mobs ignore. */
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** A lead in the hand leashes the mob when it can be; else the mob's own use. */
	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		if (!isAlive()) {
			return InteractionResult.PASS;
		}
		ItemStack stack = player.getItemInHand(hand);
		if (stack.is(Items.LEAD) && canBeLeashed()) {
			setLeashedTo(player, true);
			stack.consume(1, player);
			return InteractionResult.SUCCESS;
		}
		return mobInteract(player, hand);
	}

	/** The mob made ready as it comes into the level; it gives the data its group shares. */
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData) {
		return groupData;
	}

	public int getAmbientSoundInterval() {
		return 80;
	}

	/** The mob becomes a new one of the type, in its place, with its name, health and (if kept) equipment; null when the type makes none. */
	@SuppressWarnings("unchecked")
	public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) {
		if (isRemoved()) {
			return null;
		}
		T mob = type.create(level());
		if (mob == null) {
			return null;
		}
		mob.setPos(getX(), getY(), getZ());
		mob.setYRot(getYRot());
		if (keepEquipment) {
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				mob.setItemSlot(slot, getItemBySlot(slot).copy());
			}
		}
		if (isPersistenceRequired()) {
			mob.setPersistenceRequired();
		}
		level().addFreshEntity(mob);
		discard();
		return mob;
	}

	private Entity leashHolder;

	public void setLeashedTo(Entity leashHolder, boolean broadcastPacket) {
		// broadcastPacket is ignored; Minecraft sends the leash to clients when it is true.
		this.leashHolder = leashHolder;
	}

	@Override
	public void tick() {
		super.tick();
	}

	/** A tick the sun burns the mob: by day, out of water and powder snow, under the open sky. */
	protected boolean isSunBurnTick() {
		// Every such tick burns, with no brightness or random check as in Minecraft.
		return level().isDay() && !level().isClientSide && !isInWater() && !isInPowderSnow && !wasInPowderSnow && level().canSeeSky(BlockPos.containing(getX(), getEyeY(), getZ()));
	}
}
