/*
 * Starts only when the caster lacks the effect, and after the warmup gives the caster a copy of
 * it.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.PathfinderMob;

/**
 * The caster gives itself the effect it lacks.
 */
public class SelfBuffSpellGoal extends SpellUseGoal {
    private final MobEffectInstance effect;

    public SelfBuffSpellGoal(PathfinderMob caster, MobEffectInstance effect) {
        super(caster);
        this.effect = effect;
    }

    @Override
    public boolean canUse() {
        // Having the effect blocks the spell, so it is not cast again until the effect wears off.
        return !caster.hasEffect(effect.getEffect()) && super.canUse();
    }

    @Override
    protected void performSpellCasting() {
        // Applies a copy, so the stored instance keeps its full duration for later casts.
        caster.addEffect(new MobEffectInstance(effect));
    }

    @Override
    protected int getSpellColor() {
        return effect.getEffect().value().getColor();
    }
}
