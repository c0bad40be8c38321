package ovh.corail.tombstone.item;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A magic tablet, cast once a decorative grave has enchanted it. The tablets whose own spell is
 * not among the mod's files are only made and enchanted: their cast does nothing.
 */
public class ItemTablet extends ItemCastableMagic implements ISoulConsumer {

    public ItemTablet(String name, BooleanSupplier supplierEnabled) {
        super(name, getBuilder(), supplierEnabled);
    }

    @Override
    protected boolean doEffects(ServerLevel level, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target) {
        return false;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return isEnchanted(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(this) && !isEnchanted(stack)) {
            if (!level.isClientSide()) {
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
        return isEnabled();
    }

    @Override
    public ISoulConsumer.ConsumeResult setEnchant(Level level, BlockPos gravePos, ServerPlayer player, ItemStack stack, int soulStrength) {
        stack.set(ModDataComponents.ENCHANTED, true);
        return ISoulConsumer.ConsumeResult.success(1);
    }

    public ItemStack createAncient() {
        ItemStack stack = new ItemStack(this);
        stack.set(ModDataComponents.ENCHANTED, true);
        stack.set(ModDataComponents.ANCIENT, true);
        return stack;
    }
}
