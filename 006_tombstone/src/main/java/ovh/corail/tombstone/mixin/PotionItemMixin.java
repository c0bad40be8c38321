/*
 * Applies the alchemist perk to potions: the tooltip shows durations scaled by the perk, and
 * drinking lengthens beneficial, non-instant effects for server players. The head hook of
 * finishUsingItem computes the bonus and resets the flags. The redirect wraps the effect loop to
 * scale durations and to detect earthly garden. The return hook then grants alignment points if
 * earthly garden was seen. The three fields carry state across these hooks within one call, so
 * they depend on the head, redirect, return order.
 */
package ovh.corail.tombstone.mixin;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModPerks;

@Mixin(value = PotionItem.class, priority = 31)
public abstract class PotionItemMixin {
    /**
     * Duration multiplier of 1 + 0.2 per perk level. It is 0 when the drinker is not a valid
     * server player, which turns scaling off.
     */
    private float alchemistBonus = 0F;
    private boolean isServerPlayer = false;
    /**
     * Set by the redirect and read at return; reset at head so one drink's result does not carry
     * into the next.
     */
    private boolean appliedEarthlyGarden = false;

    @Inject(method = "appendHoverText", at = @At(value = "HEAD"), cancellable = true)
    private void methodAppendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag, CallbackInfo callbackInfo) {
        // Items without potion contents keep the vanilla tooltip.
        PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
        if (potionContents != null) {
            // With no client player the vanilla tooltip runs; otherwise it is cancelled and the
            // scaled tooltip replaces it.
            ProxyHelper.getClientPlayer().ifPresent(player -> {
                float bonus = 1F + EntityHelper.getPerkLevelWithBonus(player, ModPerks.alchemist) * 0.2F;
                // Lingering potions show a quarter of the duration before the bonus applies. At
                // perk level 2 the bonus is 1.4, so a lingering potion uses 0.35.
                potionContents.addPotionTooltip(tooltip::add, (stack.is(Items.LINGERING_POTION) ? 0.25F : 1.0F) * bonus, context.tickRate());
                callbackInfo.cancel();
            });
        }
    }

    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void methodFinishUsingItemHead(@Nullable ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> callbackInfoReturnable) {
        appliedEarthlyGarden = false;
        isServerPlayer = EntityHelper.isValidServerPlayer(entity);
        alchemistBonus = isServerPlayer ? (1F + EntityHelper.getPerkLevelWithBonus((ServerPlayer) entity, ModPerks.alchemist) * 0.2F) : 0F;
    }

    @Redirect(method = "finishUsingItem", at = @At(target = "Lnet/minecraft/world/item/alchemy/PotionContents;forEachEffect(Ljava/util/function/Consumer;)V", value = "INVOKE"), require = 1)
    private void applyAlchemistPerk(PotionContents potionContents, Consumer<MobEffectInstance> originConsumer) {
        Consumer<MobEffectInstance> newConsumer = mobEffectInstance -> {
            MobEffect mobEffect = mobEffectInstance.getEffect().value();
            if (alchemistBonus > 0F && !mobEffect.isInstantenous() && !EffectHelper.isBadEffect(mobEffect)) {
                // Example: a 3600-tick effect at perk level 3 (bonus 1.6) becomes floor(5760) =
                // 5760 ticks. Harmful and instant effects keep their duration.
                EffectHelper.modifyEffectDuration(mobEffectInstance, mobInstance -> Mth.floor(mobInstance.getDuration() * alchemistBonus));
            }
            // check for earthly garden
            if (isServerPlayer && mobEffectInstance.getEffect() == ModEffects.earthly_garden) {
                appliedEarthlyGarden = true;
            }
        };
        // The wrapper runs before the vanilla consumer, so any change it makes to the instance
        // happens before vanilla applies the effect.
        potionContents.forEachEffect(newConsumer.andThen(originConsumer));
    }

    @Inject(method = "finishUsingItem", at = @At("RETURN"))
    private void methodFinishUsingItemReturn(@Nullable ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> callbackInfo) {
        // The reward is granted once per drink, even if earthly garden appears more than once in
        // the potion.
        if (isServerPlayer && appliedEarthlyGarden) {
            PlayerAlignmentHandler.rewardAlignment((ServerPlayer) entity, ConfigTombstone.alignment.pointsEarthlyGarden.get());
        }
    }
}
