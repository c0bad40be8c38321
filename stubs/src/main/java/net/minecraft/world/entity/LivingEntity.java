// Stand-in for Minecraft's LivingEntity: an entity with equipment that uses items and thinks each tick on the server.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public abstract class LivingEntity extends Entity {
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);

	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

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
}
