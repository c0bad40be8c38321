/*
 * Starts only when the target lacks the effect. After the warmup it gives the target a copy of the
 * effect, with the caster recorded as its source.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * The caster gives its target the effect the target lacks.
 */
public class CurseSpellGoal extends AbstractOffensiveSpellGoal {
    private final MobEffectInstance effect;

    public CurseSpellGoal(PathfinderMob caster, MobEffectInstance effect) {
        super(caster);
        this.effect = effect;
    }

    @Override
    public boolean canUse() {
        // super.canUse has already required a live target, so getTarget cannot be null here.
        return super.canUse() && !caster.getTarget().hasEffect(effect.getEffect());
    }

    @Override
    protected void performSpellCasting() {
        LivingEntity target = caster.getTarget();
        // Checked again because the target may change or die during the 20-tick warmup.
        if (target != null && target.isAlive()) {
            target.addEffect(new MobEffectInstance(effect), caster);
        }
    }

    @Override
    protected int getSpellColor() {
        return effect.getEffect().value().getColor();
    }
}
