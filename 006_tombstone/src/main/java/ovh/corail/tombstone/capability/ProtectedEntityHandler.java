/*
 * Flags villagers, wandering traders, iron golems, grave guardians and valid players as protected.
 * The flag is a boolean in persistent data, and tracking clients are told when it changes.
 * getSafeLocation picks where a protected entity can go: a guardian's home position, or otherwise
 * a random nearby spot in the same dimension.
 */
package ovh.corail.tombstone.capability;

import java.util.function.Function;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.network.CMessageProtection;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.registry.ModEntities;

public class ProtectedEntityHandler {
    /**
     * nextInt(101)-50 gives offsets from -50 to 50 on X and Z; for example 0 gives -50 and 100
     * gives +50. Y stays as it was.
     */
    private static final Function<LivingEntity, GlobalPos> defaultSafeLocation = entity ->
            GlobalPos.of(entity.level().dimension(), entity.blockPosition().offset(Helper.RANDOM.nextInt(101) - 50, 0, Helper.RANDOM.nextInt(101) - 50));
    private static final String PROTECTED_ENTITY = "tb_protected_entity";

    public static boolean hasCapability(Entity entity) {
        EntityType<?> entityType = entity.getType();
        return entityType == EntityType.VILLAGER || entityType == EntityType.WANDERING_TRADER
                || entityType == EntityType.IRON_GOLEM
                || entityType == ModEntities.grave_guardian
                || EntityHelper.isValidPlayer(entity);
    }

    public static boolean isActive(Entity entity) {
        // A missing key reads as false, so entities are unprotected until setActive or apply sets
        // the flag.
        return entity.getPersistentData().getBoolean(PROTECTED_ENTITY);
    }

    public static void setActive(Entity entity, boolean active) {
        entity.getPersistentData().putBoolean(PROTECTED_ENTITY, active);
    }

    public static void apply(LivingEntity entity, boolean active) {
        setActive(entity, active);
        // The flag is set on whichever side calls apply, but only the server sends the packet; a
        // call on the client changes only that client's copy.
        if (!entity.level().isClientSide()) {
            PacketHandler.sendToAllTrackingPlayers(new CMessageProtection(entity.getId(), active), entity);
        }
    }

    public static GlobalPos getSafeLocation(LivingEntity entity) {
        if (entity.getType() == ModEntities.grave_guardian) {
            // The home is a GlobalPos, so it carries its own dimension and may lie outside the
            // guardian's current level.
            return ((GraveGuardian) entity).getHomePos();
        }
        return defaultSafeLocation.apply(entity);
    }
}
