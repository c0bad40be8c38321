/*
 * When the warmup ends, spawns a lightning bolt at the target's position. The bolt, not the
 * caster, deals the damage.
 */
package ovh.corail.tombstone.entity.ai.spell;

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
            // create can return null; then nothing is spawned, and the spell still counts as cast
            // for the interval.
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(caster.level());
            if (bolt != null) {
                // Placed at the target's position at casting time, not where it stood when the
                // warmup began.
                bolt.moveTo(target.position());
                caster.level().addFreshEntity(bolt);
            }
        }
    }

    @Override
    protected int getSpellColor() {
        return 0x99CCFF;
    }
}
