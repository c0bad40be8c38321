/*
 * Mixin into the brushable block entity that, on about half of the unpack calls on the server,
 * rolls the mod's archaeology loot table instead of the block's own. The shadowed fields expose
 * the target's loot table key and the item to be revealed. When the mod's roll produces an item,
 * it stores that item, fires the generate-loot criterion and clears the key. It then cancels the
 * original unpack, so the block's own table is not rolled.
 */
package ovh.corail.tombstone.mixin;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.helper.UpdaterHandler;

@Mixin(BrushableBlockEntity.class)
public abstract class BrushableBlockEntityMixin extends BlockEntity {
    @Shadow ResourceKey<LootTable> lootTable;
    @Shadow ItemStack item;
    @Shadow long lootTableSeed;

    private BrushableBlockEntityMixin(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
        super(blockEntityType, pos, state);
    }

    /**
     * Runs at HEAD, while the loot table key is still set; an item it assigns takes the place of
     * the vanilla one, whose roll is then skipped.
     */
    @Inject(method = "unpackLootTable", at = @At("HEAD"), cancellable = true)
    private void methodUnpackLootTable(Player player, CallbackInfo callbackInfo) {
        // Requires a pending loot table, a server-side level and a server. nextBoolean then gives
        // a 50% chance of trying the mod's table at all.
        if (this.lootTable != null && this.level != null && !this.level.isClientSide() && this.level.getServer() != null && Helper.RANDOM.nextBoolean()) {
            // Parameters follow a chest context: origin at the block centre, the player's luck,
            // and the player as THIS_ENTITY.
            final LootParams lootParams = new LootParams.Builder((ServerLevel) this.level).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(this.worldPosition)).withLuck(player.getLuck()).withParameter(LootContextParams.THIS_ENTITY, player).create(LootContextParamSets.CHEST);
            // Only the first stack of the roll is kept and any others are dropped; an empty roll
            // leaves ItemStack.EMPTY.
            this.item = LootHelper.getLootTable(UpdaterHandler.PoolType.ARCHAEOLOGY).getRandomItems(lootParams).stream().findFirst().orElse(ItemStack.EMPTY);
            if (!this.item.isEmpty()) {
                if (EntityHelper.isValidServerPlayer(player)) {
                    // The criterion is reported with the block's original table key, so this must
                    // run before the key is cleared below.
                    CriteriaTriggers.GENERATE_LOOT.trigger((ServerPlayer) player, this.lootTable);
                }
                // Clearing the key marks the loot as used so later unpack calls do not roll again,
                // and setChanged flags the entity for saving.
                this.lootTable = null;
                this.setChanged();
                // The original unpack is cancelled only when an item was produced. With an empty
                // roll it still runs with its own table.
                callbackInfo.cancel();
            }
        }
    }
}
