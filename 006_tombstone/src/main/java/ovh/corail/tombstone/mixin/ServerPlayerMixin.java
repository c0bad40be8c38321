/*
 * Turns a refused interaction check into an allowed one when the block is a grave, so a server
 * player may use a grave where vanilla would refuse, such as under spawn protection.
 */
package ovh.corail.tombstone.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.registry.ModBlocks;

@Mixin(value = ServerPlayer.class, priority = 1031)
public abstract class ServerPlayerMixin {
    @Inject(method = "mayInteract", at = @At("RETURN"), cancellable = true)
    private void methodMayInteract(Level level, BlockPos pos, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        // Only a false result is changed; an allowed interaction passes through untouched.
        if (!callbackInfoReturnable.getReturnValue() && ModBlocks.isAnyGrave(level.getBlockState(pos).getBlock())) {
            callbackInfoReturnable.setReturnValue(true);
        }
    }
}
