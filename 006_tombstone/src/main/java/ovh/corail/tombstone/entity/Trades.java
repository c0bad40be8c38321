/*
 * Defines four themed villager trade tables (standard, Halloween, Christmas and Easter), each
 * keyed by trade level 1 to 3 with an array of listings for that level. Every listing is a
 * TradeForItems holding suppliers for one or two requested stacks and a function for the reward.
 * Nothing is built until getOffer runs, so random ingredients and rewards are rolled again for
 * each offer generated. TradeIngredient turns a supplied stack into an ItemCost that matches only
 * item and count. getOffer then packs the costs, the reward, the use limit and the villager xp
 * into a MerchantOffer.
 */
package ovh.corail.tombstone.entity;

import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.item.ItemEasterEgg;
import ovh.corail.tombstone.item.ItemScrollBuff;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModEnchantments;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModPotions;

/**
 * Holds only static trade tables and private helper types; the tables are package-private static
 * fields built once when the class loads.
 */
public class Trades {

    /**
     * Standard table. Each TradeForItems takes the request supplier, the reward function, then max
     * uses and villager xp. For example (5, 1) allows five uses and gives the villager 1 xp per
     * trade. ImmutableMap.of fixes the keys 1, 2 and 3, and its entries are copied into a fastutil
     * int-keyed map. Optional rewards fall back through orElse: the wither skull trade pays a
     * golden apple when getRandomEnchantedScroll(false) returns empty. At level 2 the two bone
     * needle listings each impregnate the requested needle at random per offer.
     */
    static final Int2ObjectMap<VillagerTrades.ItemListing[]> TRADES = new Int2ObjectOpenHashMap<>(ImmutableMap.of(1, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(Items.BONE, 10), r -> new ItemStack(ModItems.grave_dust), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.ROTTEN_FLESH, 10), r -> new ItemStack(ModItems.grave_dust), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.GUNPOWDER, 3), r -> new ItemStack(ModItems.dust_of_vanishing), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.SNOWBALL, 3), r -> new ItemStack(ModItems.dust_of_frost), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.BUNDLE), r -> new ItemStack(ModItems.grave_dust, 3), 1, 3),
            new TradeForItems(() -> new ItemStack(Items.BLUE_ICE), r -> EffectHelper.createMagicArrows(16, ModEffects.frostbite), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.RABBIT_FOOT), r -> new ItemStack(ModItems.seeker_rod), 1, 1),
            new TradeForItems(() -> new ItemStack(Items.OCHRE_FROGLIGHT), r -> EffectHelper.createMagicArrows(16, MobEffects.DARKNESS), 5, 1)
    }, 2, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(ModBlocks.dark_marble_stairs, 20), r -> new ItemStack(ModItems.lost_tablet), 1, 5),
            new TradeForItems(() -> ModItems.bone_needle.withRandomImpregnation(new ItemStack(ModItems.bone_needle)), r -> new ItemStack(ModItems.grave_dust, 5), 1, 5),
            new TradeForItems(() -> ModItems.bone_needle.withRandomImpregnation(new ItemStack(ModItems.bone_needle)), r -> new ItemStack(ModItems.grave_dust, 5), 1, 5),
            new TradeForItems(() -> new ItemStack(Items.WITHER_SKELETON_SKULL), r -> ItemScrollBuff.SpellBuff
                    .getRandomEnchantedScroll(false).orElse(new ItemStack(Items.GOLDEN_APPLE)), 3, 5),
            new TradeForItems(() -> new ItemStack(Items.SKELETON_SKULL), r -> ModItems.magic_scroll.setRandomMagicEffect(new ItemStack(ModItems.magic_scroll)), 3, 5),
            new TradeForItems(() -> new ItemStack(Items.PEARLESCENT_FROGLIGHT), r -> EffectHelper.createMagicArrows(16, ModEffects.bait), 3, 5),
            new TradeForItems(() -> new ItemStack(Items.PHANTOM_MEMBRANE), r -> PotionContents.createItemStack(Items.POTION, ModPotions.discretion), 1, 10),
            new TradeForItems(() -> new ItemStack(ModItems.grave_dust, 10), r -> PotionContents.createItemStack(Items.POTION, ModPotions.restoration), 1, 10),
            new TradeForItems(() -> new ItemStack(Items.DIAMOND_HORSE_ARMOR), r -> new ItemStack(ModItems.gemstone_of_familiar), 1, 10)
    }, 3, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(ModBlocks.green_marble_slab, 64), r -> ModItems.tablet_of_recall.createAncient(), 1, 10),
            new TradeForItems(() -> new ItemStack(ModBlocks.blue_marble_slab, 64), r -> ModItems.tablet_of_home.createAncient(), 1, 10),
            new TradeForItems(() -> new ItemStack(Items.GHAST_TEAR, 5), r -> ItemScrollBuff.SpellBuff.getRandomEnchantedScroll(true).orElse(new ItemStack(Items.DRAGON_HEAD)), 3, 5),
            new TradeForItems(() -> new ItemStack(Items.BLAZE_POWDER, 3), r -> ModItems.magic_scroll.createAncient(), 3, 5),
            new TradeForItems(() -> new ItemStack(Items.HEART_OF_THE_SEA, 5), r -> ModItems.voodoo_poppet.createWithRandomProtections(6), 1, 10),
            new TradeForItems(() -> new ItemStack(Items.VERDANT_FROGLIGHT), r -> PotionContents.createItemStack(Items.POTION, ModPotions.earthly_garden), 1, 10),
            new TradeForItems(() -> new ItemStack(ModBlocks.carmin_marble_wall, 64), r -> new ItemStack(ModItems.essence_of_undeath), 1, 15),
            new TradeForItems(() -> new ItemStack(Items.WITHER_SKELETON_SKULL, 10), r -> new ItemStack(ModItems.receptacle_of_soul), 1, 15),
            new TradeForItems(() -> new ItemStack(Items.AXOLOTL_BUCKET), r -> {
                // The fishing rod is flagged as enchanted before setAncient, and the stack that
                // setAncient returns is the reward.
                ItemStack stack = new ItemStack(ModItems.fishing_rod_of_misadventure);
                stack.set(ModDataComponents.ENCHANTED, true);
                return ModItems.fishing_rod_of_misadventure.setAncient(stack);
            }, 1, 10),
            new TradeForItems(() -> {
                // The receptacle is the requested item here, not the reward. Its components appear
                // on the displayed cost, but the cost matches only item and count, because this
                // TradeIngredient uses the empty component predicate.
                ItemStack familiarReceptacle = new ItemStack(ModItems.receptacle_of_familiar);
                // The horse type is drawn from Helper.RANDOM rather than the villager's
                // RandomSource, so each generated offer shows one of the two types at even odds.
                familiarReceptacle.set(ModDataComponents.ENTITY_TYPE, Helper.RANDOM.nextBoolean() ? "minecraft:skeleton_horse" : "minecraft:zombie_horse");
                familiarReceptacle.set(ModDataComponents.IS_LOOT_NO_SYNC, true);
                return familiarReceptacle;
            }, r -> new ItemStack(ModItems.essence_of_undeath), 1, 20),
            new TradeForItems(() -> new ItemStack(Items.PHANTOM_MEMBRANE), r -> EffectHelper.createCursedArrows(16), 3, 10)
    }));

    /**
     * Halloween table, where lollipops are the currency. getRandomItemStack() with no argument is
     * used at level 1, and with a count at the higher levels. The scroll of knowledge xp is
     * max(100, nextInt(limit) + 1), which lies between 100 and the configured limit. With a limit
     * of 500 the result is 100 to 500, and any limit of 100 or less always gives 100. The
     * configured value must be positive, because nextInt rejects a bound of zero or less.
     */
    static final Int2ObjectMap<VillagerTrades.ItemListing[]> HALLOWEEN_TRADES = new Int2ObjectOpenHashMap<>(ImmutableMap.of(1, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(), r -> new ItemStack(ModItems.grave_dust), 5, 1),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(), r -> ItemScrollBuff.SpellBuff.getRandomEnchantedScroll(false).orElse(new ItemStack(Items.DRAGON_BREATH)), 5, 1),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(), r -> ModItems.magic_scroll.setRandomMagicEffect(new ItemStack(ModItems.magic_scroll)), 5, 1),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(), r -> ModItems.scroll_of_knowledge.createWithXp(Math.max(100, Helper.RANDOM.nextInt(ConfigTombstone.loot.maxXpLostPage.get()) + 1)), 5, 1),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(), r -> EffectHelper.createMagicArrows(16, ModEffects.frostbite), 5, 1)
    }, 2, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(5), r -> new ItemStack(ModItems.lost_tablet), 1, 5),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(5), r -> ModItems.magic_scroll.createAncient(), 1, 5),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(10), r -> ModItems.voodoo_poppet.createWithRandomProtections(3), 1, 5),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(3), r -> EffectHelper.createMagicArrows(16, ModEffects.frostbite, 2), 5, 3),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(10), r -> Helper.createEnchantedBook(r, ModEnchantments.frostbite, 1), 1, 5)
    }, 3, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(64), r -> new ItemStack(ModItems.essence_of_undeath), 1, 15),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(20), r -> ModItems.voodoo_poppet.createWithRandomProtections(6), 1, 10),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(5), r -> EffectHelper.createMagicArrows(16, ModEffects.frostbite, 4), 5, 5)
    }));

    /**
     * Christmas table. The paper plus ink sac listing is the only one that fills both cost slots;
     * it allows one use and gives the villager no xp. Its level 2 scroll of knowledge reward uses
     * the same floor-of-100 xp formula as the Halloween table.
     */
    static final Int2ObjectMap<VillagerTrades.ItemListing[]> CHRISTMAS_TRADES = new Int2ObjectOpenHashMap<>(ImmutableMap.of(1, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(Items.PAPER, 10), r -> ModItems.lollipop.getRandomItemStack(), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.BAMBOO, 10), r -> ModItems.lollipop.getRandomItemStack(), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.COAL, 10), r -> ModItems.lollipop.getRandomItemStack(), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.PAPER), () -> new ItemStack(Items.INK_SAC), r -> new ItemStack(ModItems.villager_gift), 1, 0)
    }, 2, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(Items.BUNDLE), r -> ItemScrollBuff.SpellBuff.getRandomEnchantedScroll(false).orElse(new ItemStack(Items.GOLDEN_APPLE)), 5, 3),
            new TradeForItems(() -> new ItemStack(Items.BUNDLE), r -> ModItems.magic_scroll.createAncient(), 5, 3),
            new TradeForItems(() -> ModItems.lollipop.getRandomItemStack(5), r -> ModItems.scroll_of_knowledge.createWithXp(Math.max(100, Helper.RANDOM.nextInt(ConfigTombstone.loot.maxXpLostPage.get()) + 1)), 5, 5),
            new TradeForItems(() -> new ItemStack(Items.SNOWBALL, 64), r -> new ItemStack(ModItems.gemstone_of_prayer), 1, 5)
    }, 3, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(Items.CRAFTING_TABLE, 30), r -> new ItemStack(ModItems.receptacle_of_soul), 1, 5),
            new TradeForItems(() -> new ItemStack(Items.CRAFTING_TABLE, 64), r -> Helper.createEnchantedBook(r, ModEnchantments.frostbite, 10), 1, 10),
            new TradeForItems(() -> new ItemStack(ModItems.essence_of_undeath), r -> new ItemStack(ModItems.christmas_hat), 1, 10)
    }));

    /**
     * Easter table. Because ModelColor.getRandom() sits inside the supplier or reward lambda, the
     * egg colour is chosen again each time an offer is generated, not once per table. Level 1
     * lists each egg trade twice, as separate entries in the array.
     */
    static final Int2ObjectMap<VillagerTrades.ItemListing[]> EASTER_TRADES = new Int2ObjectOpenHashMap<>(ImmutableMap.of(1, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> new ItemStack(Items.EGG, 3), r -> ItemEasterEgg.ModelColor.getRandom().asItemStack(), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.EGG, 3), r -> ItemEasterEgg.ModelColor.getRandom().asItemStack(), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.COCOA_BEANS, 2), r -> ItemEasterEgg.ModelColor.getRandom().asItemStack(), 5, 1),
            new TradeForItems(() -> new ItemStack(Items.COCOA_BEANS, 2), r -> ItemEasterEgg.ModelColor.getRandom().asItemStack(), 5, 1)
    }, 2, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(5), r -> ModItems.lollipop.getRandomItemStack(), 5, 1),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(5), r -> ModItems.lollipop.getRandomItemStack(), 5, 1),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(5), r -> ModItems.magic_scroll.setRandomMagicEffect(new ItemStack(ModItems.magic_scroll)), 5, 3),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(5), r -> ModItems.magic_scroll.setRandomMagicEffect(new ItemStack(ModItems.magic_scroll)), 5, 3),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(5), r -> ItemScrollBuff.SpellBuff.getRandomEnchantedScroll(false).orElse(new ItemStack(Items.GOLDEN_APPLE)), 5, 3),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(5), r -> ItemScrollBuff.SpellBuff.getRandomEnchantedScroll(false).orElse(new ItemStack(Items.GOLDEN_APPLE)), 5, 3)
    }, 3, new VillagerTrades.ItemListing[] {
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(30), r -> new ItemStack(ModItems.gemstone_of_prayer), 1, 10),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(30), r -> new ItemStack(ModItems.gemstone_of_familiar), 1, 10),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(30), r -> new ItemStack(ModItems.gemstone_of_merchant), 1, 10),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(30), r -> new ItemStack(ModItems.essence_of_undeath), 1, 10),
            new TradeForItems(() -> ItemEasterEgg.ModelColor.getRandom().asItemStack(30), r -> new ItemStack(ModItems.rabbit_mask), 1, 10)
    }));

    /**
     * Stores a trade recipe as deferred producers rather than fixed stacks; getOffer evaluates
     * them, so two offers made from the same listing can differ in their random parts.
     */
    private static class TradeForItems implements VillagerTrades.ItemListing {
        private final TradeIngredient requestItem1;
        /**
         * Second cost. Single-item trades hold the shared EMPTY ingredient here, which getOffer
         * then drops.
         */
        private final TradeIngredient requestItem2;
        /**
         * Receives the level's RegistryAccess when the offer is built; of all the listings, only
         * the enchanted-book rewards pass it on.
         */
        private final Function<RegistryAccess, ItemStack> rewardItem;
        /**
         * Passed unchanged as the offer's maximum number of uses.
         */
        private final int maxUses;
        /**
         * Xp granted to the villager per completed trade.
         */
        private final int villagerXp;

        /**
         * Single-ingredient form, used by every listing except the Christmas paper-and-ink trade;
         * the second slot becomes the shared EMPTY ingredient.
         */
        private TradeForItems(Supplier<ItemStack> requestItem, Function<RegistryAccess, ItemStack> rewardItem, int maxUses, int villagerXp) {
            this(new TradeIngredient(requestItem), TradeIngredient.EMPTY, rewardItem, maxUses, villagerXp);
        }

        /**
         * Two-ingredient form; both suppliers are wrapped with the empty component predicate.
         */
        private TradeForItems(Supplier<ItemStack> requestItem1, Supplier<ItemStack> requestItem2, Function<RegistryAccess, ItemStack> rewardItem, int maxUses, int villagerXp) {
            this(new TradeIngredient(requestItem1), new TradeIngredient(requestItem2), rewardItem, maxUses, villagerXp);
        }

        /**
         * Takes a prebuilt TradeIngredient, which allows a non-default component predicate on the
         * first cost.
         */
        private TradeForItems(TradeIngredient requestItem, Function<RegistryAccess, ItemStack> rewardItem, int maxUses, int villagerXp) {
            this(requestItem, TradeIngredient.EMPTY, rewardItem, maxUses, villagerXp);
        }

        /**
         * All other constructors delegate here; it stores the values as given, without validation.
         */
        private TradeForItems(TradeIngredient requestItem1, TradeIngredient requestItem2, Function<RegistryAccess, ItemStack> rewardItem, int maxUses, int villagerXp) {
            this.requestItem1 = requestItem1;
            this.requestItem2 = requestItem2;
            this.rewardItem = rewardItem;
            this.maxUses = maxUses;
            this.villagerXp = villagerXp;
        }

        @Nullable
        @Override
        public MerchantOffer getOffer(Entity entity, RandomSource randomSource) {
            // The second cost is wrapped in Optional and filtered, so an empty stack (from EMPTY)
            // yields Optional.empty and the offer shows a single cost. Arguments after the reward
            // are uses (starting at 0), maxUses, villagerXp, a price multiplier of 0F and a demand
            // of 0. The zero multiplier stops demand from changing the first cost's count.
            return new MerchantOffer(this.requestItem1.asItemCost(),
                    Optional.of(this.requestItem2.asItemCost()).filter(itemCost -> !itemCost.itemStack().isEmpty()),
                    this.rewardItem.apply(entity.level().registryAccess()),
                    0, this.maxUses, this.villagerXp, 0F, 0);
        }
    }

    /**
     * Wraps a stack supplier with the component predicate the buyer's item must satisfy; the
     * supplier is called again on every asItemCost.
     */
    private static class TradeIngredient {
        private final Supplier<ItemStack> stackSupplier;
        /**
         * Only the item, the count and this predicate decide a match; other data on the supplied
         * stack is for display only.
         */
        private final DataComponentPredicate componentPredicate;
        /**
         * Yields ItemStack.EMPTY on each call. It holds no state, so every single-ingredient
         * listing shares this one instance.
         */
        private static final TradeIngredient EMPTY = new TradeIngredient(() -> ItemStack.EMPTY);

        private TradeIngredient(Supplier<ItemStack> stackSupplier) {
            // Defaults to DataComponentPredicate.EMPTY, which accepts any components.
            this(stackSupplier, DataComponentPredicate.EMPTY);
        }

        private TradeIngredient(Supplier<ItemStack> stackSupplier, DataComponentPredicate componentPredicate) {
            this.stackSupplier = stackSupplier;
            this.componentPredicate = componentPredicate;
        }

        private ItemCost asItemCost() {
            // The supplier is called once here and the stack is reused for every ItemCost field.
            // For example, a lollipop supplier returning five of a random flavour yields a cost of
            // that item, count 5.
            ItemStack stack = this.stackSupplier.get();
            // The item's built-in registry holder and the stack's count define the match, the
            // predicate restricts components, and the stack itself is kept as the display stack.
            return new ItemCost(stack.getItem().builtInRegistryHolder(), stack.getCount(), this.componentPredicate, stack);
        }
    }
}
