/*
 * Rolls small loot tables in the test namespace, each built around one of the mod's loot
 * functions. It checks the stacks they produce along with side effects on player knowledge and
 * advancement criteria. Tables are fetched by name from the server's reloadable registries and
 * rolled with chest parameters at the origin. This-entity is the player, another entity or none.
 * Some functions change the stack a table already holds, others replace it with one chosen on
 * their own; config changed during a test is restored in a finally block.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEnchantments;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTags;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

/** Each loot function of the mod, named in a loot table of the data, changes the rolled stack. */
class LootFunctionTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    /**
     * A level built on the server for the overworld key, used only as the loot context's level.
     */
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    /** The stacks of the test table, rolled the times given for the entity. */
    List<ItemStack> roll(String table, int times, Entity entity) {
        // THIS_ENTITY is optional, so a null entity leaves it unset and the table rolls without
        // one, as the knowledge check needs.
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).withOptionalParameter(LootContextParams.THIS_ENTITY, entity).create(LootContextParamSets.CHEST);
        // Each of the rolls reuses the same params, and all their stacks are concatenated in roll
        // order.
        return IntStream.range(0, times).boxed().flatMap(i -> server.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("test", table))).getRandomItems(params).stream()).toList();
    }

    ItemStack roll(String table) {
        List<ItemStack> stacks = roll(table, 1, player);
        // An empty roll maps to ItemStack.EMPTY, so callers can test isEmpty instead of hitting an
        // index error.
        return stacks.isEmpty() ? ItemStack.EMPTY : stacks.get(0);
    }

    @Test
    void theFunctionsThatKeepOrMarkTheRolledStack() {
        ItemStack gift = roll("gift");
        assertTrue(gift.is(ModItems.gift));
        // The gift's wrapped contents are a compound list under "Items"; its first entry must be
        // paper.
        CompoundTag wrapped = ModDataComponents.getCompoundTag(gift).getList("Items", CompoundTag.TAG_COMPOUND).getCompound(0);
        assertEquals("minecraft:paper", wrapped.getString("id"));

        assertTrue(roll("check_enabled").is(ModItems.bag_of_seeds));
        // Turning off the bag of seeds makes the same table roll nothing; the finally block turns
        // it back on so later tests see the default.
        SharedConfigTombstone.allowed_magic_items.allowBagOfSeeds.set(false);
        try {
            assertTrue(roll("check_enabled").isEmpty());
        } finally {
            SharedConfigTombstone.allowed_magic_items.allowBagOfSeeds.set(true);
        }

        // The delayed function still leaves an effect id on the rolled stack.
        assertTrue(roll("delayed_nbt").has(ModDataComponents.EFFECT_ID));

        // Knowledge is read before the roll: the function adds 3 and leaves the paper stack as it
        // was.
        int knowledge = PlayerKnowledgeHandler.getKnowledge(player);
        assertTrue(roll("knowledge").is(Items.PAPER));
        assertEquals(knowledge + 3, PlayerKnowledgeHandler.getKnowledge(player));
        // a table rolled with no entity, as a chest's may be, still gives its stack
        assertTrue(roll("knowledge", 1, null).get(0).is(Items.PAPER));

        // the level is kept within the enchantment's, and an unknown one leaves a book empty
        ItemStack enchanted = roll("precise");
        // Reads the sanctified level on the stack through its registry holder; orElseThrow fails
        // the test if the enchantment can't be found.
        assertEquals(1, EnchantmentHelper.getItemEnchantmentLevel(ModEnchantments.getEnchantmentHolder(ModEnchantments.sanctified, level).orElseThrow(), enchanted));
        assertTrue(roll("precise_unknown").isEmpty());

        Cat cat = EntityType.CAT.create(level);
        ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "cat");
        // A listener for the cat trigger is attached under criterion "gift", so a grant shows up
        // in the player's criteria for that advancement.
        ModTriggers.grave_dust_from_cat_morning.addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "gift"));
        roll("cat", 1, cat);
        // An untamed cat's roll grants nothing.
        assertEquals(Set.of(), player.getAdvancements().getCriteria(advancement));
        cat.tame(player);
        // Once the player tames the cat, the roll yields grave dust and grants the criterion.
        assertTrue(roll("cat", 1, cat).get(0).is(ModItems.grave_dust));
        assertEquals(Set.of("gift"), player.getAdvancements().getCriteria(advancement));
    }

    @Test
    void theFunctionsThatRollAStackOfTheirOwn() {
        // Fifty rolls give the mixed checks room to show both cases: every stack a netherite sword
        // with enchantments, some but not all soulbound.
        List<ItemStack> weapons = roll("weapon", 50, player);
        assertTrue(weapons.stream().allMatch(stack -> stack.is(Items.NETHERITE_SWORD)), weapons.toString());
        assertTrue(weapons.stream().anyMatch(stack -> stack.has(ModDataComponents.SOULBOUND)));
        assertFalse(weapons.stream().allMatch(stack -> stack.has(ModDataComponents.SOULBOUND)));
        assertTrue(weapons.stream().allMatch(stack -> stack.has(DataComponents.ENCHANTMENTS)));
        Set<Item> armor = Set.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS, Items.GOLDEN_HELMET, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS, Items.GOLDEN_BOOTS,
                Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS, Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS);
        // Twenty rolls, each a helmet, chestplate, leggings or boots in iron, gold, diamond or
        // netherite.
        assertTrue(roll("equipment", 20, player).stream().allMatch(stack -> armor.contains(stack.getItem())));

        assertTrue(roll("seeds").is(ModTags.Items.seeds));
        // The sherds table rolls nothing here.
        assertTrue(roll("sherds").isEmpty());

        ItemStack tablet = roll("tablet");
        assertTrue(tablet.is(ModTags.Items.magic_tablets));
        // A rolled tablet comes both enchanted and ancient; getOrDefault treats a missing
        // component as false.
        assertTrue(tablet.getOrDefault(ModDataComponents.ENCHANTED, false) && tablet.getOrDefault(ModDataComponents.ANCIENT, false));
        ItemStack scroll = roll("scroll");
        assertTrue(scroll.is(ModTags.Items.magic_scrolls));
        assertTrue(scroll.getOrDefault(ModDataComponents.ENCHANTED, false));
        // A rolled scroll is enchanted and carries no ANCIENT component at all, not even false.
        assertFalse(scroll.has(ModDataComponents.ANCIENT));

        List<ItemStack> potions = roll("potion", 30, player);
        // Thirty rolls must produce all three potion kinds and only those, each with potion
        // contents.
        assertEquals(Set.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION), potions.stream().map(ItemStack::getItem).collect(java.util.stream.Collectors.toSet()));
        assertTrue(potions.stream().allMatch(stack -> stack.has(DataComponents.POTION_CONTENTS)));
    }
}
