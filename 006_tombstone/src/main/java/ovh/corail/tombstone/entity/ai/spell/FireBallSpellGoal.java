package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
            SmallFireball fireball = new SmallFireball(caster.level(), caster, target.position().subtract(caster.position()));
            caster.level().addFreshEntity(fireball);
        }
    }

    @Override
    protected int getCastWarmupTime() {
        return 20;
    }

    @Override
    protected int getCastingTime() {
        return 40;
    }

    @Override
    protected int getCastingInterval() {
        return 200;
    }

    @Override
    protected SoundEvent getSpellPrepareSound() {
        return SoundEvents.EVOKER_CAST_SPELL;
    }

    @Override
    protected int getSpellColor() {
        return 0xFF3300;
    }
}
