/*
 * When the warmup ends, launches a small fireball owned by the caster toward where the target
 * stands at that moment.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * The caster shoots a fireball at its target.
 */
public class FireBallSpellGoal extends AbstractOffensiveSpellGoal {
    public FireBallSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    @Override
    protected void performSpellCasting() {
        LivingEntity target = caster.getTarget();
        if (target != null && target.isAlive()) {
            // The direction is the vector from the caster's position to the target's position,
            // both at their feet.
            SmallFireball fireball = new SmallFireball(caster.level(), caster, target.position().subtract(caster.position()));
            caster.level().addFreshEntity(fireball);
        }
    }

    @Override
    protected int getSpellColor() {
        return 0xFF3300;
    }
}
