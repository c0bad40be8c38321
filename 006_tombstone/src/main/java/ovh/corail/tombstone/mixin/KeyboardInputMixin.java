/*
 * Recomputes the player's movement impulses after each keyboard input tick when the slow-movement
 * flag is set. The discretion effect and the shadow walker perk raise the slow factor, up to full
 * speed.
 */
package ovh.corail.tombstone.mixin;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModPerks;

@Mixin(value = KeyboardInput.class)
public abstract class KeyboardInputMixin extends Input {
    @Inject(method = "tick", at = @At(value = "RETURN"))
    private void methodTick(boolean isDiscrete, float slowFactor, CallbackInfo callbackInfo) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !isDiscrete) {
            return;
        }
        // Each discretion level adds 0.1, so amplifier 0 gives 0.1 and amplifier 2 gives 0.3; with
        // no effect it adds 0.
        float discretion = Optional.ofNullable(player.getEffect(ModEffects.discretion))
                .map(effect -> (effect.getAmplifier() + 1) * 0.1F).orElse(0F);
        float shadowWalker = EntityHelper.getPerkLevelWithBonus(player, ModPerks.shadow_walker) * 0.1F;
        // Example: a base factor of 0.3, discretion amplifier 1 (0.2) and perk level 2 (0.2) give
        // 0.7; the clamp keeps the sum at most 1, normal walking speed.
        slowFactor = Mth.clamp(slowFactor + discretion + shadowWalker, 0F, 1F);
        // Opposite keys held together cancel to zero, and the values set by vanilla are
        // overwritten rather than added to.
        forwardImpulse = (up == down ? 0.0F : (up ? 1.0F : -1.0F)) * slowFactor;
        leftImpulse = (left == right ? 0.0F : (left ? 1.0F : -1.0F)) * slowFactor;
    }
}
