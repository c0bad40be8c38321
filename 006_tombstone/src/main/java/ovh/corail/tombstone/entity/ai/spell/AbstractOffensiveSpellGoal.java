/*
 * Adds a live-target check in front of the base spell rules, both when starting and during the
 * warmup. A lost or dead target ends the goal before the warmup reaches zero, so the spell never
 * fires.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * A spell cast at the caster's living target.
 */
public abstract class AbstractOffensiveSpellGoal extends SpellUseGoal {
    public AbstractOffensiveSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    protected boolean hasTarget() {
        LivingEntity target = caster.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canUse() {
        // The target check runs first, so a subclass whose super.canUse returned true can rely on
        // a non-null target.
        return hasTarget() && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return hasTarget() && super.canContinueToUse();
    }
}
