/*
 * canUse picks a target and stores it as the caster's special target through SpellCasterHandler.
 * After the base goal's warmup, performSpellCasting gives that stored target a copy of the effect.
 * The choice is the nearest living entity within 16 blocks that lacks the effect and is the
 * caster's owner or a servant of the same owner.
 */
package ovh.corail.tombstone.entity.ai.spell;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.EntityHelper;

/**
 * The caster gives the effect to its owner or to another servant of its owner within 16 blocks
 * that lacks it.
 */
public class BuffOtherSpellGoal extends SpellUseGoal {
    private final MobEffectInstance effect;

    public BuffOtherSpellGoal(PathfinderMob caster, MobEffectInstance effect) {
        super(caster);
        this.effect = effect;
    }

    @Override
    public boolean canUse() {
        if (!super.canUse()) {
            return false;
        }
        // A caster with no servant owner id gives an empty result and never buffs. The caster is
        // left out of the search, and the minimum squared distance picks the closest match.
        Optional<LivingEntity> ally = EntityHelper.getServantOwnerId(caster).flatMap(ownerId -> caster.level().getEntitiesOfClass(LivingEntity.class, caster.getBoundingBox().inflate(16D),
                        entity -> entity != caster && entity.isAlive() && !entity.hasEffect(effect.getEffect()) && (ownerId.equals(entity.getUUID()) || EntityHelper.getServantOwnerId(entity).map(ownerId::equals).orElse(false)))
                .stream().min(Comparator.comparingDouble(caster::distanceToSqr)));
        ally.ifPresent(target -> SpellCasterHandler.setSpecialTarget(caster, target));
        return ally.isPresent();
    }

    @Override
    protected void performSpellCasting() {
        // The target was chosen in canUse; a fresh copy of the template instance is applied rather
        // than the stored instance itself.
        SpellCasterHandler.getSpecialTarget(caster).ifPresent(target -> target.addEffect(new MobEffectInstance(effect)));
    }

    @Override
    protected int getSpellColor() {
        return effect.getEffect().value().getColor();
    }
}
