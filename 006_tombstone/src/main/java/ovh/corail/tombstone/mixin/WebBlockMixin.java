/*
 * Replaces the cobweb slow-down for living entities that have the weaver walk effect. The higher
 * the effect's level, the faster they move through webs. Other entities, and living ones without
 * the effect, get the vanilla handling.
 */
package ovh.corail.tombstone.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WebBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ovh.corail.tombstone.registry.ModEffects;

@Mixin(WebBlock.class)
public class WebBlockMixin {
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void methodEntityInside(BlockState blockState, Level world, BlockPos pos, Entity entity, CallbackInfo callbackInfo) {
        if (entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            MobEffectInstance effectInstance = living.getEffect(ModEffects.weaver_walk);
            if (effectInstance != null) {
                // Amplifier 0 gives 1.1 and amplifier 4 gives 1.5 on both horizontal axes, while
                // vertical motion keeps a factor of 1.
                double multiplier = 1D + 0.1D * (effectInstance.getAmplifier() + 1);
                living.makeStuckInBlock(blockState, new Vec3(multiplier, 1D, multiplier));
                // Cancelling skips the vanilla web handling, so its own slow-down is not applied
                // on top.
                callbackInfo.cancel();
            }
        }
    }
}
