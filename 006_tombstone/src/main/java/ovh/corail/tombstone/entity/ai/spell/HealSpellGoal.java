/*
 * canUse prefers the caster itself when it is below half health. Otherwise it takes its servant
 * owner, if within 16 blocks (256 squared) and also below half. The choice is stored as the
 * special target, and after the warmup that target gains 6 health.
 */
package ovh.corail.tombstone.entity.ai.spell;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.EntityHelper;

/**
 * The caster heals by 6 points itself or its owner within 16 blocks, whichever has less than half
 * of its health.
 */
public class HealSpellGoal extends SpellUseGoal {
    public HealSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    private static boolean isHurt(LivingEntity entity) {
        // Strictly below half: with a max of 20, health 9.5 qualifies and exactly 10 does not.
        return entity.isAlive() && entity.getHealth() < entity.getMaxHealth() / 2F;
    }

    @Override
    public boolean canUse() {
        if (!super.canUse()) {
            return false;
        }
        // The caster is tested first, so a hurt caster heals itself even when its owner is in a
        // worse state.
        Optional<LivingEntity> hurt = isHurt(caster) ? Optional.of(caster) : EntityHelper.getServantOwner(caster).filter(owner -> caster.distanceToSqr(owner) <= 256D && isHurt(owner)).map(LivingEntity.class::cast);
        hurt.ifPresent(target -> SpellCasterHandler.setSpecialTarget(caster, target));
        return hurt.isPresent();
    }

    @Override
    protected void performSpellCasting() {
        SpellCasterHandler.getSpecialTarget(caster).ifPresent(target -> target.heal(6F));
    }

    @Override
    protected int getSpellColor() {
        return 0xF82423;
    }
}
