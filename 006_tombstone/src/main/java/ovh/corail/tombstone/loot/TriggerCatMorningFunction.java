/*
 * Loot function that returns the stack untouched. As a side effect, it fires an advancement
 * trigger for a tamed cat's owner when the stack is grave dust and the loot context entity is that
 * cat. The owner is looked up among the server's online players. Nothing fires when the cat has no
 * server or the owner is not connected.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModLootFunctions;
import ovh.corail.tombstone.registry.ModTriggers;

public class TriggerCatMorningFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "trigger_cat_morning");
    public static final MapCodec<TriggerCatMorningFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
            .apply(instance, TriggerCatMorningFunction::new));

    protected TriggerCatMorningFunction(List<LootItemCondition> conditionsIn) {
        super(conditionsIn);
    }

    @Override
    public LootItemFunctionType<TriggerCatMorningFunction> getType() {
        return ModLootFunctions.TRIGGER_CAT_MORNING;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // Both checks must hold: the stack is grave dust, and THIS_ENTITY is a Cat whose owner
        // UUID is non-null. Any other loot passes through with no trigger.
        if (stack.is(ModItems.grave_dust) && (context.getParamOrNull(LootContextParams.THIS_ENTITY) instanceof Cat cat && cat.getOwnerUUID() != null)) {
            // Each mapping step can come out empty, for example when the owner is offline and
            // getPlayer gives null, and the trigger is then not called.
            Optional.ofNullable(cat.getServer()).map(MinecraftServer::getPlayerList).map(p -> p.getPlayer(cat.getOwnerUUID())).ifPresent(ModTriggers.grave_dust_from_cat_morning::trigger);
        }
        // The same stack instance is returned, so this function observes loot without altering it.
        return stack;
    }

    public static class Builder extends LootItemConditionalFunction.Builder<TriggerCatMorningFunction.Builder> {
        @Override
        protected TriggerCatMorningFunction.Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new TriggerCatMorningFunction(this.getConditions());
        }
    }
}
