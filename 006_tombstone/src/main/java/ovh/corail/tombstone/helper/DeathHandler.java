package ovh.corail.tombstone.helper;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.command.CommandTBReviveFamiliar;

/**
 * The graves the deaths leave, the protected entities and the familiars that died: a grave emptied
 * leaves its place and drops what it held there; a protected entity does not die but stands whole
 * at its safe location; a familiar's save is kept for its owner on the server.
 */
@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME)
public final class DeathHandler {
    public static final DeathHandler INSTANCE = new DeathHandler();

    private DeathHandler() {
    }

    /**
     * This sets air with UPDATE_ALL, so neighbours and clients are told of the change.
     */
    public void removeAndEmptyPlayerGrave(Level level, BlockPos pos) {
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // This runs only on the server; the client's death events are ignored.
        if (entity.level().isClientSide()) {
            return;
        }
        if (ProtectedEntityHandler.isActive(entity)) {
            // Cancelling the event keeps the entity alive. It then gets full health and is moved
            // to the centre of its safe block.
            event.setCanceled(true);
            entity.setHealth(entity.getMaxHealth());
            BlockPos safePos = ProtectedEntityHandler.getSafeLocation(entity).pos();
            entity.teleportTo(safePos.getX() + 0.5D, safePos.getY(), safePos.getZ() + 0.5D);
            return;
        }
        // A familiar is saved only when TamableType gives a type and an owner id, and that owner
        // is online. Otherwise getPlayer gives null, the Optional is empty, and nothing is kept.
        Optional.ofNullable(TamableType.getType(entity)).map(type -> type.getOwnerId(entity)).map(UUID.class::cast)
                .map(ownerId -> entity.getServer().getPlayerList().getPlayer(ownerId))
                .ifPresent(owner -> {
                    CompoundTag save = entity.saveWithoutId(new CompoundTag());
                    // saveWithoutId leaves out the entity type, so the id is added here to let the
                    // save build the entity again.
                    save.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
                    CommandTBReviveFamiliar.saveFamiliar(owner, save);
                });
    }
}
