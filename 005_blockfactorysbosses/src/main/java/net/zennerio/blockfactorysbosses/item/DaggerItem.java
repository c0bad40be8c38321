/*
 * Defines a short-reach dagger sword whose stab is driven by a tick counter, swing_animtime, kept
 * in each stack's custom data. A swing outside mining plays a stab sound and sets the counter to
 * 17, and inventoryTick lowers it by one per tick. While the counter is above zero, the dagger
 * mines at speed 0 and the client hand pose is replaced. Mining is tracked in IS_MINING:
 * getDestroySpeed marks the stack for 5 ticks, and any nonzero mark suppresses the stab. A client
 * extension also supplies a lazily built custom renderer.
 */
package net.zennerio.blockfactorysbosses.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.zennerio.blockfactorysbosses.DaggerItemRenderer;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class DaggerItem extends SwordItem {
	public static final Map<String, AnimationState> IDLE_STATES = new WeakHashMap<>();
	public static final Map<String, AnimationState> SWING_STATES = new WeakHashMap<>();
	// Remaining ticks during which a stack counts as mining; blocks the stab animation
	public static final Map<ItemStack, Integer> IS_MINING = Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * An iron-like tier with 200 uses, mining speed 4 and no extra damage. Blocks tagged as
	 * incorrect for iron tools give no drops, and the tool is repaired with the ancient iron
	 * ingot.
	 */
	private static final Tier TOOL_TIER = new Tier() {
		public int getUses() {
			return 200;
		}

		public float getSpeed() {
			return 4f;
		}

		public float getAttackDamageBonus() {
			return 0f;
		}

		public TagKey<Block> getIncorrectBlocksForDrops() {
			return BlockTags.INCORRECT_FOR_IRON_TOOL;
		}

		public int getEnchantmentValue() {
			return 2;
		}

		public Ingredient getRepairIngredient() {
			return Ingredient.of(new ItemStack(BlockFactorysBossesModItems.ANCIENT_IRON_INGOT.get()));
		}
	};

	public DaggerItem() {

		// These values are added to the wielder's bases in the main hand only. With vanilla player
		// bases of 3, 1 and 4, this gives 2.5 blocks of entity reach, 1 + 4 = 5 damage, and 4 -
		// 1.9 = 2.1 attacks per second.
		super(TOOL_TIER, new Item.Properties().attributes(ItemAttributeModifiers.builder()
				.add(Attributes.ENTITY_INTERACTION_RANGE,
						new AttributeModifier(ResourceLocation.withDefaultNamespace("base_entity_interaction_range"),
								-0.5, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
						(double) (4.0F + TOOL_TIER.getAttackDamageBonus()), AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, (double) -1.9F, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build()));
	}

	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// Gives the stack a random itemKey the first time it ticks without one. Each new stab in
		// onEntitySwing writes a fresh key.
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey")
				.isEmpty()) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
					tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
		}
		String dagger_anim_key = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
				.getString("itemKey");
		// computeIfAbsent registers the stack with 0 so the value is never null. The mark then
		// drops by one per tick, so stab suppression ends about five ticks after the last
		// getDestroySpeed call.
		int is_mining = IS_MINING.computeIfAbsent(itemstack, s -> 0);
		if (is_mining > 0) {
			IS_MINING.put(itemstack, is_mining - 1);
		}
		double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
				.getDouble("swing_animtime");
		// Counts a stab down by one per call. A stab started at 17 reaches 0 after 17 ticks, which
		// re-enables mining and new stabs.
		if (swing_animtime > 0) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
					tag -> tag.putDouble("swing_animtime",
							itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
									.getDouble("swing_animtime") - 1));
		}
	}

	/**
	 * Returning false for every stack change keeps the hand from replaying the equip motion. This
	 * includes when this item's own custom-data counters change.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	/**
	 * This method also refreshes the mining mark to 5 ticks. Mining runs at speed 1 whatever the
	 * block, and stalls at 0 while a stab is still counting down.
	 */
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		IS_MINING.put(itemstack, 5);
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
				.getDouble("swing_animtime") == 0) {
			return 1f;
		}
		return 0f;
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity) {
		boolean retval = super.onEntitySwing(itemstack, entity);
		// A stab starts only when the stack is not marked as mining, so breaking blocks does not
		// also stab.
		int is_mining = IS_MINING.computeIfAbsent(itemstack, s -> 0);
		if (is_mining == 0) {
			double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
					.getDouble("swing_animtime");
			// For a main-hand stab, the swinger must be a player and the previous stab must be
			// finished. Unlike the off-hand branch, this write has no client-side check.
			if (swing_animtime == 0 && entity instanceof Player plr) {
				playSound(plr, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block_factorys_bosses:dagger_stab")));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
						tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("swing_animtime", 17d));
			} else {
				// This branch is reached when the main-hand stab is still running or the swinger
				// is not a player. A dagger in the off hand then stabs instead if its own counter
				// is 0, and its data is written only on the client.
				ItemStack stack = entity.getOffhandItem();
				if (stack.getItem() == BlockFactorysBossesModItems.DAGGER.get()) {
					swing_animtime = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
							.getDouble("swing_animtime");
					if (swing_animtime == 0 && entity instanceof Player plr) {
						playSound(plr, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block_factorys_bosses:dagger_stab")));
						if (entity.level().isClientSide()) {
							CustomData.update(DataComponents.CUSTOM_DATA, stack,
									tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
							CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putDouble("swing_animtime", 17d));
						}
					}
				}
			}
		}
		return retval;
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			@Override
			@OnlyIn(Dist.CLIENT)
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
					ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
				// The check reads the main-hand stack even when the off-hand arm is drawn. So an
				// off-hand dagger takes this pose only while the main-hand dagger is stabbing.
				int is_mining = IS_MINING.computeIfAbsent(player.getMainHandItem(), s -> 0);
				double swing_animtime = player.getMainHandItem()
						.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
						.getDouble("swing_animtime");
				if (is_mining == 0 && swing_animtime > 0) {
					// Returning true replaces the vanilla hand transform with a fixed pose. Here i
					// mirrors the sideways offset, so the left arm gets -0.56.
					int i = arm == HumanoidArm.RIGHT ? 1 : -1;
					poseStack.translate(0.56f * i, -0.52f, -0.72f);
					if (player.getUseItem() == itemInHand)
						poseStack.translate(0.05, 0.05, 0.05);
					return true;
				}
				return false;
			}

			private DaggerItemRenderer rendererInstance;

			@OnlyIn(Dist.CLIENT)
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is built on first request and then reused.
				if (rendererInstance == null) {
					rendererInstance = new DaggerItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
							Minecraft.getInstance().getEntityModels());

				}
				return rendererInstance;
			}
		}, BlockFactorysBossesModItems.DAGGER.get());
	}

	protected void playSound(Player player, SoundEvent soundEvent) {
		player.playSound(soundEvent, 1f, 1f);
	}
}
