/*
 * The same scheme as the owner-hurt-by goal, but for the owner's own victims. Each new hit by the
 * owner, told apart by its timestamp, gives the mob that victim as its target once.
 */
package ovh.corail.tombstone.entity.ai;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * The mob targets what its owner last hurt.
 */
public abstract class OwnerHurtTargetGoal extends TargetGoal {
    /**
     * Timestamp of the owner's last hit already acted on; 0 until start first runs.
     */
    private int timestamp;

    public OwnerHurtTargetGoal(PathfinderMob mob) {
        super(mob, false);
    }

    protected abstract Optional<Player> getOwner();

    @Override
    public boolean canUse() {
        return getOwner().map(owner -> {
            LivingEntity victim = owner.getLastHurtMob();
            // A victim that is the mob itself, dead, or already handled at this timestamp does not
            // start the goal.
            return victim != null && victim != mob && victim.isAlive() && owner.getLastHurtMobTimestamp() != timestamp;
        }).orElse(false);
    }

    @Override
    public void start() {
        getOwner().ifPresent(owner -> {
            mob.setTarget(owner.getLastHurtMob());
            timestamp = owner.getLastHurtMobTimestamp();
        });
    }
}
