/*
 * Holds a casting mob in place: start halts its navigation and tick turns it toward its target if
 * it has one, while the claimed move and look controls keep lower-priority goals from walking or
 * turning it.
 */
package ovh.corail.tombstone.entity.ai.spell;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

import ovh.corail.tombstone.capability.SpellCasterHandler;

/**
 * While the caster casts, it stands still and faces its target.
 */
public class SpellCastingGoal extends Goal {
    private final PathfinderMob caster;

    public SpellCastingGoal(PathfinderMob caster) {
        this.caster = caster;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // This also ends the goal once casting stops, since canContinueToUse falls back to canUse.
        return SpellCasterHandler.isCasting(caster);
    }

    @Override
    public void start() {
        caster.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (caster.getTarget() != null) {
            caster.lookAt(caster.getTarget(), 10F, 10F);
        }
    }
}
