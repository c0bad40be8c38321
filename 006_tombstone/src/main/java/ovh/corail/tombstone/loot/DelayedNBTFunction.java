/*
 * Finishes looted stacks whose item implements IDelayedNBTLoot by passing the stack and loot
 * context to onDelayedLoot and returning whatever it gives back. Before that, it removes items
 * that implement IDisableable and are disabled. Items of neither kind pass through unchanged. The
 * codec and the Builder supply only the common loot conditions.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import ovh.corail.tombstone.api.item.IDisableable;
import ovh.corail.tombstone.registry.ModLootFunctions;

public class DelayedNBTFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "delayed_nbt_loot");

    public static final MapCodec<DelayedNBTFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance).apply(instance, DelayedNBTFunction::new));

    /**
     * Private, so instances come only from the codec or the nested Builder.
     */
    private DelayedNBTFunction(List<LootItemCondition> conditionsIn) {
        super(conditionsIn);
    }

    @Override
    public LootItemFunctionType<DelayedNBTFunction> getType() {
        return ModLootFunctions.DELAYED_NBT_LOOT;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The disabled check runs first, so onDelayedLoot is never called for a disabled item,
        // even when the item implements both interfaces.
        if (stack.getItem() instanceof IDisableable disableable && !disableable.isEnabled()) {
            return ItemStack.EMPTY;
        }
        return stack.getItem() instanceof IDelayedNBTLoot delayedNBTLoot ? delayedNBTLoot.onDelayedLoot(stack, context) : stack;
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new DelayedNBTFunction(this.getConditions());
        }
    }
}
