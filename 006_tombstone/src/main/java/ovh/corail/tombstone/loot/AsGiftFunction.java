/*
 * Wraps each non-empty looted stack inside a new gift item and puts the gift in the loot output
 * instead of the stack. The stack is serialized with the level's registry access and appended to
 * the "Items" list of the gift's compound tag. Empty stacks pass through untouched. The codec
 * reads only the common condition list, and the Builder hands those same conditions to the
 * constructor, so an instance built in code matches one read from data.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import ovh.corail.tombstone.helper.NBTStackHelper;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModLootFunctions;

public class AsGiftFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "as_gift");

    public static final MapCodec<AsGiftFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance).apply(instance, AsGiftFunction::new));

    protected AsGiftFunction(List<LootItemCondition> conditionsIn) {
        super(conditionsIn);
    }

    @Override
    public LootItemFunctionType<AsGiftFunction> getType() {
        return ModLootFunctions.AS_GIFT;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // An empty stack is returned as it is, so a roll that yielded nothing is not turned into a
        // gift.
        if (!stack.isEmpty()) {
            ItemStack gift = new ItemStack(ModItems.gift);
            CompoundTag compoundTag = ModDataComponents.getCompoundTag(gift);
            // The whole stack, count included, is saved as one entry. Only the gift carrying that
            // data is returned, not the original stack.
            NBTStackHelper.getListOrCreate(compoundTag, "Items").add(stack.save(context.getLevel().registryAccess()));
            return gift;
        }
        return stack;
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new AsGiftFunction(this.getConditions());
        }
    }

}
