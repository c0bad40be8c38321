/*
 * Keeps the mod's loot data as files in a loottables folder under the tombstone config folder: one
 * JSON loot pool per PoolType, plus a list of chest loot tables. checkVersion writes a version
 * marker and sets hasVersionChanged. loadLootPool and saveLootPool read that flag together with
 * requireUpdate, so checkVersion has to run before them to have any effect. Before a file is
 * overwritten, the current copy can be saved beside it as a .bak file. All callers share the one
 * instance.
 */
package ovh.corail.tombstone.helper;

import com.google.common.io.Files;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;

import org.jetbrains.annotations.Nullable;

public final class UpdaterHandler {
	/**
	 * The only instance; the constructor is private.
	 */
	public static final UpdaterHandler instance = new UpdaterHandler();

	public enum PoolType {
		ARCHAEOLOGY("archaeology"),
		LOST_TREASURE("lost_treasure"),
		CAT_MORNING("cat_morning"),
		CHEST_TREASURE("chest_treasure"),
		UNDEAD_MOB("undead_mob"),
		UNDEAD_BOSS("undead_boss"),
		SEEKER_ROD("seeker_rod"),
		SNIFFER_DIGGING("sniffer_digging"),
		ABANDONED_GRAVE("abandoned_grave");

		private final String filename;

		PoolType(String filename) {
			// Lowercased with Locale.US so the file name does not change with the default locale.
			this.filename = filename.toLowerCase(Locale.US);
		}

		public String getFilename() {
			return filename;
		}
	}
	/**
	 * Stays false until checkVersion finds the marker missing, unreadable or different.
	 */
	private boolean hasVersionChanged = false;

	private UpdaterHandler() {
	}

	private boolean hasVersionChanged() {
		return hasVersionChanged;
	}

	private boolean requireUpdate(PoolType poolType) {
		return false;
	}

	/**
	 * A missing marker, a failed read or a different content all lead to rewriting the marker and
	 * setting the flag to true; only an exact match leaves it false.
	 */
	public void checkVersion() {
		File tombstoneFolder = StorageHelper.getTombstoneConfigFolder();
		//noinspection ResultOfMethodCallIgnored
		tombstoneFolder.mkdirs();
		File file = new File(tombstoneFolder, "version.info");
		if (file.exists()) {
			try {
				if ("9.3.1".equals(StorageHelper.load(file))) {
					hasVersionChanged = false;
					return;
				}
			} catch (Exception ignored) {
			}
		}
		StorageHelper.save(file, "9.3.1");
		hasVersionChanged = true;
	}

	private File getFile(PoolType poolType, boolean isBakFile) {
		File folder = new File(StorageHelper.getTombstoneConfigFolder(), "loottables");
		//noinspection ResultOfMethodCallIgnored
		folder.mkdirs();
		// For example UNDEAD_MOB gives tombstone-pool-undead_mob.json, or
		// tombstone-pool-undead_mob.bak for the backup.
		return new File(folder, String.format("%s-pool-%s.%s", "tombstone", poolType.filename, isBakFile ? "bak" : "json"));
	}

	@Nullable
	public LootPool loadLootPool(PoolType poolType) {
		// Returns null without reading the file when the pool needs an update and the version
		// changed; otherwise returns whatever StorageHelper.load gives for the JSON file.
		if (requireUpdate(poolType) && hasVersionChanged()) {
			return null;
		}
		return StorageHelper.load(LootPool.CODEC, getFile(poolType, false));
	}

	public void saveLootPool(PoolType poolType, LootPool lootPool) {
		File file = getFile(poolType, false);
		// The backup is made only when a file exists, an update is required and the version
		// changed; a failed copy is ignored and the save still happens.
		if (file.exists() && requireUpdate(poolType) && hasVersionChanged()) {
			File bakFile = getFile(poolType, true);
			try {
				Files.copy(file, bakFile);
			} catch (IOException ignored) {
			}
		}
		StorageHelper.save(LootPool.CODEC, file, lootPool, true);
	}

	public record LoottableList(List<ResourceLocation> loottables) {
		/**
		 * Reads and writes an object whose single field "loottables" holds a list of resource ids.
		 */
		public static final Codec<LoottableList> CODEC = RecordCodecBuilder.create(c -> c.group(
				ResourceLocation.CODEC.listOf().fieldOf("loottables").forGetter(LoottableList::loottables)
		).apply(c, LoottableList::new));

		/**
		 * A null id gives false instead of reaching the list lookup.
		 */
		public boolean contains(ResourceLocation rl) {
			if (rl == null) {
				return false;
			}
			return loottables().contains(rl);
		}

		public void clear() {
			loottables().clear();
		}
	}

	/**
	 * A stored list that loads is returned as is; otherwise a default is built, saved and
	 * returned.
	 */
	public LoottableList loadChestLootTables() {
		File file = getChestLootTableFile(false);
		@Nullable LoottableList result = StorageHelper.load(LoottableList.CODEC, file);
		if (result != null) {
			return result;
		}
		// The default keeps vanilla tables under "chests" and drops the spawn bonus chest and
		// every table under chests/village/.
		LoottableList list = new LoottableList(BuiltInLootTables.all().stream()
				.filter(rk -> rk != BuiltInLootTables.SPAWN_BONUS_CHEST)
				.map(ResourceKey::location)
				.filter(rl -> rl.getNamespace().equals("minecraft"))
				.filter(rl -> rl.getPath().startsWith("chests") && !rl.getPath().startsWith("chests/village/"))
				.collect(Collectors.toList()));
		saveChestLootTables(list);
		return list;
	}

	private void saveChestLootTables(LoottableList lootTables) {
		File file = getChestLootTableFile(false);
		// Unlike saveLootPool, any existing file is backed up before it is overwritten, and a
		// failed copy does not stop the save.
		if (file.exists()) {
			File bakFile = getChestLootTableFile(true);
			try {
				Files.copy(file, bakFile);
			} catch (IOException ignored) {
			}
		}
		StorageHelper.save(LoottableList.CODEC, file, lootTables, true);
	}

	private File getChestLootTableFile(boolean isBakFile) {
		File folder = new File(StorageHelper.getTombstoneConfigFolder(), "loottables");
		//noinspection ResultOfMethodCallIgnored
		folder.mkdirs();
		// Gives tombstone-table-chest_treasure.json, which "table" in the name keeps apart from
		// the chest treasure pool file.
		return new File(folder, String.format("%s-table-%s.%s", "tombstone", PoolType.CHEST_TREASURE.filename, isBakFile ? "bak" : "json"));
	}
}
