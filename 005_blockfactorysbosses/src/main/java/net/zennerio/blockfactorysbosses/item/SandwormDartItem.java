/*
 * An item with two timed animations: a 15-tick "swing" started by swinging the arm and a 10-tick
 * "suck" started by right-clicking. Each start runs its own procedure and is refused while the
 * other timer or a five-tick mining window is active. Like the frozen fist, per-stack state is
 * split between the custom data entries ("itemKey", "swing_animtime", "suck_animtime") and the
 * IS_MINING map. inventoryTick counts all three timers down, and getDestroySpeed blocks mining
 * while either animation runs. A client extension registered on the mod bus supplies a
 * bow-and-arrow arm pose during use, a first-person offset during either animation, and a lazily
 * built custom renderer.
 */
package net.zennerio.blockfactorysbosses.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.zennerio.blockfactorysbosses.SandwormDartItemRenderer;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;
import net.zennerio.blockfactorysbosses.procedures.SandwormDartPlayerFinishesUsingItemProcedure;
import net.zennerio.blockfactorysbosses.procedures.SandwormDartRightclickedProcedure;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class SandwormDartItem extends Item {
	/**
	 * All three state maps have weak string keys, so an entry can be dropped once its key string
	 * is no longer strongly referenced anywhere else.
	 */
	public static final Map<String, AnimationState> IDLE_STATES = new WeakHashMap<>();
	public static final Map<String, AnimationState> SWING_STATES = new WeakHashMap<>();
	public static final Map<String, AnimationState> SUCK_STATES = new WeakHashMap<>();
	// Ticks left during which the stack counts as mining a block
	public static final Map<ItemStack, Integer> IS_MINING = Collections.synchronizedMap(new WeakHashMap<>());
	public SandwormDartItem() {
		// The stack's damage value also gates the right-click action in use.
		super(new Item.Properties().durability(980).rarity(Rarity.UNCOMMON));
	}

	@Override
	public int getEnchantmentValue() {
		// An enchantability of 1 is passed to the enchanting table's enchantment selection.
		return 1;
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 9697806;
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		list.add(Component.translatable("item.block_factorys_bosses.sandworm_dart.description_0"));
		list.add(Component.translatable("item.block_factorys_bosses.sandworm_dart.description_1"));
		list.add(Component.translatable("item.block_factorys_bosses.sandworm_dart.description_2"));
		list.add(Component.translatable("item.block_factorys_bosses.sandworm_dart.description_3"));
		list.add(Component.translatable("item.block_factorys_bosses.sandworm_dart.description_4"));
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// A missing "itemKey" reads back as an empty string, so each stack gets a random key on
		// its first tick.
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey").isEmpty())
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
		String key = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey");
		// A new stack starts at 0; a mining window of 5 falls by one per tick until it reaches 0.
		int is_mining = IS_MINING.computeIfAbsent(itemstack, (itemstack_) -> 0);
		if (is_mining > 0)
			IS_MINING.put(itemstack, is_mining - 1);
		final double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
		// Both values are read before either is written, and each timer falls by one per tick on
		// its own. For example, a suck that starts at 10 ends ten ticks later whether or not a
		// swing is running.
		final double suck_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime");
		if (swing_animtime > 0)
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("swing_animtime", itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") - 1));
		if (suck_animtime > 0)
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("suck_animtime", itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime") - 1));
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		IS_MINING.put(itemstack, 5);
		// The speed is 1 only while both timers are 0. If either animation runs, the speed is 0
		// and the block cannot be broken.
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") == 0 && itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime") == 0)
			return 1F;
		return 0;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// Item.use by default passes and returns the held stack, so the processing below acts on
		// the stack in the player's hand.
		InteractionResultHolder<ItemStack> result = super.use(world, entity, hand);
		ItemStack itemstack = result.getObject();
		int is_mining = IS_MINING.computeIfAbsent(itemstack, (itemstack_) -> 0);
		if (is_mining == 0) {
			final double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
			final double suck_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime");
			// A right-click acts only on a damaged stack. For example, a stack with damage 0 does
			// nothing, while one with damage 3 that has no running timer runs the procedure, gets
			// a new key and starts a 10-tick suck.
			if (swing_animtime == 0 && suck_animtime == 0 && itemstack.getDamageValue() > 0) {
				SandwormDartRightclickedProcedure.execute(world, entity.getX(), entity.getY(), entity.getZ(), entity, result.getObject());
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("suck_animtime", 10));
			}
		}
		// The holder from super is returned unchanged, whether or not a suck started.
		return result;
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity, net.minecraft.world.InteractionHand hand) {
		boolean retval = super.onEntitySwing(itemstack, entity, hand);
		int is_mining = IS_MINING.computeIfAbsent(itemstack, (itemstack_) -> 0);
		if (is_mining == 0) {
			final double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
			final double suck_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime");
			// A swing starts only when neither animation runs outside a mining window and the
			// swinger is a player. It runs its procedure, gives the stack a new key and sets a
			// 15-tick swing timer.
			if (swing_animtime == 0 && suck_animtime == 0 && entity instanceof Player player) {
				SandwormDartPlayerFinishesUsingItemProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity, itemstack);
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("swing_animtime", 15));
			}
		}
		return retval;
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			private SandwormDartItemRenderer rendererInstance;

			@Override
			public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
				// Returns the two-handed bow-and-arrow pose only while this non-empty stack is
				// being used in this hand, and the empty arm pose otherwise.
				if (!itemStack.isEmpty() && entityLiving.getUsedItemHand() == hand) {
					return HumanoidModel.ArmPose.BOW_AND_ARROW;
				}
				return HumanoidModel.ArmPose.EMPTY;
			}

			@OnlyIn(Dist.CLIENT)
			@Override
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
				// State is read from the main-hand stack whatever arm is being rendered.
				int is_mining = IS_MINING.computeIfAbsent(player.getMainHandItem(), (itemstack_) -> 0);
				final double swing_animtime = player.getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
				final double suck_animtime = player.getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("suck_animtime");
				// Returning true replaces the default first-person transform while either timer
				// runs outside a mining window. armSign mirrors the x offset for the left arm, and
				// the extra 0.05 applies while the item is in use.
				if (is_mining == 0 && (swing_animtime > 0 || suck_animtime > 0)) {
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
				// The renderer is built once on the first request and then cached for this
				// extension instance.
				if (rendererInstance == null)
					rendererInstance = new SandwormDartItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
				return rendererInstance;
			}
		}, BlockFactorysBossesModItems.SANDWORM_DART.get());
	}
}
