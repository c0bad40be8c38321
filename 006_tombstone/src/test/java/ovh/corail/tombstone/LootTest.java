/*
 * Checks the files the mod keeps in its config folder and the loot they feed. These are the
 * version file, per-type pool files in the loottables folder, and a chest list naming which
 * vanilla chest tables get the treasure pool. Tests that write such a file construct a new
 * MinecraftServer so the files are read again. They then delete the file and reload once more in a
 * finally block, after which the default file is found written back. Drops are checked by killing
 * an entity next to the player and collecting the item entities around it; pools are checked by
 * rolling them many times.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.helper.StorageHelper;
import ovh.corail.tombstone.helper.UpdaterHandler;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTags;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

class LootTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
    /**
     * Folder the pool and chest list files are written to and deleted from.
     */
    final File loottables = new File(StorageHelper.getTombstoneConfigFolder(), "loottables");

    static Set<Item> items(Item... items) {
        // Set.of throws on a duplicate, so each list below must name an item only once.
        return Set.of(items);
    }

    List<ItemStack> roll(LootTable table, int times) {
        // The player is given as this-entity on every roll.
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).withParameter(LootContextParams.THIS_ENTITY, player).create(LootContextParamSets.CHEST);
        return IntStream.range(0, times).boxed().flatMap(i -> table.getRandomItems(params).stream()).toList();
    }

    /** Kills the entity, hit by the player from the given distance, and gives what it dropped. */
    List<ItemStack> kill(EntityType<? extends LivingEntity> type, double distance) {
        LivingEntity entity = type.create(level);
        // The entity is placed the given distance east of the player at its height, so the kill
        // range can be varied.
        entity.setPos(player.getX() + distance, player.getY(), player.getZ());
        level.addFreshEntity(entity);
        // 1000 damage credited to the player's attack is far above the health of the mobs used
        // here, so the entity dies at once.
        entity.hurt(player.damageSources().playerAttack(player), 1000F);
        // Drops are gathered in the dead entity's box grown by 1 block, then discarded so a later
        // kill at the same spot doesn't count them again.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, entity.getBoundingBox().inflate(1, 1, 1), e -> true);
        drops.forEach(ItemEntity::discard);
        return drops.stream().map(ItemEntity::getItem).toList();
    }

    void writePool(UpdaterHandler.PoolType poolType, String item) throws IOException {
        // The file is named after the pool type and holds one roll of a single item entry, so
        // every roll from it yields that item.
        Files.writeString(new File(loottables, "tombstone-pool-" + poolType.getFilename() + ".json").toPath(),
                "{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"" + item + "\"}]}");
    }

    @Test
    void theVersionFileIsWrittenOnAFirstStartAndLeftOnTheNext() throws IOException {
        File file = new File(StorageHelper.getTombstoneConfigFolder(), "version.info");
        // The file already holds the current version before any check runs.
        assertEquals("9.3.1", Files.readString(file.toPath()));
        // Setting the timestamp to 1000 lets the next check show that a file already holding the
        // current version is not rewritten.
        assertTrue(file.setLastModified(1000L));
        UpdaterHandler.instance.checkVersion();
        assertEquals(1000L, file.lastModified());
        // An older version in the file is replaced with the current one.
        Files.writeString(file.toPath(), "9.0.0");
        UpdaterHandler.instance.checkVersion();
        assertEquals("9.3.1", Files.readString(file.toPath()));
        // A deleted file is written again.
        assertTrue(file.delete());
        UpdaterHandler.instance.checkVersion();
        assertEquals("9.3.1", Files.readString(file.toPath()));
    }

    @Test
    void undeadDropsComeFromTheLocalPoolFilesAndABossRollsFiveTimes() throws IOException {
        // Both pools name one item each, so any dust or essence dropped below comes from these
        // files.
        writePool(UpdaterHandler.PoolType.UNDEAD_MOB, "tombstone:grave_dust");
        writePool(UpdaterHandler.PoolType.UNDEAD_BOSS, "tombstone:essence_of_undeath");
        try {
            // Constructing a server reloads the loot, so the new pool files take effect.
            new MinecraftServer();
            ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "undead");
            ModTriggers.grave_dust_from_undead.addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "dust"));
            // Lollipops and easter eggs are set aside; what's left must be 1 or 2 grave dust from
            // the pool, and the drop grants the "dust" criterion through the listener above.
            List<ItemStack> mobDrops = kill(EntityType.ZOMBIE, 2).stream().filter(stack -> !stack.is(ModItems.lollipop) && !stack.is(ModItems.easter_egg)).toList();
            assertTrue(mobDrops.size() == 1 || mobDrops.size() == 2, mobDrops.toString());
            assertTrue(mobDrops.stream().allMatch(stack -> stack.is(ModItems.grave_dust)));
            assertEquals(Set.of("dust"), player.getAdvancements().getCriteria(advancement));
            // Only the pool's item is kept from the wither's drops, and 5 or 6 essences are
            // accepted.
            List<ItemStack> bossDrops = kill(EntityType.WITHER, 2).stream().filter(stack -> stack.is(ModItems.essence_of_undeath)).toList();
            assertTrue(bossDrops.size() == 5 || bossDrops.size() == 6, bossDrops.toString());
            // no roll for an undead killed too far away, nor for an animal
            assertEquals(List.of(), kill(EntityType.ZOMBIE, 8).stream().filter(stack -> stack.is(ModItems.grave_dust)).toList());
            // A cat killed at the same distance drops nothing at all.
            assertEquals(List.of(), kill(EntityType.CAT, 2));
        } finally {
            // Deleting and reloading in finally keeps these pools from staying in place for other
            // tests when an assertion fails.
            Files.delete(new File(loottables, "tombstone-pool-undead_mob.json").toPath());
            Files.delete(new File(loottables, "tombstone-pool-undead_boss.json").toPath());
            new MinecraftServer();
        }
        // The reload after deletion writes the default undead mob pool file back.
        assertTrue(new File(loottables, "tombstone-pool-undead_mob.json").exists());
    }

    @Test
    void theBuiltPoolsAnswerARollWithTheirOwnItems() {
        Set<Item> archaeology = items(ModItems.essence_of_undeath, ModItems.receptacle_of_soul, ModItems.gemstone_of_familiar, ModItems.receptacle_of_familiar,
                ModItems.tablet_of_assistance, ModItems.tablet_of_cupidity, ModItems.tablet_of_guard, ModItems.tablet_of_home, ModItems.tablet_of_recall);
        // 200 rolls of the archaeology pool, each from the nine listed items, with at least one
        // both ancient and enchanted.
        List<ItemStack> found = roll(LootHelper.getLootTable(UpdaterHandler.PoolType.ARCHAEOLOGY), 200);
        assertTrue(found.stream().allMatch(stack -> archaeology.contains(stack.getItem())), found.toString());
        assertTrue(found.stream().anyMatch(stack -> stack.getOrDefault(ModDataComponents.ANCIENT, false) && stack.getOrDefault(ModDataComponents.ENCHANTED, false)));
        Set<Item> seekerRod = items(ModItems.essence_of_undeath, ModItems.receptacle_of_soul, ModItems.gemstone_of_familiar, ModItems.receptacle_of_familiar, Items.POTION, Items.GOLDEN_APPLE);
        for (int i = 0; i < 50; i++) {
            // Fifty seeker rod rewards at the origin, each from the list or a magic scroll.
            ItemStack reward = LootHelper.getSeekerRodReward(level, BlockPos.ZERO, player);
            assertTrue(seekerRod.contains(reward.getItem()) || reward.is(ModTags.Items.magic_scrolls), reward.toString());
        }
        // the chest treasure pool joins the listed chests only, the bonus chest and the village chests being left out by default
        LootTable dungeon = server.reloadableRegistries().getLootTable(BuiltInLootTables.SIMPLE_DUNGEON);
        // Pools are found by the name tombstone:chest_treasure; null means the table never got
        // that pool.
        assertNotNull(dungeon.getPool("tombstone:chest_treasure"));
        assertNull(server.reloadableRegistries().getLootTable(BuiltInLootTables.SPAWN_BONUS_CHEST).getPool("tombstone:chest_treasure"));
        assertNull(server.reloadableRegistries().getLootTable(BuiltInLootTables.VILLAGE_WEAPONSMITH).getPool("tombstone:chest_treasure"));
        Set<Item> chest = items(Items.BUNDLE, ModItems.bag_of_seeds, ModItems.strange_scroll, ModItems.scroll_of_knowledge, ModItems.magic_scroll, ModItems.gemstone_of_familiar,
                ModItems.voodoo_poppet, ModItems.receptacle_of_familiar, ModItems.tablet_of_assistance, ModItems.tablet_of_cupidity, ModItems.tablet_of_guard, ModItems.tablet_of_home, ModItems.tablet_of_recall);
        // Two hundred dungeon rolls must give something, and each item must come from the chest
        // list or be a magic scroll.
        found = roll(dungeon, 200);
        assertFalse(found.isEmpty());
        assertTrue(found.stream().allMatch(stack -> chest.contains(stack.getItem()) || stack.is(ModTags.Items.magic_scrolls)), found.toString());
    }

    @Test
    void theChestListFileNamesTheChestsThatGetTheTreasure() throws IOException {
        File list = new File(loottables, "tombstone-table-chest_treasure.json");
        // A list naming only the desert pyramid replaces the default for the next reload.
        Files.writeString(list.toPath(), "{\"loottables\": [\"minecraft:chests/desert_pyramid\"]}");
        try {
            // The rebuilt server's tables follow the file: the pyramid gains the pool and the
            // dungeon loses it.
            MinecraftServer reloaded = new MinecraftServer();
            assertNotNull(reloaded.reloadableRegistries().getLootTable(BuiltInLootTables.DESERT_PYRAMID).getPool("tombstone:chest_treasure"));
            assertNull(reloaded.reloadableRegistries().getLootTable(BuiltInLootTables.SIMPLE_DUNGEON).getPool("tombstone:chest_treasure"));
        } finally {
            // Deleting the list and reloading brings back the default, which is written anew and
            // names the simple dungeon again.
            Files.delete(list.toPath());
            new MinecraftServer();
        }
        assertTrue(Files.readString(list.toPath()).contains("minecraft:chests/simple_dungeon"));
    }
}
