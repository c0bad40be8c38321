// Stand-in for Minecraft's Player: a living entity with a game profile, an inventory, food and an open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.network.chat.Component;
import java.util.UUID;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public abstract class Player extends LivingEntity {
	/** NeoForge's compound of the persistent data that the game carries to the respawned player. */
	public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	protected FoodData foodData = new FoodData();
	public AbstractContainerMenu containerMenu;

	public Player(Level level, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		this.containerMenu = inventoryMenu;
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public abstract boolean isCreative();

	@Override
	public abstract boolean isSpectator();

	public boolean hasInfiniteMaterials() {
		return isCreative();
	}

	public boolean canEat(boolean canAlwaysEat) {
		return isCreative() || canAlwaysEat || foodData.needsFood();
	}

	@Override
	public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
		foodData.eat(foodProperties);
		return super.eat(level, food, foodProperties);
	}

	/** NeoForge's menu opening with the block position written for the client; a player only opens one on the server. */
	public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
		return OptionalInt.empty();
	}

	/** The game's menu opening, with no data for the client (the stand-in sends the origin as the block position nobody reads). */
	public OptionalInt openMenu(MenuProvider menuProvider) {
		return openMenu(menuProvider, BlockPos.ZERO);
	}

	/** The arrows a weapon would shoot: held ones first, then the inventory's; a creative player always has one. */
	public ItemStack getProjectile(ItemStack weapon) {
		// Only an ArrowItem counts here, whatever the weapon takes; the game asks the weapon which
		// projectiles it supports, so a crossbow also finds held fireworks.
		if (!(weapon.getItem() instanceof ProjectileWeaponItem)) {
			return ItemStack.EMPTY;
		}
		for (ItemStack stack : new ItemStack[] {getOffhandItem(), getMainHandItem()}) {
			if (stack.getItem() instanceof ArrowItem) {
				return stack;
			}
		}
		for (ItemStack stack : inventory.items) {
			if (stack.getItem() instanceof ArrowItem) {
				return stack;
			}
		}
		return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.ordinal() - EquipmentSlot.FEET.ordinal());
			default -> ItemStack.EMPTY;
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.ordinal() - EquipmentSlot.FEET.ordinal(), stack);
			default -> {
			}
		}
	}

	/** The attributes every player has, at their base values. */
	public static AttributeSupplier.Builder createAttributes() {
		return AttributeSupplier.builder().add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.ATTACK_KNOCKBACK)
				.add(Attributes.ATTACK_SPEED).add(Attributes.BURNING_TIME).add(Attributes.ENTITY_INTERACTION_RANGE).add(Attributes.MOVEMENT_SPEED, 0.1);
	}

	@Override
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		cooldowns.tick();
		super.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	@Override
	public void aiStep() {
		inventory.tick();
		super.aiStep();
		if (getHealth() > 0 && !isSpectator()) {
			for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), entity -> !entity.isRemoved())) {
				entity.playerTouch(this);
			}
		}
	}

	/** How fast the held item breaks the block. */
	public float getDestroySpeed(BlockState state) {
		// Only the held item's speed counts here; the game also weighs efficiency, haste, water
		// and being off the ground.
		return getMainHandItem().getDestroySpeed(state);
	}

	/** A melee hit with the player's attack damage; the enchantments of a hit act after it, then the held item is told of it. */
	public void attack(Entity target) {
		// No attack cooldown, critical hit, sweep or knockback is applied here, unlike the game's
		// attack.
		DamageSource source = damageSources().playerAttack(this);
		if (target.hurt(source, (float) getAttribute(Attributes.ATTACK_DAMAGE).getValue()) && level() instanceof ServerLevel serverLevel) {
			EnchantmentHelper.doPostAttackEffects(serverLevel, target, source);
			if (target instanceof LivingEntity living) {
				getMainHandItem().hurtEnemy(living, this);
			}
		}
	}

	@Override
	public SoundSource getSoundSource() {
		return SoundSource.PLAYERS;
	}

	/** A player's own sound is played for the others near it: its own client plays it itself. */
	@Override
	public void playSound(SoundEvent sound, float volume, float pitch) {
		level().playSound(this, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
	}

	/** A message shown to the player, above the hotbar when overlay is set; the stand-in prints it. */
	public void displayClientMessage(Component message, boolean overlay) {
		System.out.println(message.getString());
	}

	/** The luck attribute of the player (the stand-in has none, so no luck). */
	public float getLuck() {
		return 0F;
	}

	/** A player is known by its profile's id. */
	@Override
	public UUID getUUID() {
		return gameProfile.getId();
	}

	/** A player is named by its profile. */
	@Override
	public Component getName() {
		return Component.literal(gameProfile.getName());
	}

	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);

	/** The abilities of the player's game mode: a creative player uses nothing up. */
	public Abilities getAbilities() {
		abilities.instabuild = isCreative();
		return abilities;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public void awardStat(Stat<?> stat) {
		awardStat(stat, 1);
	}

	public void awardStat(Stat<?> stat, int amount) {
	}

	/**
	 * A right click on an entity: NeoForge's interaction event first (a listener that cancels it
	 * answers the click), then the entity is used, then, if that did nothing, the stack in the hand
	 * on it when it is living.
	 */
	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
		if (event.isCanceled()) {
			return event.getCancellationResult();
		}
		InteractionResult result = entity.interact(this, hand);
		if (result.consumesAction()) {
			return result;
		}
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && entity instanceof LivingEntity living) {
			return stack.interactLivingEntity(this, living, hand);
		}
		return InteractionResult.PASS;
	}

	/** The offers of the merchant the player trades with, for its open trading screen (the stand-in's player keeps them). */
	public void sendMerchantOffers(int containerId, MerchantOffers offers, int villagerLevel, int villagerXp, boolean showProgress, boolean canRestock) {
		this.merchantOffers = offers;
	}

	public MerchantOffers merchantOffers;

	public int getTicksUsingItem() {
		return isUsingItem() ? getUseItem().getUseDuration(this) - getUseItemRemainingTicks() : 0;
	}

	/** Why a player cannot sleep. */
	public enum BedSleepingProblem {
		NOT_SAFE
	}

	/** The menu open closes: the player's own inventory is its menu again. */
	public void closeContainer() {
		containerMenu = inventoryMenu;
	}
}
