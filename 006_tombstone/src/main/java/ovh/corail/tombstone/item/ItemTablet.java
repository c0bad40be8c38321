package ovh.corail.tombstone.item;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A magic tablet, cast once a decorative grave has enchanted it. The tablets whose own spell is
 * not among the mod's files are only made and enchanted: their cast does nothing.
 */
public class ItemTablet extends ItemScroll {

    public ItemTablet(String name, BooleanSupplier supplierEnabled) {
        super(name, getBuilder(), supplierEnabled);
    }

    @Override
    protected boolean doEffects(ServerLevel level, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target) {
        // Always false: a tablet's cast applies nothing here.
        return false;
    }

    @Override
    public ISoulConsumer.ConsumeResult setEnchant(Level level, BlockPos gravePos, ServerPlayer player, ItemStack stack, int soulStrength) {
        // Soul strength is ignored: enchanting never makes a tablet ancient and always reports 1.
        stack.set(ModDataComponents.ENCHANTED, true);
        return ISoulConsumer.ConsumeResult.success(1);
    }

    /**
     * The ancient tablet comes already enchanted, since an unenchanted one cannot be used.
     */
    public ItemStack createAncient() {
        ItemStack stack = new ItemStack(this);
        stack.set(ModDataComponents.ENCHANTED, true);
        stack.set(ModDataComponents.ANCIENT, true);
        return stack;
    }
}
