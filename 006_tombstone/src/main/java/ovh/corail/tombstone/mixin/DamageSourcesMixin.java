/*
 * Mixin into DamageSources that replaces the damage source built for arrows, tridents, player
 * attacks and mob attacks with the mod's holy source when the attacker has the sanctified
 * enchantment. Each handler runs at HEAD. When its test passes, it sets the return value, so the
 * usual source is never built; otherwise the original method runs. Priority 1031 orders this mixin
 * against others that target the same class.
 */
package ovh.corail.tombstone.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDamages;

@Mixin(value = DamageSources.class, priority = 1031)
public class DamageSourcesMixin {
    @Inject(method = "arrow", at = @At("HEAD"), cancellable = true)
    private void methodArrow(AbstractArrow arrow, @Nullable Entity shooter, CallbackInfoReturnable<DamageSource> callbackInfoReturnable) {
        // The instanceof test also rejects a null shooter, so arrows with no living shooter keep
        // the usual source.
        if (shooter instanceof LivingEntity livingEntity && Helper.hasSanctifiedEnchantment(livingEntity)) {
            callbackInfoReturnable.setReturnValue(ModDamages.sourceHoly(livingEntity));
        }
    }

    @Inject(method = "trident", at = @At("HEAD"), cancellable = true)
    private void methodTrident(Entity trident, @Nullable Entity thrower, CallbackInfoReturnable<DamageSource> callbackInfoReturnable) {
        // A null or non-living thrower fails the pattern match, leaving the trident's usual source
        // in place.
        if (thrower instanceof LivingEntity livingEntity && Helper.hasSanctifiedEnchantment(livingEntity)) {
            callbackInfoReturnable.setReturnValue(ModDamages.sourceHoly(livingEntity));
        }
    }

    @Inject(method = "playerAttack", at = @At("HEAD"), cancellable = true)
    private void methodPlayerAttack(Player player, CallbackInfoReturnable<DamageSource> callbackInfoReturnable) {
        // The player must pass isValidPlayer before the enchantment is checked.
        if (EntityHelper.isValidPlayer(player) && Helper.hasSanctifiedEnchantment(player)) {
            callbackInfoReturnable.setReturnValue(ModDamages.sourceHoly(player));
        }
    }

    @Inject(method = "mobAttack", at = @At("HEAD"), cancellable = true)
    private void methodMobAttack(LivingEntity livingEntity, CallbackInfoReturnable<DamageSource> callbackInfoReturnable) {
        // The explicit null check keeps a missing attacker from reaching hasSanctifiedEnchantment.
        if (livingEntity != null && Helper.hasSanctifiedEnchantment(livingEntity)) {
            callbackInfoReturnable.setReturnValue(ModDamages.sourceHoly(livingEntity));
        }
    }
}
