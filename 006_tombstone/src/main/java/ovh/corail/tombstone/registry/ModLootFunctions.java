/*
 * Defines the mod's custom loot item function types and registers them with the game. Each static
 * field wraps the CODEC of one function class in a LootItemFunctionType, built once when the class
 * loads. onRegisterFunctions then hands those same objects to the loot function type registry,
 * keyed by each function class's RL. Because the registry receives the existing instances, the
 * fields can be used directly wherever a function type is needed. Adding a new function takes both
 * a field here and a matching register call.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.loot.AsGiftFunction;
import ovh.corail.tombstone.loot.CheckEnableFunction;
import ovh.corail.tombstone.loot.DelayedNBTFunction;
import ovh.corail.tombstone.loot.EnchantedEquipmentFunction;
import ovh.corail.tombstone.loot.KnowledgeRewardFunction;
import ovh.corail.tombstone.loot.PreciseEnchantFunction;
import ovh.corail.tombstone.loot.RandomInTagFunction;
import ovh.corail.tombstone.loot.RandomMagicTabletFunction;
import ovh.corail.tombstone.loot.RandomPotionFunction;
import ovh.corail.tombstone.loot.RandomScrollBuffFunction;
import ovh.corail.tombstone.loot.TriggerCatMorningFunction;

public class ModLootFunctions {

    /**
     * The codec decides how a loot table entry naming this function is decoded into a
     * TriggerCatMorningFunction; the other ten fields follow the same pattern for their own
     * classes.
     */
    public static final LootItemFunctionType<TriggerCatMorningFunction> TRIGGER_CAT_MORNING = new LootItemFunctionType<>(TriggerCatMorningFunction.CODEC);
    public static final LootItemFunctionType<CheckEnableFunction> CHECK_ENABLED = new LootItemFunctionType<>(CheckEnableFunction.CODEC);
    public static final LootItemFunctionType<DelayedNBTFunction> DELAYED_NBT_LOOT = new LootItemFunctionType<>(DelayedNBTFunction.CODEC);
    public static final LootItemFunctionType<KnowledgeRewardFunction> KNOWLEDGE_REWARD = new LootItemFunctionType<>(KnowledgeRewardFunction.CODEC);
    public static final LootItemFunctionType<PreciseEnchantFunction> PRECISE_ENCHANT = new LootItemFunctionType<>(PreciseEnchantFunction.CODEC);
    public static final LootItemFunctionType<AsGiftFunction> AS_GIFT = new LootItemFunctionType<>(AsGiftFunction.CODEC);
    public static final LootItemFunctionType<RandomScrollBuffFunction> RANDOM_SCROLL_BUFF = new LootItemFunctionType<>(RandomScrollBuffFunction.CODEC);
    public static final LootItemFunctionType<RandomInTagFunction> RANDOM_IN_TAG = new LootItemFunctionType<>(RandomInTagFunction.CODEC);
    public static final LootItemFunctionType<EnchantedEquipmentFunction> ENCHANTED_EQUIPMENT = new LootItemFunctionType<>(EnchantedEquipmentFunction.CODEC);
    public static final LootItemFunctionType<RandomPotionFunction> RANDOM_POTION = new LootItemFunctionType<>(RandomPotionFunction.CODEC);
    public static final LootItemFunctionType<RandomMagicTabletFunction> RANDOM_MAGIC_TABLET = new LootItemFunctionType<>(RandomMagicTabletFunction.CODEC);

    /**
     * RegisterEvent fires once per registry, and register calls naming a different registry are
     * ignored, so entries are only added during the loot function type pass. Each supplier returns
     * the prebuilt static field rather than a new object, which keeps the registry entry and the
     * field the same instance.
     */
    public static void onRegisterFunctions(RegisterEvent event) {
        event.register(Registries.LOOT_FUNCTION_TYPE, TriggerCatMorningFunction.RL, () -> TRIGGER_CAT_MORNING);
        event.register(Registries.LOOT_FUNCTION_TYPE, CheckEnableFunction.RL, () -> CHECK_ENABLED);
        event.register(Registries.LOOT_FUNCTION_TYPE, DelayedNBTFunction.RL, () -> DELAYED_NBT_LOOT);
        event.register(Registries.LOOT_FUNCTION_TYPE, KnowledgeRewardFunction.RL, () -> KNOWLEDGE_REWARD);
        event.register(Registries.LOOT_FUNCTION_TYPE, PreciseEnchantFunction.RL, () -> PRECISE_ENCHANT);
        event.register(Registries.LOOT_FUNCTION_TYPE, AsGiftFunction.RL, () -> AS_GIFT);
        event.register(Registries.LOOT_FUNCTION_TYPE, RandomScrollBuffFunction.RL, () -> RANDOM_SCROLL_BUFF);
        event.register(Registries.LOOT_FUNCTION_TYPE, RandomInTagFunction.RL, () -> RANDOM_IN_TAG);
        event.register(Registries.LOOT_FUNCTION_TYPE, EnchantedEquipmentFunction.RL, () -> ENCHANTED_EQUIPMENT);
        event.register(Registries.LOOT_FUNCTION_TYPE, RandomPotionFunction.RL, () -> RANDOM_POTION);
        event.register(Registries.LOOT_FUNCTION_TYPE, RandomMagicTabletFunction.RL, () -> RANDOM_MAGIC_TABLET);
    }
}
