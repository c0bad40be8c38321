/*
 * Drops looted items whose item implements IDisableable and reports itself disabled, by replacing
 * the stack with an empty one. Every other stack is returned unchanged. Only the common condition
 * list is configurable: the codec reads it, or the Builder collects it, and those conditions
 * decide whether run is applied at all.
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

public class CheckEnableFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "check_enabled");

    public static final MapCodec<CheckEnableFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance).apply(instance, CheckEnableFunction::new));

    protected CheckEnableFunction(List<LootItemCondition> conditionsIn) {
        super(conditionsIn);
    }

    @Override
    public LootItemFunctionType<CheckEnableFunction> getType() {
        return ModLootFunctions.CHECK_ENABLED;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // Both tests must hold. An item that does not implement IDisableable is kept whatever its
        // state, while a disabled IDisableable item yields ItemStack.EMPTY and nothing drops in
        // its place.
        return (stack.getItem() instanceof IDisableable disableable && !disableable.isEnabled()) ? ItemStack.EMPTY : stack;
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new CheckEnableFunction(this.getConditions());
        }
    }
}
