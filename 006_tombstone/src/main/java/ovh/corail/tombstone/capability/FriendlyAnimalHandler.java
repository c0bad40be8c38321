/*
 * Turns a friendly animal into a companion owned by one player. The owner's UUID is stored in the
 * entity's persistent data. setAI adds goals that make the mob follow and defend that owner. Each
 * goal calls getOwner every time rather than keeping a Player, so the owner is looked up again
 * from the stored id in the entity's current level. A deferred callback then sends the owner id to
 * the clients tracking the animal.
 */
package ovh.corail.tombstone.capability;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.entity.ai.FollowOwnerGoal;
import ovh.corail.tombstone.entity.ai.OwnerHurtByTargetGoal;
import ovh.corail.tombstone.entity.ai.OwnerHurtTargetGoal;
import ovh.corail.tombstone.helper.CallbackHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.network.CMessageServant;
import ovh.corail.tombstone.network.PacketHandler;

public class FriendlyAnimalHandler {
    private static final String OWNER_ID = "tb_friendly_animal_owner_id";

    public static boolean hasCapability(Entity entity) {
        return TamableType.FRIENDLY_ANIMAL.is(entity);
    }

    public static boolean hasOwner(Entity entity) {
        return entity.getPersistentData().hasUUID(OWNER_ID);
    }

    public static Optional<UUID> getOwnerId(Entity entity) {
        return hasOwner(entity) ? Optional.of(entity.getPersistentData().getUUID(OWNER_ID)) : Optional.empty();
    }

    public static void setOwnerId(Entity entity, UUID uuid) {
        entity.getPersistentData().putUUID(OWNER_ID, uuid);
    }

    public static Optional<Player> getOwner(Entity entity) {
        // getPlayerByUUID gives null when that player is not in this level, and map turns this
        // into an empty Optional. Empty therefore means either no stored owner or an owner who is
        // not present.
        return getOwnerId(entity).map(uuid -> entity.level().getPlayerByUUID(uuid));
    }

    public static void setAI(PathfinderMob animal) {
        // Keeps the mob from despawning. The guaranteed-drop loop below makes any item it picks up
        // in any slot drop in full when it dies.
        animal.setPersistenceRequired();
        animal.setCanPickUpLoot(true);
        EntityHelper.resetAttackAction(animal);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            animal.setGuaranteedDrop(slot);
        }
        // Each goal overrides getOwner through the goal's mob field, so following and targeting
        // always use the id stored by setOwnerId.
        animal.goalSelector.addGoal(1, new FollowOwnerGoal(animal, 1.2D, 20.f, 3.f, false) {
            @Override protected Optional<Player> getOwner() { return FriendlyAnimalHandler.getOwner(mob); }
        });
        // On targetSelector the goal at priority 1 is preferred over the one at priority 2 when
        // both can run.
        animal.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(animal) {
            @Override protected Optional<Player> getOwner() { return FriendlyAnimalHandler.getOwner(mob); }
        });
        animal.targetSelector.addGoal(2, new OwnerHurtTargetGoal(animal) {
            @Override protected Optional<Player> getOwner() { return FriendlyAnimalHandler.getOwner(mob); }
        });
        // The callback runs later through CallbackHandler. If the animal has no owner id by then,
        // nothing is sent. The false flag in the message is fixed here.
        CallbackHandler.addFastCallback(() -> FriendlyAnimalHandler.getOwnerId(animal).ifPresent(ownerId ->
                PacketHandler.sendToAllTrackingPlayers(new CMessageServant(animal.getId(), ownerId, false), animal)
        ));
    }
}
