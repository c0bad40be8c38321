/*
 * Spell goal that recolors a nearby sheep to a fixed dye while the caster has no combat target.
 * canUse picks the sheep and stores it as the caster's special target through SpellCasterHandler,
 * and performSpellCasting reads it back later, so the two must run in that order. Getting a combat
 * target ends the goal.
 */
package ovh.corail.tombstone.entity.ai.spell;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.DyeColor;

import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModTriggers;

public class WololoSpellGoal extends SpellUseGoal {
    protected final DyeColor dyeColor;
    protected final TargetingConditions wololoTargeting;

    public WololoSpellGoal(PathfinderMob caster, DyeColor dyeColor) {
        super(caster);
        this.dyeColor = dyeColor;
        // Matches only sheep within 16 blocks that are not already this goal's color, so a sheep
        // it has recolored is not picked again.
        wololoTargeting = TargetingConditions.forNonCombat()
                .range(16D)
                .selector(e -> ((Sheep) e).getColor() != this.dyeColor);
    }

    @Override
    public boolean canUse() {
        if (super.canUse() && caster.getTarget() == null) {
            // The search box reaches only 4 blocks up and down, tighter than the 16-block range of
            // the conditions.
            List<Sheep> list = caster.level().getNearbyEntities(Sheep.class, wololoTargeting, caster, caster.getBoundingBox().inflate(16D, 4D, 16D));
            if (!list.isEmpty()) {
                SpellCasterHandler.setSpecialTarget(caster, list.get(Helper.RANDOM.nextInt(list.size())));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return super.canContinueToUse() && caster.getTarget() == null;
    }

    @Override
    protected void performSpellCasting() {
        // If the stored target is gone or is not a sheep, the cast does nothing. Otherwise the
        // trigger registered for this color also fires for the caster's servant owner, when it has
        // one.
        SpellCasterHandler.getSpecialTarget(caster).filter(Sheep.class::isInstance).map(Sheep.class::cast).ifPresent(sheep -> {
            sheep.setColor(dyeColor);
            EntityHelper.getServantOwner(caster).ifPresent(owner -> ModTriggers.wololo.get(dyeColor).trigger((ServerPlayer) owner));
        });
    }

    @Override
    protected int getCastWarmupTime() {
        return 80;
    }

    @Override
    protected int getCastingTime() {
        return 100;
    }

    @Override
    protected int getCastingInterval() {
        return 400;
    }

    @Override
    protected SoundEvent getSpellPrepareSound() {
        return SoundEvents.EVOKER_PREPARE_WOLOLO;
    }

    @Override
    protected int getSpellColor() {
        return 0x308060;
    }
}
