/*
 * Adds this mod's loot to the game's loot tables and serves a few standalone loot tables of its
 * own. When a loot table loads, onLootTableLoad appends a pool to the fishing-junk,
 * cat-morning-gift and sniffer-digging tables and to every chest table in the list loaded from
 * UpdaterHandler. On the fishing-junk load it also builds the standalone tables kept in
 * CUSTOM_LOOTTABLES. Each pool is read from UpdaterHandler if a saved copy exists; otherwise it is
 * built by the builders here and saved back. Undead kills and seeker-rod rewards draw from the
 * standalone tables through getLootTable, and a data reload resets the per-tag generators and the
 * cached chest list.
 */
package ovh.corail.tombstone.helper;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.FishingHookPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetComponentsFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetPotionFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.ModTombstone;
import ovh.corail.tombstone.api.item.IDisableable;
import ovh.corail.tombstone.loot.CheckEnableFunction;
import ovh.corail.tombstone.loot.DelayedNBTFunction;
import ovh.corail.tombstone.loot.EnchantedEquipmentFunction;
import ovh.corail.tombstone.loot.RandomInTagFunction;
import ovh.corail.tombstone.loot.RandomMagicTabletFunction;
import ovh.corail.tombstone.loot.RandomPotionFunction;
import ovh.corail.tombstone.loot.RandomScrollBuffFunction;
import ovh.corail.tombstone.loot.TriggerCatMorningFunction;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModPerks;
import ovh.corail.tombstone.registry.ModPotions;
import ovh.corail.tombstone.registry.ModTriggers;

@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME)
public final class LootHelper {
	/**
	 * One RandomWeightedItem per item tag, built lazily; computeIfAbsent on a ConcurrentHashMap
	 * creates at most one generator per tag, even when calls overlap.
	 */
	private static final Map<TagKey<Item>, RandomWeightedItem> GENERATOR_BY_TAG = new ConcurrentHashMap<>();

	public static RandomWeightedItem getItemGenerator(TagKey<Item> tagKey) {
		return GENERATOR_BY_TAG.computeIfAbsent(tagKey, RandomWeightedItem::new);
	}

	/**
	 * Runs on every data reload, so each tag gets a new generator on its next request and the
	 * chest table list is read again on the next loot table load. CUSTOM_LOOTTABLES is not cleared
	 * here; its entries are replaced when the fishing-junk table loads again.
	 */
	public static void clear() {
		GENERATOR_BY_TAG.clear();
		CHEST_LOOTTABLE = null;
	}

	private static void addEntry(LootPool.Builder builder, Item item, int weight, LootItemFunction.Builder... lootItemFunctionBuilders) {
		// With quality 0, the entry's effective weight ignores the player's luck: the game
		// computes weight plus quality times luck, so luck adds nothing here. The same holds for
		// every entry built in this class.
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(item).setQuality(0).setWeight(weight);
		// CheckEnableFunction is applied before the caller's functions, so it runs first for items
		// implementing IDisableable.
		if (item instanceof IDisableable) {
			lootBuilder.apply(new CheckEnableFunction.Builder());
		}
		for (LootItemFunction.Builder b : lootItemFunctionBuilders) {
			lootBuilder.apply(b);
		}
		builder.add(lootBuilder);
	}

