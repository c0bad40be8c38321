/*
 * Sets exactly one chosen enchantment on the looted stack, replacing whatever enchantments the
 * stack had. The level is drawn from a number provider and clamped to the enchantment's own range.
 * The enchantment is named by a string id, which is resolved through the level's registries via
 * ModEnchantments on every run. When the id resolves to nothing, enchanted books are removed from
 * the loot and any other stack is returned unchanged. The codec and the Builder both feed the id
 * and level into the private constructor.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

import ovh.corail.tombstone.registry.ModEnchantments;
import ovh.corail.tombstone.registry.ModLootFunctions;

public class PreciseEnchantFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "precise_enchant");

    /**
     * Defaults are id "tombstone:soulbound" and a constant level of 1. The id must be a non-empty
     * string.
     */
    public static final MapCodec<PreciseEnchantFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
        .and(instance.group(
            ExtraCodecs.NON_EMPTY_STRING.fieldOf("id").orElse("tombstone:soulbound").forGetter(g -> g.id),
            NumberProviders.CODEC.fieldOf("level").orElse(ConstantValue.exactly(1)).forGetter(g -> g.level)))
            .apply(instance, PreciseEnchantFunction::new)
    );

    private final String id;
    private final NumberProvider level;

    private PreciseEnchantFunction(List<LootItemCondition> conditionsIn, String id, NumberProvider level) {
        super(conditionsIn);
        this.id = id;
        this.level = level;
    }

    @Override
    public LootItemFunctionType<PreciseEnchantFunction> getType() {
        return ModLootFunctions.PRECISE_ENCHANT;
    }

    @Override
    public ItemStack run(ItemStack stack, LootContext context) {
        // The codec only requires a non-empty string, so a malformed id is not caught until here:
        // ResourceLocation.parse throws on it at loot time.
        ResourceLocation rl = ResourceLocation.parse(id);
        Holder<Enchantment> enchantHolder = ModEnchantments.getEnchantmentHolder(rl, context.getLevel()).orElse(null);
        if (enchantHolder != null) {
            // Starting from ItemEnchantments.EMPTY rather than the stack's current enchantments is
            // what leaves the result holding only this one enchantment.
            ItemEnchantments.Mutable itemEnchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            // Example: a provider giving 7 for an enchantment with range 1 to 5 sets level 5, and
            // a provider giving 0 sets the minimum level.
            itemEnchantments.set(enchantHolder, Mth.clamp(level.getInt(context), enchantHolder.value().getMinLevel(), enchantHolder.value().getMaxLevel()));
            EnchantmentHelper.setEnchantments(stack, itemEnchantments.toImmutable());
            return stack;
        }
        // Without a resolved enchantment, an enchanted book becomes an empty stack and drops out
        // of the loot, while any other item is returned unenchanted.
        return stack.is(Items.ENCHANTED_BOOK) ? ItemStack.EMPTY : stack;
    }

    public static class Builder extends LootItemConditionalFunction.Builder<PreciseEnchantFunction.Builder> {
        private final String id;
        private final int level;

        public Builder(ResourceKey<Enchantment> enchantmentRK) {
            this(enchantmentRK, 1);
        }

        /**
         * Stores the key's location as a string and the level as an int. build wraps the level in
         * ConstantValue, so instances built in code always use a fixed level.
         */
        public Builder(ResourceKey<Enchantment> enchantmentRK, int level) {
            this.id = enchantmentRK.location().toString();
            this.level = level;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new PreciseEnchantFunction(this.getConditions(), id, ConstantValue.exactly(level));
        }
    }
}
