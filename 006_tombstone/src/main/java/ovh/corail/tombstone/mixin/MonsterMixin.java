/*
 * Lets players sleep near servant monsters, or anywhere once their shadow walker perk level
 * exceeds 4. Servant monsters also get a flat walk target value of 0 instead of the monster's own
 * score.
 */
package ovh.corail.tombstone.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.registry.ModPerks;

@Mixin(Monster.class)
public class MonsterMixin {
    @Inject(method = "isPreventingPlayerRest", at = @At(value = "HEAD"), cancellable = true)
    private void methodIsPreventingPlayerRest(Player player, CallbackInfoReturnable<Boolean> callbackInfo) {
        // Perk level 5 or higher qualifies; level 4 does not.
        if (EntityHelper.getPerkLevelWithBonus(player, ModPerks.shadow_walker) > 4 || EntityHelper.isServant((Monster) (Object) this)) {
            callbackInfo.setReturnValue(false);
        }
    }

    @Inject(method = "getWalkTargetValue", at = @At(value = "HEAD"), cancellable = true)
    private void methodGetWalkTargetValue(BlockPos pPos, LevelReader level, CallbackInfoReturnable<Float> callbackInfo) {
        if (EntityHelper.isServant((Monster) (Object) this)) {
            // Every position gets the same score, so this score never makes one spot better than
            // another for a servant.
            callbackInfo.setReturnValue(0f);
        }
    }
}