	private static void addPotion(LootPool.Builder builder, Holder<Potion> potionHolder, int weight) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(Items.POTION).setQuality(0).setWeight(weight);
		lootBuilder.apply(SetPotionFunction.setPotion(potionHolder));
		builder.add(lootBuilder);
	}

	private static void addRandomPotion(LootPool.Builder builder, int weight) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(Items.POTION).setQuality(0).setWeight(weight);
		lootBuilder.apply(new RandomPotionFunction.Builder());
		builder.add(lootBuilder);
	}

	private static void addEnchantedEquipment(LootPool.Builder builder, EnchantedEquipmentFunction.Type equipmentType, int randomEnchantability, int weight) {
		// The base item is a book; the stack that results depends on EnchantedEquipmentFunction,
		// which gets the equipment type, false, 50 and the caller's value.
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(Items.BOOK).setQuality(0).setWeight(weight);
		lootBuilder.apply(new EnchantedEquipmentFunction.Builder(equipmentType, false, 50, randomEnchantability));
		builder.add(lootBuilder);
	}

	private static void addRandomScrollBuff(LootPool.Builder builder, boolean isAncient, int weight) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(ModItems.strange_scroll).setQuality(0).setWeight(weight);
		lootBuilder.apply(new RandomScrollBuffFunction.Builder(isAncient));
		builder.add(lootBuilder);
	}

	private static void addRandomMagicScroll(LootPool.Builder builder, boolean isAncient, int weight) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(ModItems.magic_scroll).setQuality(0).setWeight(weight);
		lootBuilder.apply(new DelayedNBTFunction.Builder());
		if (isAncient) {
			// Only ancient scrolls get the ANCIENT component set to true; non-ancient ones are
			// left without it.
			lootBuilder.apply(SetComponentsFunction.setComponent(ModDataComponents.ANCIENT, true));
		}
		builder.add(lootBuilder);
	}

	private static void addRandomMagicTablet(LootPool.Builder builder, boolean isAncient, int weight) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(ModItems.strange_tablet).setQuality(0).setWeight(weight);
		lootBuilder.apply(new RandomMagicTabletFunction.Builder(isAncient));
		builder.add(lootBuilder);
	}

	private static void addRandomEnchantedBook(LootPool.Builder builder, int weight) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(Items.BOOK).setQuality(0).setWeight(weight);
		lootBuilder.apply(new EnchantRandomlyFunction.Builder());
		builder.add(lootBuilder);
	}

	private static void addDelayedNBTEntry(LootPool.Builder builder, Item item, int weight, LootItemFunction.Builder... lootItemFunctionBuilders) {
		final LootPoolSingletonContainer.Builder<?> lootBuilder = LootItem.lootTableItem(item).setQuality(0).setWeight(weight);
		lootBuilder.apply(new DelayedNBTFunction.Builder());
		for (LootItemFunction.Builder b : lootItemFunctionBuilders) {
			lootBuilder.apply(b);
		}
		builder.add(lootBuilder);
	}

	private static LootPool getSnifferDigging() {
		// Grave dust has weight 10 against an empty entry of 90, so each roll yields it with a 10%
		// chance.
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:sniffer_digging");
		addEntry(builder, ModItems.grave_dust, 10);
		builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(90));
		return builder.build();
	}

	private static LootPool getSeekerRodLootPool() {
		// The weights sum to exactly 100 and there is no empty entry, so each weight is a
		// percentage and every roll yields an item; for example, receptacle_of_soul comes out 15%
		// of the time.
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:seeker_rod");
		addEntry(builder, ModItems.essence_of_undeath, 5);
		addEntry(builder, ModItems.receptacle_of_soul, 15);
		addEntry(builder, ModItems.gemstone_of_familiar, 25);
		addDelayedNBTEntry(builder, ModItems.receptacle_of_familiar, 25);
		addPotion(builder, ModPotions.restoration, 10);
		addRandomScrollBuff(builder, true, 20);
		return builder.build();
	}

	public static ItemStack getSeekerRodReward(ServerLevel level, BlockPos pos, Player player) {
		final LootParams lootParams = new LootParams.Builder(level)
				.withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
				.withLuck(player.getLuck())
				.withParameter(LootContextParams.THIS_ENTITY, player)
				.create(LootContextParamSets.GIFT);
		// Only the first generated stack is kept. A golden apple is returned when the roll
		// produces nothing, which includes the case where SEEKER_ROD has not been built yet and
		// getLootTable returns LootTable.EMPTY.
		return getLootTable(UpdaterHandler.PoolType.SEEKER_ROD).getRandomItems(lootParams).stream().findFirst().orElse(new ItemStack(Items.GOLDEN_APPLE));
	}

	private static LootPool getLostTreasureLootPool() {
		// The whole pool applies only when the THIS entity of the fishing context, the hook, is in
		// open water.
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:lost_treasure")
				.when(LootItemEntityPropertyCondition.hasProperties(LootContext.EntityTarget.THIS, EntityPredicate.Builder.entity().subPredicate(FishingHookPredicate.inOpenWater(true))));
		// This is a running sum of the item weights, used to pad the pool with an empty entry up
		// to a total of 1000. The items here sum to 325, so the empty entry gets 675: a roll
		// yields any item 32.5% of the time, and lost_tablet alone 10%.
		int weight = 0;
		addEntry(builder, ModItems.essence_of_undeath, 10);
		weight += 10;
		addEntry(builder, Items.BOOK, 40, new RandomInTagFunction.Builder(ItemTags.DECORATED_POT_SHERDS));
		weight += 40;
		addEntry(builder, Items.BUNDLE, 20);
		weight += 20;
		addEntry(builder, ModItems.bag_of_seeds, 20);
		weight += 20;
		addRandomMagicTablet(builder, true, 15);
		weight += 15;
		addDelayedNBTEntry(builder, ModItems.scroll_of_knowledge, 20);
		weight += 20;
		addRandomMagicScroll(builder, false, 50);
		weight += 50;
		addEntry(builder, ModItems.gemstone_of_familiar, 10);
		weight += 10;
		addDelayedNBTEntry(builder, ModItems.voodoo_poppet, 10);
		weight += 10;
		addDelayedNBTEntry(builder, ModItems.receptacle_of_familiar, 10);
		weight += 10;
		addDelayedNBTEntry(builder, ModItems.fishing_rod_of_misadventure, 20);
		weight += 20;
		addEntry(builder, ModItems.lost_tablet, 100);
		weight += 100;
		// The guard keeps the empty weight positive; if the item weights reach 1000 or more, no
		// empty entry is added and every roll yields an item.
		if (weight < 1000) {
			builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(1000 - weight));
		}
		return builder.build();
	}

	private static LootPool getArcheologyLootPool() {
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:archeology_treasure");
		// The items sum to 560, so the empty entry gets 440 and a roll yields nothing 44% of the
		// time; the non-ancient tablet alone is 30%.
		int weight = 0;
		addEntry(builder, ModItems.essence_of_undeath, 20);
		weight += 20;
		addEntry(builder, ModItems.receptacle_of_soul, 20);
		weight += 20;
		addRandomMagicTablet(builder, false, 300);
		weight += 300;
		addRandomMagicTablet(builder, true, 150);
		weight += 150;
		addEntry(builder, ModItems.gemstone_of_familiar, 20);
		weight += 20;
		addDelayedNBTEntry(builder, ModItems.receptacle_of_familiar, 50);
		weight += 50;
		if (weight < 1000) {
			builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(1000 - weight));
		}
		return builder.build();
	}

	private static LootPool getChestTreasureLootPool() {
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:chest_treasure");
		// The items sum to 290, so the empty entry gets 710 and a chest roll yields an item 29% of
		// the time.
		int weight = 0;
		addEntry(builder, Items.BUNDLE, 20);
		weight += 20;
		addEntry(builder, ModItems.bag_of_seeds, 20);
		weight += 20;
		addRandomScrollBuff(builder, false, 100);
		weight += 100;
		addDelayedNBTEntry(builder, ModItems.scroll_of_knowledge, 20);
		weight += 20;
		addRandomMagicTablet(builder, false, 50);
		weight += 50;
		addRandomMagicScroll(builder, false, 50);
		weight += 50;
		addEntry(builder, ModItems.gemstone_of_familiar, 10);
		weight += 10;
		addDelayedNBTEntry(builder, ModItems.voodoo_poppet, 10);
		weight += 10;
		addDelayedNBTEntry(builder, ModItems.receptacle_of_familiar, 10);
		weight += 10;
		if (weight < 1000) {
			builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(1000 - weight));
		}
		return builder.build();
	}

	private static LootPool getCatMorningLootPool() {
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:cat_morning");
		addEntry(builder, ModItems.grave_dust, 100, new TriggerCatMorningFunction.Builder(), SetItemCountFunction.setCount(UniformGenerator.between(1, 3)));
		addEntry(builder, ModItems.essence_of_undeath, 1);
		addEntry(builder, Items.BUNDLE, 20);
		// The sum starts at 121 to cover the three entries above (100 + 1 + 20), which were added
		// without updating it. The final total is 161, leaving 839 empty, so grave dust (1 to 3
		// pieces, with TriggerCatMorningFunction applied) appears 10% of the time.
		int weight = 121;
		addEntry(builder, ModItems.bag_of_seeds, 20);
		weight += 20;
		addEntry(builder, ModItems.gemstone_of_familiar, 20);
		weight += 20;
		if (weight < 1000) {
			builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(1000 - weight));
		}
		return builder.build();
	}

	private static LootPool getUndeadMobLootPool() {
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:undead_mob");
		// The items sum to 155, so the empty entry gets 845; grave dust (1 or 2 pieces) drops on
		// 10% of rolls.
		int weight = 0;
		addEntry(builder, ModItems.grave_dust, 100, SetItemCountFunction.setCount(UniformGenerator.between(1, 2)));
		weight += 100;
		addEntry(builder, Items.BUNDLE, 20);
		weight += 20;
		addEntry(builder, ModItems.bag_of_seeds, 10);
		weight += 10;
		addRandomMagicScroll(builder, false, 20);
		weight += 20;
		addEntry(builder, ModItems.essence_of_undeath, 5);
		weight += 5;
		if (weight < 1000) {
			builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(1000 - weight));
		}
		return builder.build();
	}

	private static LootPool getUndeadBossLootPool() {
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:undead_boss");
		// The items sum to 540, so the empty entry gets 460 and each boss roll yields an item 54%
		// of the time.
		int weight = 0;
		addRandomMagicScroll(builder, false, 100);
		weight += 100;
		addEntry(builder, ModItems.essence_of_undeath, 20);
		weight += 20;
		addEntry(builder, ModItems.gemstone_of_familiar, 20);
		weight += 20;
		addEntry(builder, ModItems.receptacle_of_soul, 50);
		weight += 50;
		addRandomScrollBuff(builder, true, 100);
		weight += 100;
		addRandomMagicScroll(builder, true, 50);
		weight += 50;
		addDelayedNBTEntry(builder, ModItems.voodoo_poppet, 100);
		weight += 100;
		addDelayedNBTEntry(builder, ModItems.receptacle_of_familiar, 100);
		weight += 100;
		if (weight < 1000) {
			builder.add(EmptyLootItem.emptyItem().setQuality(0).setWeight(1000 - weight));
		}
		return builder.build();
	}
	private static LootPool getAbandonedGraveLootPool() {
		final LootPool.Builder builder = LootPool.lootPool().name("tombstone:abandoned_grave");
		// This pool rolls 5 to 10 times and has no empty entry. Its weights sum to 1410, so every
		// roll yields an item; enchanted armor takes 400 of 1410, about 28%.
		builder.setRolls(UniformGenerator.between(5, 10));
		addEntry(builder, ModItems.essence_of_undeath, 10);
		addDelayedNBTEntry(builder, ModItems.receptacle_of_familiar, 50);
		addRandomMagicScroll(builder, false, 200);
		addRandomMagicScroll(builder, true, 50);
		addRandomEnchantedBook(builder, 200);
		addEnchantedEquipment(builder, EnchantedEquipmentFunction.Type.WEAPON, 60, 100);
		addEnchantedEquipment(builder, EnchantedEquipmentFunction.Type.TOOL, 60, 100);
		addEnchantedEquipment(builder, EnchantedEquipmentFunction.Type.ARMOR, 60, 400);
		addRandomPotion(builder, 300);
		return builder.build();
	}

	/**
	 * Appends extra drops to the caller's collection. Undead get rolls from the UNDEAD_MOB or
	 * UNDEAD_BOSS table, and enemies may also get a seasonal item.
	 */
	public static void handleMobDrops(Collection<ItemEntity> drops, LivingEntity entity, ServerPlayer player, DamageSource damageSource) {
		// Nothing drops for a player caught by checkUnconventionalFakePlayer, for a player in
		// another dimension, or for one farther than 50 squared distance (about 7.07 blocks) from
		// the entity.
		if (EntityHelper.checkUnconventionalFakePlayer(player) || !player.level().dimension().equals(entity.level().dimension()) || entity.distanceToSqr(player) > 50.0D) {
			return;
		}
		if (EntityHelper.isUndead(entity)) {
			final LootParams.Builder builder = new LootParams.Builder(player.serverLevel())
					.withParameter(LootContextParams.ORIGIN, entity.position())
					.withLuck(player.getLuck())
					.withParameter(LootContextParams.THIS_ENTITY, entity)
					.withParameter(LootContextParams.DAMAGE_SOURCE, damageSource)
					.withOptionalParameter(LootContextParams.ATTACKING_ENTITY, damageSource.getEntity())
					.withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, damageSource.getDirectEntity())
					.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, player);
			// The same context is used for every roll below, with the killer as LAST_DAMAGE_PLAYER
			// and the attacker entities included only when the damage source has them.
			final LootParams context = builder.create(LootContextParamSets.ENTITY);

			final boolean isBoss = EntityHelper.isBoss(entity);
			final UpdaterHandler.PoolType poolType = isBoss ? UpdaterHandler.PoolType.UNDEAD_BOSS : UpdaterHandler.PoolType.UNDEAD_MOB;
			// Bosses roll 5 times and other undead once, plus one bonus roll when nextInt(100),
			// which ranges from 0 to 99, is at most the treasure_seeker level times 20. At level 0
			// the bonus chance is 1% (only 0 passes), at level 1 it is 21%, and from level 5 up it
			// always happens.
			final int rolls = (isBoss ? 5 : 1) + (Helper.RANDOM.nextInt(100) <= EntityHelper.getPerkLevelWithBonus(player, ModPerks.treasure_seeker) * 20 ? 1 : 0);
			IntStream.range(0, rolls).forEach(i -> {
				// Only the first stack of each roll is used; an empty table or an empty entry
				// gives ItemStack.EMPTY, which is skipped.
				final ItemStack stack = getLootTable(poolType).getRandomItems(context).stream().findFirst().orElse(ItemStack.EMPTY);
				if (!stack.isEmpty()) {
					// Grave dust from an undead fires its advancement trigger once per roll that
					// yields it, before the item is dropped.
					if (stack.is(ModItems.grave_dust)) {
						ModTriggers.grave_dust_from_undead.trigger(player);
					}
					drops.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), stack));
				}
			});
		}
		// Halloween takes precedence over Easter through the else-if. In either season an enemy
		// drops the seasonal item on 50 of 1000 draws, a 5% chance.
		if (TimeHelper.isDateAroundHalloween()) {
			if (EntityHelper.isEnemy(entity) && Helper.RANDOM.nextInt(1000) < 50) {
				drops.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), ModItems.lollipop.getRandomItemStack()));
			}
		} else if (TimeHelper.isDateAroundEaster() && EntityHelper.isEnemy(entity) && Helper.RANDOM.nextInt(1000) < 50) {
			drops.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), ModItems.easter_egg.getRandomItemStack()));
		}
	}

	/**
	 * Filled only when the fishing-junk table loads, and only for the five pool types created
	 * there.
	 */
	private static final Map<UpdaterHandler.PoolType, LootTable> CUSTOM_LOOTTABLES = new ConcurrentHashMap<>();
	/**
	 * Null means the list has not been read yet; onLootTableLoad loads it lazily, and clear resets
	 * it on reload.
	 */
	@Nullable
	private static UpdaterHandler.LoottableList CHEST_LOOTTABLE = null;

	public static LootTable getLootTable(UpdaterHandler.PoolType poolType) {
		// Returns LootTable.EMPTY for a type that has not been built, which makes callers receive
		// no items.
		return CUSTOM_LOOTTABLES.getOrDefault(poolType, LootTable.EMPTY);
	}

	private static void attachLootPool(UpdaterHandler.PoolType poolType, LootTable lootTable) {
		// A saved pool takes priority. When none exists, the default pool is built and saved so
		// that later loads read the saved copy.
		LootPool lootPool = UpdaterHandler.instance.loadLootPool(poolType);
		if (lootPool == null) {
			lootPool = getDefaultLootPool(poolType);
			UpdaterHandler.instance.saveLootPool(poolType, lootPool);
		}
		lootTable.addPool(lootPool);
	}

	private static LootPool getDefaultLootPool(UpdaterHandler.PoolType poolType) {
		// This switch expression must cover every PoolType constant, so adding a constant fails to
		// compile until it gets a default pool here.
		return switch (poolType) {
			case ARCHAEOLOGY -> getArcheologyLootPool();
			case LOST_TREASURE -> getLostTreasureLootPool();
			case CAT_MORNING -> getCatMorningLootPool();
			case CHEST_TREASURE -> getChestTreasureLootPool();
			case UNDEAD_MOB -> getUndeadMobLootPool();
			case UNDEAD_BOSS -> getUndeadBossLootPool();
			case SEEKER_ROD -> getSeekerRodLootPool();
			case SNIFFER_DIGGING -> getSnifferDigging();
			case ABANDONED_GRAVE -> getAbandonedGraveLootPool();
		};
	}

	/**
	 * LOWEST priority runs this after other listeners. The pools are appended to the table as
	 * those listeners leave it.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLootTableLoad(final LootTableLoadEvent event) {
		if (event.getTable() == null || event.getName() == null) {
			return;
		}

		// Loaded before the name checks, because the last branch calls contains on it and would
		// fail if it were still null.
		if (CHEST_LOOTTABLE == null) {
			CHEST_LOOTTABLE = UpdaterHandler.instance.loadChestLootTables();
		}

		// The fishing-junk load is what builds the standalone tables, so getLootTable returns
		// empty results until this table has loaded.
		if (event.getName().equals(BuiltInLootTables.FISHING_JUNK.location())) {
			// create custom loot tables
			for (UpdaterHandler.PoolType poolType : new UpdaterHandler.PoolType[]{UpdaterHandler.PoolType.ARCHAEOLOGY, UpdaterHandler.PoolType.UNDEAD_MOB, UpdaterHandler.PoolType.UNDEAD_BOSS, UpdaterHandler.PoolType.SEEKER_ROD, UpdaterHandler.PoolType.ABANDONED_GRAVE}) {
				// Each standalone table gets an id in the tombstone namespace, taken from the pool
				// type's filename, before its pool is attached.
				LootTable lootTable = LootTable.lootTable().build();
				lootTable.setLootTableId(ResourceLocation.fromNamespaceAndPath("tombstone", poolType.getFilename()));
				attachLootPool(poolType, lootTable);
				CUSTOM_LOOTTABLES.put(poolType, lootTable);
			}
			// append custom loot pool to built-in loottable
			attachLootPool(UpdaterHandler.PoolType.LOST_TREASURE, event.getTable());
			ModTombstone.LOGGER.debug("Updating LootTables");
		} else if (event.getName().equals(BuiltInLootTables.CAT_MORNING_GIFT.location())) {
			attachLootPool(UpdaterHandler.PoolType.CAT_MORNING, event.getTable());
		} else if (event.getName().equals(BuiltInLootTables.SNIFFER_DIGGING.location())) {
			attachLootPool(UpdaterHandler.PoolType.SNIFFER_DIGGING, event.getTable());
		} else if (CHEST_LOOTTABLE.contains(event.getName())) {
			attachLootPool(UpdaterHandler.PoolType.CHEST_TREASURE, event.getTable());
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onDrops(final LivingDropsEvent event) {
		// Drops are handled only on the server, for non-player entities whose last attacker was a
		// ServerPlayer; the pattern binds that player for the call below.
		if (event.getEntity() == null
				|| event.getEntity().level().isClientSide()
				|| event.getEntity().getType() == EntityType.PLAYER
				|| !(event.getEntity().lastHurtByPlayer instanceof ServerPlayer serverPlayer)) {
			return;
		}

		handleMobDrops(event.getDrops(), event.getEntity(), serverPlayer, event.getSource());
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onReloadListener(final AddReloadListenerEvent event) {
		// Runs when reload listeners are gathered, so caches built from old data are dropped
		// before the tables load again.
		clear();
	}
}
