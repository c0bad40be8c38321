/*
 * Replaces the looted stack with one random item from the item tag named by "rl", which defaults
 * to the decorated pot sherds tag. The incoming stack is never returned. The result is either a
 * new single item drawn through LootHelper's weighted generator for that tag, or an empty stack
 * when the tag is not found or the generator yields no item. The tag name is stored as a
 * ResourceLocation and matched against the registry's tags on each run.
 */
package ovh.corail.tombstone.loot;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.helper.RandomWeightedItem;
import ovh.corail.tombstone.registry.ModLootFunctions;

public class RandomInTagFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "random_in_tag");

    public static final MapCodec<RandomInTagFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
        .and(ResourceLocation.CODEC.fieldOf("rl").orElse(ItemTags.DECORATED_POT_SHERDS.location()).forGetter(g -> g.tagRL))
            .apply(instance, RandomInTagFunction::new)
    );

    private final ResourceLocation tagRL;

    protected RandomInTagFunction(List<LootItemCondition> conditionsIn, ResourceLocation tagRL) {
        super(conditionsIn);
        this.tagRL = tagRL;
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return ModLootFunctions.RANDOM_IN_TAG;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // Scans every item tag known to the item registry and keeps the first whose location
        // equals tagRL. A name that matches no registered tag gives null, and the function then
        // returns an empty stack.
        TagKey<Item> tagKey = BuiltInRegistries.ITEM.getTags().map(Pair::getFirst).filter(t -> tagRL.equals(t.location())).findFirst().orElse(null);
        if (tagKey != null) {
            RandomWeightedItem generator = LootHelper.getItemGenerator(tagKey);
            // A null draw maps to ItemStack.EMPTY. Otherwise new ItemStack(item) makes a stack of
            // one.
            return Optional.ofNullable(generator.getRandomItem()).map(ItemStack::new).orElse(ItemStack.EMPTY);
        }
        return ItemStack.EMPTY;
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        private final ResourceLocation tagRL;

        /**
         * Only the tag's location is kept, since that is what the codec serializes under "rl".
         */
        public Builder(TagKey<Item> tagKey) {
            tagRL = tagKey.location();
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public LootItemFunction build() {
            return new RandomInTagFunction(this.getConditions(), tagRL);
        }
    }
}
