/*
 * Sends a mob with no target back toward a home read through a supplied function, and hands a home
 * in another dimension to the reset callback instead. Only the move control is claimed, and the
 * home is read again in start.
 */
package ovh.corail.tombstone.entity.ai;

import java.util.EnumSet;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * An idle mob farther than 16 blocks from its home walks back to it; a home in another dimension
 * is found again.
 */
public class StayNearHome<T extends PathfinderMob> extends Goal {
    private static final double HOME_RANGE = 16D;
    private final T mob;
    private final Function<T, GlobalPos> home;
    private final Consumer<T> resetHome;
    private final double speedModifier;

    public StayNearHome(T mob, Function<T, GlobalPos> home, Consumer<T> resetHome, double speedModifier) {
        this.mob = mob;
        this.home = home;
        this.resetHome = resetHome;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null) {
            return false;
        }
        GlobalPos homePos = home.apply(mob);
        if (!homePos.dimension().equals(mob.level().dimension())) {
            // The goal does not start on this check; the next canUse reads whatever home the
            // callback left.
            resetHome.accept(mob);
            return false;
        }
        // Squared block distance must exceed 256, so a mob 17 blocks away starts the walk and one
        // 16 blocks away does not.
        return mob.blockPosition().distSqr(homePos.pos()) > HOME_RANGE * HOME_RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        // Distance is not rechecked: the walk lasts until the path ends or a target appears.
        return mob.getTarget() == null && !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        GlobalPos homePos = home.apply(mob);
        // The half-block offsets aim at the block's centre.
        mob.getNavigation().moveTo(homePos.pos().getX() + 0.5D, homePos.pos().getY(), homePos.pos().getZ() + 0.5D, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
