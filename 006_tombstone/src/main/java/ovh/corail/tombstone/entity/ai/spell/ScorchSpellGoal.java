/*
 * When the warmup ends, sets a still-living target on fire for 5 seconds.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * The caster sets its target on fire for 5 seconds.
 */
public class ScorchSpellGoal extends AbstractOffensiveSpellGoal {
    public ScorchSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    @Override
    protected void performSpellCasting() {
        LivingEntity target = caster.getTarget();
        if (target != null && target.isAlive()) {
            // Checked again because the target may die or change during the warmup.
            target.igniteForSeconds(5F);
        }
    }

    @Override
    protected int getSpellColor() {
        return 0xFF6600;
    }
}
