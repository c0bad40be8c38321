/*
 * Ignores the incoming stack and builds a new piece of random equipment. It picks a weapon, armor
 * or tool tag, either the vanilla-only one or the general one, and draws items from that tag's
 * weighted generator. Items whose namespace is on the configured deny list are skipped. The result
 * may then be marked soulbound and given random enchantments. The four settings come from the
 * codec with defaults or from the Builder, and they are fixed per instance. If no acceptable item
 * is drawn, an enchanted book takes its place, and the soulbound and enchanting steps still run on
 * it.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.helper.RandomWeightedItem;
import ovh.corail.tombstone.helper.RegistryHelper;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModLootFunctions;
import ovh.corail.tombstone.registry.ModTags;

public class EnchantedEquipmentFunction extends LootItemConditionalFunction {

    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "enchanted_equipment");

    /**
     * Missing fields default to type ARMOR, only_vanilla false, enchanted_chance 50 and
     * random_enchantibility 0. The type is stored as the enum name and read back with
     * Type.valueOf, which throws for any string that is not exactly WEAPON, ARMOR or TOOL.
     */
    public static final MapCodec<EnchantedEquipmentFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
        .and(Codec.STRING.fieldOf("type").orElse(Type.ARMOR.name()).forGetter(g -> g.type.name()))
        .and(Codec.BOOL.fieldOf("only_vanilla").orElse(false).forGetter(g -> g.onlyVanilla))
        .and(Codec.INT.fieldOf("enchanted_chance").orElse(50).forGetter(g -> g.enchantedChance))
        .and(Codec.INT.fieldOf("random_enchantibility").orElse(0).forGetter(g -> g.randomEnchantibility))
        .apply(instance, (conditions, typeName, onlyVanilla, enchantedChance, randomEnchantibility) -> new EnchantedEquipmentFunction(
            conditions, Type.valueOf(typeName), onlyVanilla, enchantedChance, randomEnchantibility
        ))
    );

    private final Type type;
    private final boolean onlyVanilla;
    /**
     * Percent chance, compared against nextInt(100). A value of 50 enchants about half the time, 0
     * never does, and 100 or more always does when the item can be enchanted.
     */
    private final int enchantedChance;
    /**
     * Exclusive upper bound of an extra random amount added to the item's enchantment value. A
     * value of 0 or less adds nothing.
     */
    private final int randomEnchantibility;

    protected EnchantedEquipmentFunction(List<LootItemCondition> conditionsIn, Type type, boolean onlyVanilla, int enchantedChance, int randomEnchantibility) {
        super(conditionsIn);
        this.type = type;
        this.onlyVanilla = onlyVanilla;
        this.enchantedChance = enchantedChance;
        this.randomEnchantibility = randomEnchantibility;
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return ModLootFunctions.ENCHANTED_EQUIPMENT;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        RandomWeightedItem generator;
        if (onlyVanilla) {
            // Any type other than WEAPON or ARMOR, which here means TOOL, selects the tool tag.
            generator = LootHelper.getItemGenerator(type == Type.WEAPON ? ModTags.Items.lootable_vanilla_weapon : (type == Type.ARMOR ? ModTags.Items.lootable_vanilla_armor : ModTags.Items.lootable_vanilla_tool));
        } else {
            generator = LootHelper.getItemGenerator(type == Type.WEAPON ? ModTags.Items.lootable_weapon : (type == Type.ARMOR ? ModTags.Items.lootable_armor : ModTags.Items.lootable_tool));
        }
        ItemStack result = ItemStack.EMPTY;
        // At most three draws. A null draw, an item without a registry name, or an item from a
        // denied namespace each uses up one attempt, and the first accepted item ends the loop.
        for (int i = 0; i < 3; ++i) {
            @Nullable Item item = generator.getRandomItem();
            if (item != null) {
                @Nullable ResourceLocation registryName = RegistryHelper.getRegistryName(item);
                if (registryName != null && !ConfigTombstone.loot.deniedModidForEquipment.get().contains(registryName.getNamespace())) {
                    result = new ItemStack(item);
                    break;
                }
            }
        }
        if (result.isEmpty()) {
            // generate an empty enchanted book as a fallback
            result = new ItemStack(Items.ENCHANTED_BOOK);
        }
        // This roll also applies to the fallback book, independently of the enchanting roll below.
        if (Helper.RANDOM.nextInt(5) == 0) {
            // 1/5 chance to generate a soulbound item
            result.set(ModDataComponents.SOULBOUND, true);
        }
        // Example: enchantment value 10, random_enchantibility 5 and enchanted_chance 50. About
        // half the rolls pass, and the bonus is 0 to 4, so 10 to 14 is passed to
        // getRandomEnchantments together with a further random value from 1 to 4. Items with
        // enchantment value 0 are never enchanted.
        if (result.isEnchantable() && result.getEnchantmentValue() > 0 && Helper.RANDOM.nextInt(100) < enchantedChance) {
            int bonusEnchantibility = randomEnchantibility > 0 ? Helper.RANDOM.nextInt(randomEnchantibility) : 0;
            EnchantmentHelper.setEnchantments(result, Helper.getRandomEnchantments(result.getEnchantmentValue() + bonusEnchantibility, result, Helper.RANDOM.nextInt(4) + 1, context.getLevel()));
        }
        return result;
    }

    public enum Type {
        WEAPON, ARMOR, TOOL
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        private final Type type;
        private final boolean onlyVanilla;
        private final int enchantedChance;
        private final int randomEnchantibility;

        public Builder(Type type, boolean onlyVanilla, int enchantedChance, int randomEnchantibility) {
            this.type = type;
            this.onlyVanilla = onlyVanilla;
            this.enchantedChance = enchantedChance;
            this.randomEnchantibility = randomEnchantibility;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public LootItemFunction build() {
            return new EnchantedEquipmentFunction(this.getConditions(), type, onlyVanilla, enchantedChance, randomEnchantibility);
        }
    }
}
