// Stand-in for Minecraft's LivingEntity: an entity with equipment that uses items and thinks each tick on the server.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);

	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

	/** The slot the stack is worn in: that of its equipable item or block, else the main hand. */
	public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
		Equipable equipable = Equipable.get(stack);
		return equipable != null ? equipable.getEquipmentSlot() : EquipmentSlot.MAINHAND;
	}

	public static EquipmentSlot getSlotForHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(getSlotForHand(hand));
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(getSlotForHand(hand), stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			useItemRemaining = stack.getUseDuration(this);
			usedHand = hand;
		}
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public int getUseItemRemainingTicks() {
		return isUsingItem() ? useItemRemaining : 0;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}

	public void releaseUsingItem() {
		if (isUsingItem()) {
			useItem.releaseUsing(level(), this, getUseItemRemainingTicks());
		}
		stopUsingItem();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	protected void completeUsingItem() {
		if (isUsingItem()) {
			ItemStack result = useItem.finishUsingItem(level(), this);
			if (result != useItem) {
				setItemInHand(usedHand, result);
			}
			stopUsingItem();
		}
	}

	private void updatingUsingItem() {
		if (isUsingItem()) {
			if (getItemInHand(usedHand) != useItem) {
				stopUsingItem();
			} else if (--useItemRemaining == 0 && !level().isClientSide) {
				completeUsingItem();
			}
		}
	}

	public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
		// Minecraft also plays the eating sound and applies the food's effects.
		food.consume(1, this);
		return food;
	}

	@Override
	public void tick() {
		super.tick();
		updatingUsingItem();
		aiStep();
		detectEquipmentUpdates();
	}

	public void aiStep() {
		if (!level().isClientSide) {
			serverAiStep();
		}
		travel(Vec3.ZERO);
	}

	protected void serverAiStep() {
	}

	private AttributeMap attributes;
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);

	/** The instance of each attribute of the entity's type, made the first time it is asked for. */
	@SuppressWarnings("unchecked")
	public AttributeMap getAttributes() {
		if (attributes == null) {
			attributes = new AttributeMap(DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) getType()));
		}
		return attributes;
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return getAttributes().getInstance(attribute);
	}

	/** The stack in the hand is told of the swing first; the stand-in draws no swing. */
	public void swing(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty()) {
			stack.onEntitySwing(this, hand);
		}
	}

	/** Each tick: a slot whose stack changed takes the old stack's modifiers off its attributes and puts the new stack's on, each by its id. */
	protected void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack previous = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			ItemStack current = getItemBySlot(slot);
			if (!ItemStack.matches(previous, current)) {
				if (!previous.isEmpty()) {
					previous.forEachModifier(slot, (attribute, modifier) -> {
						AttributeInstance instance = getAttribute(attribute);
						if (instance != null) {
							instance.removeModifier(modifier.id());
						}
					});
				}
				if (!current.isEmpty()) {
					current.forEachModifier(slot, (attribute, modifier) -> {
						AttributeInstance instance = getAttribute(attribute);
						if (instance != null) {
							instance.removeModifier(modifier.id());
							instance.addTransientModifier(modifier);
						}
					});
				}
				lastEquipment.put(slot, current.copy());
			}
		}
	}


	public Player lastHurtByPlayer;
	public int lastHurtByPlayerTime;
	protected boolean dead;
	private float health = -1;
	private float lastHurt;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();

	/** The health starts full. */
	public float getHealth() {
		if (health < 0) {
			health = getMaxHealth();
		}
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	/** The max health attribute's value, 20 for a type without it. */
	public float getMaxHealth() {
		AttributeInstance maxHealth = getAttribute(Attributes.MAX_HEALTH);
		return maxHealth == null ? 20F : (float) maxHealth.getValue();
	}

	public boolean isDeadOrDying() {
		return getHealth() <= 0;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && !isDeadOrDying();
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	public void setLastHurtByMob(LivingEntity entity) {
		lastHurtByMob = entity;
		lastHurtByMobTimestamp = tickCount;
	}

	/**
	 * Lowers the health: within the invulnerable ticks after a hit, only the part of a stronger hit
	 * above the last one counts. The attacker is remembered; at no health the entity dies.
	 */
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerable() || isDeadOrDying() || level().isClientSide) {
			return false;
		}
		float dealt = amount;
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) {
				return false;
			}
			dealt = amount - lastHurt;
		} else {
			invulnerableTime = 20;
		}
		lastHurt = amount;
		if (source.getEntity() instanceof LivingEntity attacker) {
			setLastHurtByMob(attacker);
			attacker.setLastHurtMob(this);
		}
		if (source.getEntity() instanceof Player player) {
			lastHurtByPlayer = player;
			lastHurtByPlayerTime = 100;
		}
		lastDamageSource = source;
		// No armour, enchantment, resistance or absorption lowers the damage here, unlike
		// Minecraft.
		setHealth(getHealth() - dealt);
		if (isDeadOrDying()) {
			die(source);
		}
		return true;
	}

	/** Unless a listener of LivingDeathEvent keeps it alive, the entity drops its loot; its body stays until its death has ticked out. */
	/** The entity drops its loot; its body stays until its death has ticked out. */
	public void die(DamageSource source) {
		if (!dead && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
			dead = true;
			dropAllDeathLoot(source);
		}
	}

	/** The entity's own loot (none in the stand-in, which has no loot tables of its own), as the mods change it. */
	protected void dropAllDeathLoot(DamageSource source) {
		List<ItemEntity> drops = new ArrayList<>();
		if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, lastHurtByPlayerTime > 0)).isCanceled()) {
			drops.forEach(level()::addFreshEntity);
		}
	}

	@Override
	public void remove(RemovalReason reason) {
		super.remove(reason);
		// Effects are told of every removal reason here; Minecraft tells them only for KILLED or
		// DISCARDED, before the entity is removed.
		activeEffects.values().forEach(instance -> instance.getEffect().value().onMobRemoved(this, instance.getAmplifier(), reason));
	}

	/** The invulnerable ticks and the memory of the last player run out, a dead body lies on, and the effects tick. */
	@Override
	public void baseTick() {
		super.baseTick();
		if (invulnerableTime > 0) {
			invulnerableTime--;
		}
		if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) {
			lastHurtByPlayer = null;
		}
		if (isDeadOrDying() && !level().isClientSide) {
			tickDeath();
		}
		tickEffects();
	}

	/** Each effect ticks; those over are taken off. */
	protected void tickEffects() {
		for (Holder<MobEffect> effect : List.copyOf(activeEffects.keySet())) {
			MobEffectInstance instance = activeEffects.get(effect);
			if (instance != null && !instance.tick(this)) {
				removeEffect(effect);
			}
		}
	}

	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
		return activeEffects;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public boolean canBeAffected(MobEffectInstance instance) {
		// Minecraft refuses some effects by the entity type's tags.
		return true;
	}

	public boolean addEffect(MobEffectInstance instance) {
		return addEffect(instance, null);
	}

	/** A new effect starts; one already there takes the new level or duration if that is more. */
	public boolean addEffect(MobEffectInstance instance, Entity source) {
		if (!canBeAffected(instance)) {
			return false;
		}
		MobEffectInstance current = activeEffects.get(instance.getEffect());
		if (current == null) {
			activeEffects.put(instance.getEffect(), instance);
			onEffectAdded(instance);
			return true;
		}
		if (current.update(instance)) {
			current.getEffect().value().removeAttributeModifiers(getAttributes());
			current.getEffect().value().addAttributeModifiers(getAttributes(), current.getAmplifier());
			return true;
		}
		return false;
	}

	/** The effect is set whether the entity can be affected or not. */
	public void forceAddEffect(MobEffectInstance instance, Entity source) {
		MobEffectInstance previous = activeEffects.put(instance.getEffect(), instance);
		if (previous != null) {
			previous.getEffect().value().removeAttributeModifiers(getAttributes());
		}
		onEffectAdded(instance);
	}

	protected void onEffectAdded(MobEffectInstance instance) {
		MobEffect effect = instance.getEffect().value();
		effect.onEffectAdded(this, instance.getAmplifier());
		effect.onEffectStarted(this, instance.getAmplifier());
		effect.addAttributeModifiers(getAttributes(), instance.getAmplifier());
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance instance = activeEffects.remove(effect);
		if (instance == null) {
			return false;
		}
		effect.value().removeAttributeModifiers(getAttributes());
		effect.value().onEffectFinished(this, instance);
		return true;
	}

	/** The entity moves along its motion, held back by a block it was stuck in, then the blocks it is in act on it (the stand-in has no steering input, gravity, friction or collisions). */
	public void travel(Vec3 travelVector) {
		Vec3 motion = getDeltaMovement();
		if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
			motion = motion.multiply(stuckSpeedMultiplier);
			stuckSpeedMultiplier = Vec3.ZERO;
			setDeltaMovement(Vec3.ZERO);
		}
		setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
		calculateEntityAnimation(false);
		checkInsideBlocks();
	}

	public int deathTime;

	/** The body of a dead entity lies 20 ticks, then leaves the level. */
	protected void tickDeath() {
		if (++deathTime >= 20 && !isRemoved()) {
			remove(RemovalReason.KILLED);
		}
	}

	private LivingEntity lastHurtMob;
	private int lastHurtMobTimestamp;
	public final WalkAnimationState walkAnimation = new WalkAnimationState();

	/** The entity this one hurt last. */
	public LivingEntity getLastHurtMob() {
		return lastHurtMob;
	}

	/** The limbs swing with the distance walked this tick: full speed at a quarter of a block. */
	public void calculateEntityAnimation(boolean includeHeight) {
		// Minecraft measures the change of position since the last tick, not the motion.
		Vec3 motion = getDeltaMovement();
		float distance = (float) Math.sqrt(motion.x * motion.x + (includeHeight ? motion.y * motion.y : 0.0) + motion.z * motion.z);
		walkAnimation.update(Math.min(distance * 4.0F, 1.0F), 0.4F);
	}

	public int getLastHurtMobTimestamp() {
		return lastHurtMobTimestamp;
	}

	public void setLastHurtMob(LivingEntity entity) {
		lastHurtMob = entity;
		lastHurtMobTimestamp = tickCount;
	}

	public void heal(float amount) {
		if (getHealth() > 0) {
			// NeoForge's LivingHealEvent is not posted here.
			setHealth(getHealth() + amount);
		}
	}

	/** The swing of the arm goes on (the stand-in draws no swing). */
	protected void updateSwingTime() {
	}

	protected float getSoundVolume() {
		return 1.0F;
	}

	public float getVoicePitch() {
		return 1.0F;
	}

	private DamageSource lastDamageSource;

	/** The source of the last damage taken. */
	public DamageSource getLastDamageSource() {
		return lastDamageSource;
	}
}
