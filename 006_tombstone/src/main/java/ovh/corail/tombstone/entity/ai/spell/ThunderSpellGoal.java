package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * The caster strikes its target with lightning.
 */
public class ThunderSpellGoal extends AbstractOffensiveSpellGoal {
    public ThunderSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    @Override
    protected void performSpellCasting() {
        LivingEntity target = caster.getTarget();
        if (target != null && target.isAlive()) {
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(caster.level());
            if (bolt != null) {
                bolt.moveTo(target.position());
                caster.level().addFreshEntity(bolt);
            }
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
        return 0x99CCFF;
    }
}
