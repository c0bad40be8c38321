/*
 * Puts an enchantment gate in front of the cast. use refuses a stack without the enchanted
 * component and tells the player; otherwise the casting item's use runs. As a soul consumer,
 * setEnchant marks the stack enchanted and, when the soul strength is above 1, ancient too. The
 * glint follows the same enchanted component.
 */
package ovh.corail.tombstone.item;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A magic scroll (or tablet): it is cast once a decorative grave has enchanted it, and a strong
 * soul makes it ancient.
 */
public abstract class ItemScroll extends ItemCastableMagic implements ISoulConsumer {

    public ItemScroll(String name, Item.Properties properties, BooleanSupplier supplierEnabled) {
        super(name, properties, supplierEnabled);
    }

    protected void addEffectInfo(List<Component> tooltip, MobEffect effect) {
        // Styling a copy leaves the effect's own display name component unchanged.
        tooltip.add(effect.getDisplayName().copy().setStyle(StyleType.TOOLTIP_ENCHANT));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return isEnchanted(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only a stack of this item is checked here; any other stack goes on to the casting item's
        // use.
        if (stack.is(this) && !isEnchanted(stack)) {
            if (!level.isClientSide()) {
                // The message is sent from the server side only, so the player sees it once.
                LangKey.MESSAGE_ENCHANT_ITEM_NO_SOUL.sendMessage(player, StyleType.COLOR_OFF);
            }
            return InteractionResultHolder.fail(stack);
        }
        return super.use(level, player, hand);
    }

    @Override
    public boolean isEnchanted(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ENCHANTED, false);
    }

    @Override
    public boolean canEnchant(Level level, BlockPos gravePos, Player player, ItemStack stack) {
        // Only the enabled state decides; the grave, its position, the player and the stack are
        // not looked at.
        return isEnabled();
    }

    @Override
    public ConsumeResult setEnchant(Level level, BlockPos gravePos, ServerPlayer player, ItemStack stack, int soulStrength) {
        stack.set(ModDataComponents.ENCHANTED, true);
        // Strength 1 leaves the scroll enchanted only, with success(1). Strength 2 or more also
        // makes it ancient, with success(2).
        if (soulStrength > 1) {
            stack.set(ModDataComponents.ANCIENT, true);
            return ConsumeResult.success(2);
        }
        return ConsumeResult.success(1);
    }
}
