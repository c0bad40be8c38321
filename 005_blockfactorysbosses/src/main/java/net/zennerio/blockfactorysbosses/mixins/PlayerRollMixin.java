package net.zennerio.blockfactorysbosses.mixins;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerModel.class)
public abstract class PlayerRollMixin<T extends LivingEntity> {
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void onSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        if (!isRolling(player)) return;
        PlayerModel model = (PlayerModel)(Object)this;
        // ROLL_ANIMTIME from 90 to 100 maps to a blend factor from 0 to 1; for example 95 gives
        // (95 - 90) / 10 = 0.5.
        float roll = ((float)(player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)).getBaseValue() - 90) / 10f;
        float angleleg = 0;
        float anglearm = 0;
        float anglehead = 0;

        // Legs
        model.rightLeg.xRot = setupAngle(roll, model.rightLeg.xRot, 0);
        // The overlay layers hold the angle setupAnim copied from their limb, so blending that
        // angle keeps pants, sleeves and hat at the same angle as the limb they cover.
        model.rightPants.xRot = setupAngle(roll, model.rightPants.xRot, 0);
        model.leftLeg.xRot = setupAngle(roll, model.leftLeg.xRot, 0);
        model.leftPants.xRot = setupAngle(roll, model.leftPants.xRot, 0);

        // Arms
        model.rightArm.xRot = setupAngle(roll, model.rightArm.xRot, 1);
        model.rightSleeve.xRot = setupAngle(roll, model.rightSleeve.xRot, 1);
        model.leftArm.xRot = setupAngle(roll, model.leftArm.xRot, 1);
        model.leftSleeve.xRot = setupAngle(roll, model.leftSleeve.xRot, 1);

        // Head
        model.head.xRot = setupAngle(roll, model.head.xRot, 2);
        model.hat.xRot = setupAngle(roll, model.hat.xRot, 2);
    }
    /**
     * Linear blend between the vanilla angle and a fixed roll pose; at roll 0.5 a leg at 0 becomes
     * 0.5 * -2.27 = -1.135.
     */
    private float setupAngle(float roll, float angle, int type) { // (percent between 0(not rolled)-1(rolled), current worn angle, partID(0 = leg, 1 = arm, 2 = head))
        if (type == 0)
            return (1 - roll) * angle + roll * (-2.27f); // Leg angle while performing dodge roll
        else if (type == 1)
            return (1 - roll) * angle + roll * (-0.64f);  // Arm angle while performing dodge roll
        else if (type == 2)
            return (1 - roll) * angle + roll * 0.69f;     // Head angle while performing dodge roll
        else
            return 0;
    }
    private boolean isRolling(Player player) {
        // Only the 90 to 100 range counts as rolling, which keeps the blend factor within 0 to 1.
        return (player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)).getBaseValue() >= 90 && (player.getAttribute(BlockFactorysBossesModAttributes.ROLL_ANIMTIME)).getBaseValue() <= 100;
    }
}
