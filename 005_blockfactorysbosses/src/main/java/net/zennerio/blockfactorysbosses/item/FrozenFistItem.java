/*
 * A shield-type item whose swing starts a timed animation with a sound, and whose melee hits and
 * sneak right-clicks on a block are handed to procedure classes. Per-stack state lives in two
 * places: the "itemKey" and "swing_animtime" entries of the stack's custom data, and the IS_MINING
 * map keyed by the stack object. getDestroySpeed opens a five-tick mining window that
 * inventoryTick counts down. While that window is open, onEntitySwing starts no swing and the
 * client hand transform adds no offset. A swing sets swing_animtime to 18, which inventoryTick
 * lowers by one each tick.
 */
package net.zennerio.blockfactorysbosses.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.zennerio.blockfactorysbosses.FrozenFistItemRenderer;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.procedures.FrozenFistLivingEntityIsHitWithToolProcedure;
import net.zennerio.blockfactorysbosses.procedures.FrozenFistRightclickedOnBlockProcedure;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class FrozenFistItem extends ShieldItem {
	/**
	 * Both maps have weak keys, so an entry can be dropped once its key string is no longer
	 * strongly referenced anywhere else.
	 */
	public static final Map<String, AnimationState> IDLE_STATES = new WeakHashMap<>();
	public static final Map<String, AnimationState> SWING_STATES = new WeakHashMap<>();
	// Ticks left during which the stack counts as mining a block
	public static final Map<ItemStack, Integer> IS_MINING = Collections.synchronizedMap(new WeakHashMap<>());
	public FrozenFistItem() {
		// Worn durability can be restored with the ice blocks accepted by isValidRepairItem.
		super(new Item.Properties().durability(380).rarity(Rarity.UNCOMMON));
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 52479;
	}

	@Override
	public boolean isValidRepairItem(ItemStack itemstack, ItemStack repairitem) {
		// A repair item matches if it is any one of ice, packed ice or blue ice.
		return Ingredient.of(new ItemStack(Blocks.ICE), new ItemStack(Blocks.PACKED_ICE), new ItemStack(Blocks.BLUE_ICE)).test(repairitem);
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The super call runs first and its result is returned unchanged; the procedure receives
		// only the victim and the victim's level.
		boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
		FrozenFistLivingEntityIsHitWithToolProcedure.execute(entity.level(), entity);
		return retval;
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		list.add(Component.translatable("item.block_factorys_bosses.frozen_fist.description_0"));
		list.add(Component.translatable("item.block_factorys_bosses.frozen_fist.description_1"));
		list.add(Component.translatable("item.block_factorys_bosses.frozen_fist.description_2"));
		list.add(Component.translatable("item.block_factorys_bosses.frozen_fist.description_3"));
		list.add(Component.translatable("item.block_factorys_bosses.frozen_fist.description_4"));
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// A missing "itemKey" reads back as an empty string, so each stack gets a random key on
		// its first inventory tick and keeps it until a swing replaces it.
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey").isEmpty())
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
		String key = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey");
		// A stack seen for the first time is seeded with 0. After getDestroySpeed stores 5, the
		// value falls 4, 3, 2, 1, 0 over five ticks without mining, and then swings may animate
		// again.
		int is_mining = IS_MINING.computeIfAbsent(itemstack, (itemstack_) -> 0);
		if (is_mining > 0)
			IS_MINING.put(itemstack, is_mining - 1);
		// copyTag returns a copy, so every write goes through CustomData.update. The lambda reads
		// the value again and stores it minus one; the swing's 18 reaches 0 after 18 ticks.
		final double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
		if (swing_animtime > 0)
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("swing_animtime", itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") - 1));
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Returning false suppresses the re-equip animation in all cases, including the per-tick
		// custom data changes made during a swing.
		return false;
	}

	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		// Each destroy-speed query renews the five-tick mining window. The speed is 1 while no
		// swing is running and 0 while one is, so breaking a block stalls until swing_animtime
		// reaches 0.
		IS_MINING.put(itemstack, 5);
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") == 0)
			return 1F;
		return 0;
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity, net.minecraft.world.InteractionHand hand) {
		boolean retval = super.onEntitySwing(itemstack, entity, hand);
		int is_mining = IS_MINING.computeIfAbsent(itemstack, (itemstack_) -> 0);
		// A swing starts only when the mining window has lapsed and no earlier swing is still
		// counting down. This keeps repeated attacks on a block from replaying the sound.
		if (is_mining == 0) {
			final double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
			if (swing_animtime == 0 && entity instanceof Player player) {
				// The sound is looked up in the registry by id on every swing. The stack then gets
				// a new random itemKey and an 18-tick swing timer.
				this.playSound(player, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block_factorys_bosses:frozen_fist")));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("swing_animtime", 18));
			}
		}
		return retval;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		super.useOn(context);
		// While sneaking, the clicked block's coordinates, the player and the held stack go to the
		// procedure and the result is SUCCESS. Otherwise the result is PASS. In both cases the
		// result of super.useOn is discarded.
		if (context.getPlayer().isShiftKeyDown()) {
			FrozenFistRightclickedOnBlockProcedure.execute(context.getLevel(), context.getClickedPos().getX(), context.getClickedPos().getY(), context.getClickedPos().getZ(), context.getPlayer(), context.getItemInHand());
			return InteractionResult.SUCCESS;
		} else {
			return InteractionResult.PASS;
		}
	}

	/**
	 * Runs on the mod event bus and binds one anonymous extension instance to the FROZEN_FIST
	 * item.
	 */
	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			private FrozenFistItemRenderer rendererInstance;

			@OnlyIn(Dist.CLIENT)
			@Override
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
				// State is read from the main-hand stack whatever arm is being rendered. Returning
				// true replaces the default first-person hand transform while a swing runs outside
				// a mining window. armSign mirrors the x offset for the left arm, and the extra
				// 0.05 nudge applies while the item is in use.
				int is_mining = IS_MINING.computeIfAbsent(player.getMainHandItem(), (itemstack_) -> 0);
				final double swing_animtime = player.getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
				if (is_mining == 0 && swing_animtime > 0) {
					int armSign = arm == HumanoidArm.RIGHT ? 1 : -1;
					poseStack.translate(armSign * 0.56F, -0.52F, -0.72F);
					if (player.getUseItem() == itemInHand)
						poseStack.translate(0.05, 0.05, 0.05);
					return true;
				}
				return false;
			}

			@OnlyIn(Dist.CLIENT)
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is built on the first request and reused by this extension instance
				// after that.
				if (rendererInstance == null)
					rendererInstance = new FrozenFistItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
				return rendererInstance;
			}
		}, BlockFactorysBossesModItems.FROZEN_FIST.get());
	}

	/**
	 * Plays the sound at volume 1 and pitch 1. Being protected, it can be overridden by a
	 * subclass.
	 */
	protected void playSound(Player player, SoundEvent soundEvent) {
		player.playSound(soundEvent, 1.0F, 1.0F);
	}
}
