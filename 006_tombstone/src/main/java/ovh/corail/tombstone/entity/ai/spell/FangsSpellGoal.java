/*
 * When the warmup ends, spawns one evoker fang at the target's feet, turned to the caster's yaw
 * and owned by the caster.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * The caster raises fangs under its target.
 */
public class FangsSpellGoal extends AbstractOffensiveSpellGoal {
    public FangsSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    @Override
    protected void performSpellCasting() {
        LivingEntity target = caster.getTarget();
        if (target != null && target.isAlive()) {
            // The 0 is the fang's delay before it strikes; it uses the target's position at
            // casting time, not at the start of the warmup.
            caster.level().addFreshEntity(new EvokerFangs(caster.level(), target.getX(), target.getY(), target.getZ(), caster.getYRot(), 0, caster));
        }
    }

    @Override
    protected int getSpellColor() {
        return 0x99AA88;
    }
}
