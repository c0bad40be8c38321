// Stand-in for Minecraft's BrushableBlockEntity: the item hidden in suspicious sand, rolled from its loot table when a player first brushes it and dropped when the brushing is done.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class BrushableBlockEntity extends BlockEntity {
	private int brushCount;
	private ItemStack item = ItemStack.EMPTY;
	private ResourceKey<LootTable> lootTable;
	private long lootTableSeed;

	public BrushableBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.BRUSHABLE_BLOCK, pos, state);
	}

	/** A stroke of the player's brush, on the server: the first rolls the hidden item, the tenth uncovers it (dropped above the block); true then. */
	public boolean brush(long startTick, Player player, Direction hitDirection) {
		if (!(level instanceof ServerLevel)) {
			return false;
		}
		unpackLootTable(player);
		// startTick is ignored here, so every call is a stroke with no cool-down, and the block is
		// never turned into its plain block as in Minecraft.
		if (++brushCount < 10) {
			return false;
		}
		if (!item.isEmpty()) {
			level.addFreshEntity(new ItemEntity(level, worldPosition.getX() + 0.5, worldPosition.getY() + 1.0, worldPosition.getZ() + 0.5, item));
			item = ItemStack.EMPTY;
		}
		return true;
	}

	/** The hidden item is the first stack the loot table gives; the player's criteria of that table are met and the table is used up. */
	public void unpackLootTable(Player player) {
		if (lootTable != null && level != null && !level.isClientSide() && level.getServer() != null) {
			LootTable table = level.getServer().reloadableRegistries().getLootTable(lootTable);
			if (player instanceof ServerPlayer serverPlayer) {
				CriteriaTriggers.GENERATE_LOOT.trigger(serverPlayer, lootTable);
			}
			LootParams params = new LootParams.Builder((ServerLevel) level).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition)).withLuck(player.getLuck())
					.withParameter(LootContextParams.THIS_ENTITY, player).create(LootContextParamSets.CHEST);
			// lootTableSeed is not passed here, unlike Minecraft's, so the roll does not follow
			// it.
			List<ItemStack> items = table.getRandomItems(params);
			item = items.isEmpty() ? ItemStack.EMPTY : items.get(0);
			lootTable = null;
			setChanged();
		}
	}

	public void setLootTable(ResourceKey<LootTable> lootTable, long seed) {
		this.lootTable = lootTable;
		this.lootTableSeed = seed;
	}

	public ItemStack getItem() {
		return item;
	}
}
