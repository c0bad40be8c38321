/*
 * Offensive spell goal that, when cast, launches a wither skull at the caster's living target from
 * a point two blocks ahead of the caster. The base goal takes its warmup, casting time, interval,
 * sound and color from the overrides below.
 */
package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class WitherSkullSpellGoal extends AbstractOffensiveSpellGoal {
    public WitherSkullSpellGoal(PathfinderMob caster) {
        super(caster);
    }

    @Override
    protected void performSpellCasting() {
        // With no target, or a dead one, nothing is spawned and the cast has no effect.
        @Nullable Entity target = caster.getTarget();
        if (target != null && target.isAlive()) {
            var view = caster.getViewVector(1F);
            // Motion runs from the spawn point set below to the target, and only the horizontal
            // view components shift that origin. For example, caster X 10, view.x 1 and target X
            // 20 give spawn X 12 and xMotion 8.
            double xMotion = target.getX() - (caster.getX() + view.x * 2);
            // Aims at the target's mid-height from half a block above the caster's mid-height, the
            // same Y that setPos uses.
            double yMotion = target.getY(0.5D) - (0.5D + caster.getY(0.5D));
            double zMotion = target.getZ() - (caster.getZ() + view.z * 2);
            var motion = new Vec3(xMotion, yMotion, zMotion);
            var witherSkull = new WitherSkull(caster.level(), caster, motion);
            witherSkull.setOwner(caster);
            witherSkull.setPos(caster.getX() + view.x * 2, caster.getY(0.5D) + 0.5D, caster.getZ() + view.z * 2);
            caster.level().addFreshEntity(witherSkull);
        }
    }

    @Override
    protected int getCastWarmupTime() {
        return 40;
    }

    @Override
    protected int getCastingTime() {
        return 60;
    }

    @Override
    protected int getCastingInterval() {
        return 400;
    }

    @Nullable
    @Override
    protected SoundEvent getSpellPrepareSound() {
        return SoundEvents.WITHER_AMBIENT;
    }

    @Override
    protected int getSpellColor() {
        return 0x706666;
    }
}
