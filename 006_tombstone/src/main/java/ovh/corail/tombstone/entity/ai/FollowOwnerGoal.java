/*
 * Walks a pathfinding mob to a player supplied by getOwner. canUse looks the owner up and keeps it
 * in a field that start and tick read, and stop clears that field along with the navigation.
 * Because it claims both move and look, the goal cannot start while a running goal of equal or
 * better priority holds either control.
 */
package ovh.corail.tombstone.entity.ai;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * The mob walks to its owner once it is farther than the start distance, until it is within the
 * stop distance; an owner more than 12 blocks away is joined at once.
 */
public abstract class FollowOwnerGoal extends Goal {
    private static final double TELEPORT_DISTANCE = 12D;
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    @Nullable
    private Player owner;

    public FollowOwnerGoal(PathfinderMob mob, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    protected abstract Optional<Player> getOwner();

    @Override
    public boolean canUse() {
        owner = getOwner().filter(player -> player.isAlive() && !player.isSpectator() && player.level() == mob.level()).orElse(null);
        // Distances are compared squared: a start distance of 6 needs a squared distance above 36,
        // and the mob must also have no target.
        return owner != null && mob.getTarget() == null && mob.distanceToSqr(owner) > startDistance * startDistance;
    }

    @Override
    public boolean canContinueToUse() {
        // Neither a new target nor spectator mode ends the goal here; it runs until the mob is
        // within the stop distance, unless a goal of better priority takes a control.
        return owner != null && owner.isAlive() && owner.level() == mob.level() && mob.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(owner, speedModifier);
    }

    @Override
    public void stop() {
        owner = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (owner == null) {
            return;
        }
        mob.lookAt(owner, 10F, 10F);
        // At 12 blocks or more (squared 144) the mob jumps onto the owner's spot, and the path it
        // was following is dropped; otherwise a finished path is renewed toward the owner's
        // current place.
        if (mob.distanceToSqr(owner) >= TELEPORT_DISTANCE * TELEPORT_DISTANCE) {
            mob.moveTo(owner.position());
            mob.getNavigation().stop();
        } else if (mob.getNavigation().isDone()) {
            mob.getNavigation().moveTo(owner, speedModifier);
        }
    }
}
