/*
 * Hooks the dragon entity's goal setup to replace its two targeting goals with copies whose
 * filters skip players who are dragons. After registerGoals returns, the injected method removes
 * every existing goal of each kind and adds the new one at priority 5 or 6. The filters read the
 * dragon's shadowed hunger and shouldTarget members, the config's neutral-to-player switch and the
 * player's dragon state.
 */
package com.fenvonex.dsiafi.mixin;

import by.dragonsurvivalteam.dragonsurvival.common.capability.DragonStateProvider;

import com.fenvonex.iceandfire.config.IafCommonConfig;
import com.fenvonex.iceandfire.entity.EntityDragonBase;
import com.fenvonex.iceandfire.entity.ai.DragonAITarget;
import com.fenvonex.iceandfire.entity.ai.DragonAITargetNonTamed;
import com.fenvonex.iceandfire.entity.util.dragon.DragonUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo marks the target class as one that may be absent, so a missing EntityDragonBase does not
 * stop loading.
 */
@Pseudo
@Mixin(EntityDragonBase.class)
public abstract class EntityDragonBaseMixin extends TamableAnimal {
    @Shadow
    protected abstract boolean shouldTarget(Entity target);

    @Shadow
    public abstract int getHunger();

    protected EntityDragonBaseMixin(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    // Replaces the dragon's targeting goals so that players who are dragons are not attacked
    @Inject(method = "registerGoals", at = @At("RETURN"))
    private void handleTarget(CallbackInfo ci) {
        EntityDragonBase self = (EntityDragonBase) (Object) this;
        // Without this removal, the original goal would keep running beside the new one.
        this.targetSelector.removeAllGoals(g -> g instanceof DragonAITargetNonTamed);
        this.targetSelector.addGoal(5, new DragonAITargetNonTamed(self, LivingEntity.class, false, (entity) -> {
            // Players are skipped if they are in creative mode, if dragons are set neutral to
            // players, or if the player is a dragon. For any other entity, a hunger of 30 means
            // draws 0 to 30 (31 of the 100 values from nextInt) reject it for this check.
            if (entity instanceof Player player)
                return !player.isCreative() &&
                        !IafCommonConfig.INSTANCE.dragon.neutralToPlayer.getValue() &&
                        !DragonStateProvider.isDragon(player);
            else if (this.getRandom().nextInt(100) <= this.getHunger())
                return false;
            else if (entity.getType() == this.getType())
                return false;
            return DragonUtils.canHostilesTarget(entity) && DragonUtils.isAlive(entity) && this.shouldTarget(entity);
        }));
        this.targetSelector.removeAllGoals(g -> g instanceof DragonAITarget);
        this.targetSelector.addGoal(6, new DragonAITarget(self, LivingEntity.class, true, entitySelected -> {
            // Uses the same player rules as the goal above but has no hunger roll, and same-type
            // entities are rejected in the final check.
            if (entitySelected instanceof Player playerTarget && playerTarget.isCreative())
                return false;
            else if (entitySelected instanceof Player playerTarget &&
                    (IafCommonConfig.INSTANCE.dragon.neutralToPlayer.getValue() ||
                    DragonStateProvider.isDragon(playerTarget)))
                return false;
            return DragonUtils.canHostilesTarget(entitySelected) &&
                    entitySelected.getType() != this.getType() && this.shouldTarget(entitySelected) &&
                    DragonUtils.isAlive(entitySelected);
        }));
    }
}
