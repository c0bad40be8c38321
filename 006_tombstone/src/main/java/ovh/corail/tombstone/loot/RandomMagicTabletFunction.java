/*
 * Loot function that ignores the incoming stack and replaces it with a random item from the magic
 * tablets tag. It returns an empty stack when no item is picked, or when the pick is a disableable
 * item that is switched off. Any non-empty result is marked enchanted, and also ancient when the
 * function was set up that way. The codec reads the shared condition list plus an "ancient" flag.
 * The Builder passes that flag to the same constructor the codec uses.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import ovh.corail.tombstone.api.item.IDisableable;
import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.helper.RandomWeightedItem;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModLootFunctions;
import ovh.corail.tombstone.registry.ModTags;

public class RandomMagicTabletFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "random_magic_tablet");
    /**
     * A loot table entry without the "ancient" key decodes as false, so those tables yield tablets
     * that are enchanted but not ancient.
     */
    public static final MapCodec<RandomMagicTabletFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
            .and(Codec.BOOL.fieldOf("ancient").orElse(false).forGetter(o -> o.isAncient))
            .apply(instance, RandomMagicTabletFunction::new));

    private final boolean isAncient;

    protected RandomMagicTabletFunction(List<LootItemCondition> conditionsIn, boolean isAncient) {
        super(conditionsIn);
        this.isAncient = isAncient;
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return ModLootFunctions.RANDOM_MAGIC_TABLET;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The generator is fetched from the tag on every roll. Its getRandomItem result may be
        // null, which the Optional on the next line turns into an empty stack.
        final RandomWeightedItem generator = LootHelper.getItemGenerator(ModTags.Items.magic_tablets);
        // Items that do not implement IDisableable always pass the filter, while disableable ones
        // pass only when enabled. A surviving item becomes a new stack of count one.
        final ItemStack result = Optional.ofNullable(generator.getRandomItem()).filter(v -> !(v instanceof IDisableable disableable) || disableable.isEnabled()).map(ItemStack::new).orElse(ItemStack.EMPTY);
        // Components are set only on a real stack, so an empty result is returned as it is.
        if (!result.isEmpty()) {
            result.set(ModDataComponents.ENCHANTED, true);
            if (this.isAncient) {
                result.set(ModDataComponents.ANCIENT, true);
            }
        }
        return result;
    }

    /**
     * Builder for loot table code: the ancient flag is fixed at construction, and the conditions
     * gathered by the parent builder are handed to the function in build.
     */
    public static class Builder extends LootItemConditionalFunction.Builder<RandomMagicTabletFunction.Builder> {
        private final boolean isAncient;

        public Builder(boolean isAncient) {
            this.isAncient = isAncient;
        }

        @Override
        protected RandomMagicTabletFunction.Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new RandomMagicTabletFunction(this.getConditions(), this.isAncient);
        }
    }
}
