/*
 * Loot function that replaces the incoming stack with a random item from the magic scrolls tag. It
 * gives an empty stack when nothing is picked, or when the pick is a disableable item that is
 * turned off. A non-empty scroll is always flagged enchanted, and also ancient when the function's
 * flag is set. The codec and the Builder both feed the shared conditions and that flag into the
 * one constructor.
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

public class RandomScrollBuffFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "random_scroll_buff");
    /**
     * When the "ancient" field is absent from the loot JSON, it decodes as false.
     */
    public static final MapCodec<RandomScrollBuffFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
            .and(Codec.BOOL.fieldOf("ancient").orElse(false).forGetter(o -> o.isAncient))
            .apply(instance, RandomScrollBuffFunction::new));

    private final boolean isAncient;

    protected RandomScrollBuffFunction(List<LootItemCondition> conditionsIn, boolean isAncient) {
        super(conditionsIn);
        this.isAncient = isAncient;
    }

    @Override
    public LootItemFunctionType<RandomScrollBuffFunction> getType() {
        return ModLootFunctions.RANDOM_SCROLL_BUFF;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        final RandomWeightedItem generator = LootHelper.getItemGenerator(ModTags.Items.magic_scrolls);
        // A null pick from the generator, or a disabled IDisableable item, collapses to
        // ItemStack.EMPTY. Items without that interface are always accepted, and the stack created
        // has count one.
        final ItemStack result = Optional.ofNullable(generator.getRandomItem()).filter(v -> !(v instanceof IDisableable disableable) || disableable.isEnabled()).map(ItemStack::new).orElse(ItemStack.EMPTY);
        // The component writes are skipped for an empty stack, so callers get EMPTY unchanged when
        // nothing was rolled.
        if (!result.isEmpty()) {
            result.set(ModDataComponents.ENCHANTED, true);
            if (this.isAncient) {
                // Ancient is set in addition to enchanted, never in place of it.
                result.set(ModDataComponents.ANCIENT, true);
            }
        }
        return result;
    }

    /**
     * Builder for loot tables that fixes the ancient flag at construction and passes it, with the
     * gathered conditions, to build.
     */
    public static class Builder extends LootItemConditionalFunction.Builder<RandomScrollBuffFunction.Builder> {
        private final boolean isAncient;

        public Builder(boolean isAncient) {
            this.isAncient = isAncient;
        }

        @Override
        protected RandomScrollBuffFunction.Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new RandomScrollBuffFunction(this.getConditions(), this.isAncient);
        }
    }
}
