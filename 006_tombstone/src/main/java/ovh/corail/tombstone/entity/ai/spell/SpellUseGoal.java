package ovh.corail.tombstone.entity.ai.spell;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.SpellCasterHandler;

/**
 * A spell of a caster: once its interval is over and the caster is free, the caster starts casting
 * (its casting time and color go to the clients), and after the warmup the spell takes effect.
 */
public abstract class SpellUseGoal extends Goal {
    protected final PathfinderMob caster;
    private int spellWarmup;
    private int nextSpellTickCount;

    public SpellUseGoal(PathfinderMob caster) {
        this.caster = caster;
    }

    @Override
    public boolean canUse() {
        // nextSpellTickCount starts at 0, so the first spell is ready at once.
        return caster.isAlive() && !SpellCasterHandler.isCasting(caster) && !SpellCasterHandler.hasSpellCooldown(caster) && caster.tickCount >= nextSpellTickCount;
    }

    @Override
    public boolean canContinueToUse() {
        return caster.isAlive() && spellWarmup > 0;
    }

    @Override
    public void start() {
        spellWarmup = getCastWarmupTime();
        // The interval counts from the start of the cast, not from the effect: the next cast comes
        // 200 ticks after this start.
        nextSpellTickCount = caster.tickCount + getCastingInterval();
        SpellCasterHandler.startCasting(caster, getCastingTime(), getSpellColor());
        SoundEvent sound = getSpellPrepareSound();
        if (sound != null) {
            caster.playSound(sound, 1F, 1F);
        }
    }

    @Override
    public void tick() {
        // Takes effect exactly once, on the tick the warmup reaches 0: 20 ticks after start. If
        // the caster dies first, nothing happens, yet the interval is still spent.
        if (--spellWarmup == 0) {
            performSpellCasting();
        }
    }

    protected abstract void performSpellCasting();

    /**
     * The servants' spells warm up 20 ticks, cast 40 and come back after 200, with the evoker's sound.
     */
    protected int getCastWarmupTime() {
        return 20;
    }

    protected int getCastingTime() {
        return 40;
    }

    protected int getCastingInterval() {
        return 200;
    }

    @Nullable
    protected SoundEvent getSpellPrepareSound() {
        return SoundEvents.EVOKER_CAST_SPELL;
    }

    protected abstract int getSpellColor();
}
