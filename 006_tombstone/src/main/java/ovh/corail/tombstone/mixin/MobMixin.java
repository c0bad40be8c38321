/*
 * Changes mob behaviour for servants and for targets under protective effects. Servants never burn
 * in sunlight, skip the despawn check and can be leashed, and spell-casting state is ticked after
 * each mob tick. An attempt to target an entity with ghostly shape or diversion is cancelled, and
 * any revenge, persistent anger or brain attack target aimed at that entity is cleared.
 */
package ovh.corail.tombstone.mixin;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.registry.ModEffects;

@Mixin(Mob.class)
public class MobMixin {
    @Inject(method = "isSunBurnTick", at = @At(value = "HEAD"), cancellable = true)
    private void methodIsSunBurnTick(CallbackInfoReturnable<Boolean> callbackInfo) {
        // Forcing false at the head skips the vanilla sunlight check entirely.
        if (EntityHelper.isServant((Mob) (Object) this)) {
            callbackInfo.setReturnValue(false);
        }
    }

    @Inject(method = "checkDespawn", at = @At(value = "HEAD"), cancellable = true)
    private void methodCheckDespawn(CallbackInfo callbackInfo) {
        // Cancelling at the head skips the whole despawn check for servants.
        if (EntityHelper.isServant((Mob) (Object) this)) {
            callbackInfo.cancel();
        }
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void methodTick(CallbackInfo callbackInfo) {
        Mob mob = (Mob) (Object) this;
        if (SpellCasterHandler.hasCapability(mob)) {
            // Runs after the vanilla tick, so spell state advances once per mob tick.
            SpellCasterHandler.tick(mob);
        }
    }

    @Inject(method = "canBeLeashed", at = @At(value = "HEAD"), cancellable = true)
    private void methodCanBeLeashed(CallbackInfoReturnable<Boolean> callbackInfo) {
        Mob mob = (Mob) (Object) this;
        // Already-leashed servants get the vanilla answer; unleashed servants are leashable
        // whatever the mob's own rule says.
        if (!mob.isLeashed() && EntityHelper.isServant(mob)) {
            callbackInfo.setReturnValue(true);
        }
    }

    @Inject(method = "setTarget", at = @At(value = "HEAD"), cancellable = true)
    private void methodSetTarget(@Nullable LivingEntity attackTarget, CallbackInfo ci) {
        // A null target always passes through, so clearing a target is never blocked.
        if (attackTarget != null) {
            Mob attacker = (Mob) (Object) this;
            if (attackTarget.hasEffect(ModEffects.ghostly_shape) || attackTarget.hasEffect(ModEffects.diversion)) {
                // Dropping the last attacker keeps the protected entity from staying the mob's
                // revenge source.
                if (attackTarget.equals(attacker.getLastHurtByMob())) {
                    attacker.setLastHurtByMob(null);
                }
                if (attacker instanceof NeutralMob) {
                    NeutralMob neutralMob = (NeutralMob) attacker;
                    // Anger is cleared only when its UUID matches this target, so anger at another
                    // entity is kept.
                    if (Optional.ofNullable(neutralMob.getPersistentAngerTarget()).map(uuid -> uuid.equals(attackTarget.getUUID())).orElse(false)) {
                        neutralMob.setPersistentAngerTarget(null);
                        neutralMob.setRemainingPersistentAngerTime(0);
                    }
                }
                if (attacker.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
                    attacker.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, Optional.empty());
                }
                // Cancelling leaves the mob's current target field as it was.
                ci.cancel();
            }
        }
    }
}
