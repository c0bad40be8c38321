package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
            target.igniteForSeconds(5F);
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
        return 0xFF6600;
    }
}
