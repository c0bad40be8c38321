/*
 * Tablet item that summons a spectral wolf at the user's position and fires the guard-use trigger.
 * Its enchanted and ancient data flags pick the tooltip lines. The ancient flag also makes the
 * summon duration argument ten times larger.
 */
package ovh.corail.tombstone.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModTriggers;

public class ItemTabletOfGuard extends ItemTablet {
    public ItemTabletOfGuard() {
        // The config getter is passed as a method reference, so the value is read whenever the
        // superclass calls it rather than once here.
        super("tablet_of_guard", SharedConfigTombstone.allowed_magic_items.allowTabletOfGuard::get);
    }

    @Override
    protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        if (isAncient(stack)) {
            addItemDesc(tooltip, "_ancient");
        } else {
            addItemDesc(tooltip);
        }
        // Enchanted stacks show usage line "2", others line "1".
        addItemUse(tooltip, isEnchanted(stack) ? "2" : "1");
        super.addTooltipInfo(stack, context, tooltip);
    }

    @Override
    protected boolean doEffects(ServerLevel world, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target) {
        // An ancient stack passes 120000, a plain one 12000.
        Helper.spawnSpectralWolf(world, player.blockPosition(), isAncient(stack) ? 120000 : 12000, null);
        ModTriggers.use_guard.trigger(player);
        return true;
    }

    @Override
    public boolean isEnchanted(ItemStack stack) {
        // Stacks lacking the component count as not enchanted.
        return stack.getOrDefault(ModDataComponents.ENCHANTED, false);
    }

    @Override
    public ISoulConsumer.ConsumeResult setEnchant(Level level, BlockPos gravePos, ServerPlayer player, ItemStack stack, int soulStrength) {
        // Set first so both return paths leave the stack enchanted.
        stack.set(ModDataComponents.ENCHANTED, true);
        // For example, strength 3 on a plain stack makes it ancient and consumes 2. An already
        // ancient stack consumes 1.
        if (!isAncient(stack) && soulStrength > 1) {
            stack.set(ModDataComponents.ANCIENT, true);
            return ISoulConsumer.ConsumeResult.success(2);
        }
        return ISoulConsumer.ConsumeResult.success(1);
    }

    @Override
    protected CastingType getCastingType(ItemStack stack) {
        return CastingType.SUMMONING;
    }

}
