// Stand-in for Minecraft's ItemStack: an item, a count and the stack's data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import com.mojang.serialization.Codec;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.common.ItemAbility;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this(item == null ? null : item.asItem(), count, item == null ? new HashMap<>() : new HashMap<>(item.asItem().components()));
	}

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	/** Takes from a player's stack unless the player has infinite materials. */
	public void consume(int amount, LivingEntity entity) {
		if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) {
			shrink(amount);
		}
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(components));
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = copy();
		copy.setCount(count);
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
		T value = get(type);
		return value != null ? value : defaultValue;
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		return (T) components.put(type, value);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public int getMaxDamage() {
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public int getDamageValue() {
		return getOrDefault(DataComponents.DAMAGE, 0);
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
	}

	public boolean isDamageableItem() {
		// Minecraft also needs the stack to lack the unbreakable component, but this stub ignores
		// that component.
		return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
	}

	/** Damages the stack by the amount; it breaks when its damage reaches its durability. */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// Unlike Minecraft, this also damages on the client, lets no enchantment such as
		// Unbreaking lower the amount, and plays no break sound or effect.
		if (!isDamageableItem() || entity instanceof Player player && player.hasInfiniteMaterials()) {
			return;
		}
		int damage = getDamageValue() + amount;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) {
			shrink(1);
		}
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity entity) {
		return getItem().finishUsingItem(this, level, entity);
	}

	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
		getItem().releaseUsing(this, level, entity, timeLeft);
	}

	public int getUseDuration(LivingEntity entity) {
		return getItem().getUseDuration(this, entity);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}

	/** The same item, count and data. */
	public static boolean matches(ItemStack a, ItemStack b) {
		if (a == b) {
			return true;
		}
		if (a.isEmpty() || b.isEmpty()) {
			return a.isEmpty() && b.isEmpty();
		}
		return a.getCount() == b.getCount() && a.getItem() == b.getItem() && a.components.equals(b.components);
	}

	public void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected) {
		getItem().inventoryTick(this, level, entity, slotId, isSelected);
	}

	public InteractionResult useOn(UseOnContext context) {
		return getItem().useOn(context);
	}

	public boolean hurtEnemy(LivingEntity target, Player attacker) {
		return getItem().hurtEnemy(this, target, attacker);
	}

	public float getDestroySpeed(BlockState state) {
		return getItem().getDestroySpeed(this, state);
	}

	/** NeoForge's: the item's swing hook; true cancels the swing. */
	public boolean onEntitySwing(LivingEntity entity, InteractionHand hand) {
		return getItem().onEntitySwing(this, entity, hand);
	}

	/** Whether the stack shows the enchantment glint (the stand-in has no enchantments, only the override). */
	public boolean hasFoil() {
		// Minecraft falls back to the item's isFoil when no override is set, but this stub gives
		// false instead.
		return getOrDefault(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
	}

	/** NeoForge's: the item's modifiers as changed by ItemAttributeModifierEvent. */
	public ItemAttributeModifiers getAttributeModifiers() {
		return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, getItem().getDefaultAttributeModifiers(this)))).build();
	}

	public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		getAttributeModifiers().forEach(slot, action);
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		return (T) components.remove(type);
	}

	public boolean isEnchantable() {
		return getItem().isEnchantable(this);
	}

	public int getEnchantmentValue() {
		return getItem().getEnchantmentValue(this);
	}

	/** The stack as NBT: its item's id, its count and each component saved with its codec, by the component's id. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Tag save(RegistryAccess registryAccess) {
		// Minecraft throws on an empty stack and saves only the components that differ from the
		// item's defaults, but here an empty stack saves as air with count 0 and every component
		// is written.
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
		tag.putInt("count", getCount());
		CompoundTag saved = new CompoundTag();
		components.forEach((type, value) -> {
			ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
			Codec codec = type.codec();
			if (id != null && codec != null) {
				codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresent(encoded -> saved.put(id.toString(), (Tag) encoded));
			}
		});
		if (!saved.isEmpty()) {
			tag.put("components", saved);
		}
		return tag;
	}

	public boolean overrideStackedOnOther(Slot slot, ClickAction action, Player player) {
		return getItem().overrideStackedOnOther(this, slot, action, player);
	}

	public boolean overrideOtherStackedOnMe(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
		return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, access);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
	}

	public boolean is(TagKey<Item> tag) {
		return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
	}

	public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
		return getItem().interactLivingEntity(this, player, target, hand);
	}

	public InteractionResult onItemUseFirst(UseOnContext context) {
		return getItem().onItemUseFirst(this, context);
	}

	public ItemStack(Holder<Item> item) {
		this(item.value());
	}

	/** The name shown for the stack: its item's name for it. */
	public Component getHoverName() {
		// Minecraft's name comes first from a custom name or item name component, but this stub
		// always takes the item's name.
		return getItem().getName(this);
	}

	public Optional<TooltipComponent> getTooltipImage() {
		return getItem().getTooltipImage(this);
	}

	/** The lines of the stack's tooltip: its name, then what its item adds. */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		// Minecraft's list also holds lines from the stack's components, such as enchantments,
		// attribute modifiers and lore, but here there are only these two parts.
		List<Component> lines = new ArrayList<>();
		lines.add(getHoverName());
		getItem().appendHoverText(this, context, lines, flag);
		return lines;
	}

	public ItemStack(Holder<Item> item, int count) {
		this(item.value(), count);
	}

	public boolean canPerformAction(ItemAbility itemAbility) {
		return getItem().canPerformAction(this, itemAbility);
	}
}
