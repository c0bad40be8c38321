package ovh.corail.tombstone.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.registry.ModBlocks;

/**
 * The searchable item of the mod: it leads to a grave in a village, which gives the seeker rod's
 * loot when right-clicked with it.
 */
public class ItemSeekerRod extends ItemSearchable {

    public ItemSeekerRod() {
        super("seeker_rod", () -> true);
    }

    @Override
    protected void giveReward(ServerPlayer player, BlockPos pos) {
        // The reward goes through ItemHandlerHelper, which drops at the player what the inventory
        // cannot hold.
        ItemHandlerHelper.giveItemToPlayer(player, LootHelper.getSeekerRodReward(player.serverLevel(), pos, player));
    }

    @Override
    protected BlockEntityType<? extends BlockEntity> getTargetType() {
        return ModBlocks.tile_decorative_grave;
    }

    /**
     * The horizontal distance to the village, then to the grave once it is found; nothing before
     * a village is found or in another dimension.
     */
    @Override
    protected String getMessageToDisplay(Player player, ItemStack stack) {
        Location target = getCurrentTarget(stack);
        // The dimension is compared by its id. An origin location stands for no target yet.
        if (target.isOrigin() || !player.level().dimension().location().equals(target.dim)) {
            return "";
        }
        // The offset of 0.5 aims at the block's centre, and height is ignored. For example, a
        // target at x 10, z 20 seen from 7.5, 16.5 gives 3 and 4, so 5 blocks, with the fraction
        // cut off.
        double dx = target.x + 0.5D - player.getX();
        double dz = target.z + 0.5D - player.getZ();
        return LangKey.MESSAGE_DISTANCE.getText((int) Math.sqrt(dx * dx + dz * dz)).getString();
    }
}
