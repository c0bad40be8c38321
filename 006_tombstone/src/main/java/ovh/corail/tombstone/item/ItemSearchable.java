/*
 * An item, limited to one per stack and fire-resistant, that guides its holder first to a village
 * and then to a block entity inside it, whose type a subclass chooses. On the server,
 * inventoryTick looks for a village near a random point offset from the player and stores its
 * location on the stack. Once the player is close to that location, it samples nearby chunks for a
 * matching block entity and records that block's position as the target. Using the item on exactly
 * that block gives the subclass reward and consumes the item. On the client, the tooltip shows
 * distance, and a shared static field carries the held-item message.
 */
package ovh.corail.tombstone.item;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import ovh.corail.tombstone.event.ClientEventHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.helper.WorldHelper;
import ovh.corail.tombstone.registry.ModDataComponents;

public abstract class ItemSearchable extends ItemGeneric {

    protected ItemSearchable(String name, BooleanSupplier supplierEnabled) {
        super(name, getBuilder().stacksTo(1).fireResistant(), supplierEnabled);
    }

    @Override
    protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        addItemDesc(tooltip);
        // The distance line is shown while the player is out of range, and also when there is no
        // client player at all, because of orElse(true).
        if (ProxyHelper.getClientPlayer().map(player -> !isInVillageRange(player, stack)).orElse(true)) {
            addItemDistance(tooltip, getCurrentTarget(stack));
        }
        // The usage text switches to its second variant once a block entity has been located.
        addItemUse(tooltip, isTargetFound(stack) ? "2" : "1");
        super.addTooltipInfo(stack, context, tooltip);
    }

    @Override
    public Component getName(ItemStack stack) {
        return super.getName(stack).plainCopy().setStyle(StyleType.MESSAGE_SPECIAL);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // The clicked block must equal the stored target, which is the block entity position only
        // after TARGET_FOUND is set.
        if (EntityHelper.isValidPlayer(context.getPlayer()) && isTargetFound(stack) && isInVillageRange(context.getPlayer(), stack)
                && context.getClickedPos().equals(getCurrentTarget(stack).getPos())) {
            // Only the server gives the reward and shrinks the stack, but both sides return
            // SUCCESS so the click counts as handled.
            if (!context.getPlayer().level().isClientSide()) {
                giveReward((ServerPlayer) context.getPlayer(), context.getClickedPos());
                stack.shrink(1);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (stack.is(this) && level != null && EntityHelper.isValidPlayer(entity)) {
            if (level.isClientSide()) {
                // Only the local player's selected stack writes the shared display message.
                if (isSelected && ProxyHelper.getClientPlayer().map(entity::equals).orElse(false)) {
                    ClientEventHandler.toDisplay = getMessageToDisplay((Player) entity, stack);
                }
            } else {
                ServerPlayer player = (ServerPlayer) entity;
                // An origin location means no village has been stored yet.
                if (getCurrentTarget(stack).isOrigin()) {
                    // Works with the 1200-tick value written below when a search finds nothing.
                    if (ModDataComponents.hasTimer(TimeHelper.worldTicks(player.level()), stack, ModDataComponents.COOLDOWN_TIME_NO_SYNC, 1200)) {
                        return;
                    }
                    // search around a random offset: 200 to 600 blocks on one axis, up to 500 on the other
                    int d1 = (Helper.RANDOM.nextBoolean() ? -400 : 400) + Helper.RANDOM.nextInt(400 + 1) - 200;
                    int d2 = Helper.RANDOM.nextInt(1000 + 1) - 500;
                    // Picks which of x or z gets the 200 to 600 offset, so the search point lies
                    // away from the player on one axis.
                    boolean inverse = Helper.RANDOM.nextBoolean();
                    assert player.getServer() != null;
                    // Always searches the overworld, whatever dimension the player is in.
                    Location loc = WorldHelper.findNearestVillage(player.getServer().overworld(), player.blockPosition().offset(inverse ? d2 : d1, 0, inverse ? d1 : d2));
                    if (loc.isOrigin()) {
                        stack.set(ModDataComponents.COOLDOWN_TIME_NO_SYNC, TimeHelper.worldTicks(player.level()) + 1200L);
                    } else {
                        ModDataComponents.setLocation(stack, loc);
                    }
                } else if (!isTargetFound(stack) && isInVillageRange(player, stack) && Helper.RANDOM.nextInt(10) == 0) {
                    BlockPos playerPos = player.blockPosition();
                    // Picks one chunk from the 3x3 area around the player's chunk, since each
                    // coordinate is shifted by -1, 0 or 1, then one random block entity of the
                    // target type within it.
                    Helper.getRandomInList(player.level().getChunk(SectionPos.blockToSectionCoord(playerPos.getX()) + Helper.RANDOM.nextInt(3) - 1, SectionPos.blockToSectionCoord(playerPos.getZ()) + Helper.RANDOM.nextInt(3) - 1).getBlockEntities().entrySet()
                            .stream()
                            .filter(entry -> getTargetType().equals(entry.getValue().getType()))
                            .map(Map.Entry::getKey)
                            .collect(Collectors.toList())
                    ).ifPresent(pos -> {
                        // Replaces the village location with the block position, so later range
                        // checks centre on that block.
                        stack.set(ModDataComponents.TARGET_FOUND, true);
                        ModDataComponents.setLocation(stack, new Location(pos, player.level()));
                    });
                }
            }
        }
    }

    public boolean isTargetFound(ItemStack stack) {
        // Stacks without the component count as not found.
        return stack.getOrDefault(ModDataComponents.TARGET_FOUND, false);
    }

    public Location getCurrentTarget(ItemStack stack) {
        return ModDataComponents.getLocation(stack);
    }

    /**
     * Horizontal only, measured from the block centre. Example: target x=100 with the player at
     * x=120.5 and the same z gives dx=-20, and 400 < 900, so the player is in range.
     */
    public boolean isInVillageRange(Player player, ItemStack stack) {
        if (!player.level().dimension().equals(Level.OVERWORLD)) {
            return false;
        }
        Location targetLocation = getCurrentTarget(stack);
        if (targetLocation.isOrigin()) {
            return false;
        }
        double dx = targetLocation.x + 0.5 - player.getX();
        double dz = targetLocation.z + 0.5 - player.getZ();
        return dx * dx + dz * dz < 30 * 30;
    }

    /**
     * Called on the server only, with the clicked target position.
     */
    protected abstract void giveReward(ServerPlayer player, BlockPos pos);

    /**
     * Matched by equality against each sampled block entity's type.
     */
    protected abstract BlockEntityType<? extends BlockEntity> getTargetType();

    /**
     * Called every client tick while the item is selected.
     */
    protected abstract String getMessageToDisplay(Player player, ItemStack stack);
}
