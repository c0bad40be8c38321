/*
 * Loot function that discards the input stack and yields a potion item of random form holding a
 * random potion from the potion registry. Healing is the fallback when the registry lookup yields
 * nothing. If the chosen potion is disabled, the roll produces an empty stack instead of trying
 * again. The codec holds only the shared conditions, matching the no-argument Builder.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.RegistryHelper;
import ovh.corail.tombstone.registry.ModLootFunctions;

public class RandomPotionFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "random_potion");
    public static final MapCodec<RandomPotionFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
            .apply(instance, RandomPotionFunction::new));

    protected RandomPotionFunction(List<LootItemCondition> conditionsIn) {
        super(conditionsIn);
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return ModLootFunctions.RANDOM_POTION;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The predicate accepts every holder, so any registered potion can be chosen. Healing is
        // used only when findRandomHolder returns an empty Optional.
        final Holder<Potion> potionHolder = RegistryHelper.findRandomHolder(BuiltInRegistries.POTION, h -> true).orElse(Potions.HEALING);
        // A disabled potion ends the roll with an empty stack rather than picking another potion.
        if (!EffectHelper.isPotionEnabled(potionHolder)) return ItemStack.EMPTY;
        // nextInt(3) yields 0, 1 or 2 with equal odds, each picking one form on the next line; for
        // example r = 2 gives a lingering potion.
        final int r = Helper.RANDOM.nextInt(3);
        final ItemLike itemLike = r == 0 ? Items.POTION : (r == 1 ? Items.SPLASH_POTION : Items.LINGERING_POTION);
        // The chosen form and potion are combined into a fresh stack; the incoming stack plays no
        // part in the result.
        return PotionContents.createItemStack(itemLike, potionHolder);
    }

    public static class Builder extends LootItemConditionalFunction.Builder<RandomPotionFunction.Builder> {
        @Override
        protected RandomPotionFunction.Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new RandomPotionFunction(this.getConditions());
        }
    }
}
