/*
 * Defines a sword with a custom swing animation and client-side rendering. Each stack carries a
 * "swing_animtime" countdown in its custom data, and the static IS_MINING map holds a per-stack
 * mining countdown. getDestroySpeed sets the mining countdown, and onEntitySwing starts a 14-tick
 * swing only while both counters are zero. inventoryTick runs both counters down by one each tick.
 * On the client, the hand transform and the custom renderer read these values to decide how the
 * held sword is drawn.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.zennerio.blockfactorysbosses.WarriorSwordItemRenderer;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class WarriorSwordItem extends SwordItem {
    public static final Map<String, AnimationState> IDLE_STATES = new WeakHashMap<>();
    public static final Map<String, AnimationState> SWING_STATES = new WeakHashMap<>();
    /**
     * Maps a stack to the number of ticks left since it was last used on a block. The synchronized
     * wrapper makes each single map call atomic, but not a read followed by a write.
     */
    public static final Map<ItemStack, Integer> IS_MINING = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Tool stats shared by the attribute setup and the super constructor: 300 durability, mining
     * speed 4, no extra damage, and iron-tier drop limits.
     */
    private final static Tier TOOL_TIER = new Tier() {
        public int getUses() {
            return 300;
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
            return Ingredient.of(new ItemStack((ItemLike) BlockFactorysBossesModItems.ANCIENT_IRON_INGOT.get()));
        }
    };

    public WarriorSwordItem() {
        // Attack damage is 6 plus the tier bonus of 0. The attack speed modifier is -2.3, which is
        // applied to the player's base speed.
        super(TOOL_TIER, new Item.Properties().attributes(SwordItem.createAttributes(TOOL_TIER, 6, -2.3f)));
    }

    public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.inventoryTick(itemstack, world, entity, slot, selected);
        // Gives the stack a random "itemKey" the first time it ticks in an inventory, so the key
        // is never blank after that.
        if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey").isEmpty())
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
        String key = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("itemKey");
        // Counts the mining flag down each tick. For example, the 5 set by getDestroySpeed reaches
        // 0 five ticks after the last block hit, and only then can swings animate.
        int is_mining = IS_MINING.computeIfAbsent(itemstack, s -> 0);
        if (is_mining > 0)
            IS_MINING.put(itemstack, is_mining - 1);
        double swing_animtime = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
        // Counts the swing down, so a swing started at 14 ends after 14 inventory ticks.
        if (swing_animtime > 0)
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("swing_animtime", itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") - 1));
    }

    /**
     * Returning false stops the held item from replaying its equip animation, even though
     * inventoryTick rewrites the stack's custom data every tick.
     */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }


    public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
        // Marks the stack as mining for the next 5 ticks, so onEntitySwing treats arm swings at
        // blocks as mining rather than sword swings.
        IS_MINING.put(itemstack, 5);
        // The stack mines at speed 1 only while no swing animation is running. While a swing
        // plays, it returns 0 and cannot break blocks.
        if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") == 0) {
            return 1f;
        }
        return 0f; 
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
        boolean retval = super.onEntitySwing(stack, entity, hand);
        int is_mining = IS_MINING.computeIfAbsent(stack, s -> 0);
        // A swing starts only when the stack is neither mining nor already in a swing, so repeated
        // clicks during the 14 ticks do not restart it.
        if (is_mining == 0) {
            if (stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime") == 0)
                if (entity instanceof Player plr) {
                    playSound(plr, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block_factorys_bosses:warrior_sword_swing")));
                    // Each new swing gets a fresh "itemKey", so the key changes on every swing.
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("itemKey", UUID.randomUUID().toString()));
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putDouble("swing_animtime", 14));
                }
        }
        return retval;
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            // Declare our own instance field here, we'll use for the renderer in #getCustomRenderer.
            private WarriorSwordItemRenderer rendererInstance;
            @OnlyIn(Dist.CLIENT)
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // The counters are read from the main-hand stack, not from itemInHand. The use
                // check below compares against itemInHand.
                int is_mining = IS_MINING.computeIfAbsent(player.getMainHandItem(), s -> 0);
                double swing_animtime = (player.getMainHandItem()).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("swing_animtime");
                if (is_mining == 0) {
                    if (swing_animtime > 0) {
                        // Mirrors the sideways offset for the left arm: x is +0.56 for the right
                        // arm and -0.56 for the left.
                        int i = (arm == HumanoidArm.RIGHT ? 1 : -1);
                        poseStack.translate(i * 0.56f, -0.52f, -0.72f);
                        if (player.getUseItem() == itemInHand) {
                            poseStack.translate(0.05, 0.05, 0.05);
                        }
                        // Returning true during an active swing tells the hand renderer that this
                        // transform replaces the default one. In every other case it returns
                        // false, and the normal transform is applied.
                        return true;
                    }
                }
                return false;
            }

            @OnlyIn(Dist.CLIENT)
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request and reused by later calls on this
                // extension instance.
                if (rendererInstance == null)
                    rendererInstance = new WarriorSwordItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
                return rendererInstance;
            }
        }, BlockFactorysBossesModItems.WARRIOR_SWORD.get());
    }

    protected void playSound(Player player, SoundEvent soundEvent) {
        player.playSound(soundEvent, 1.0F, 1.0F);
    }
}
