/*
 * Mixin into Item.getName that renames tipped arrows carrying the enchanted-arrow flag according
 * to their custom effects. Two or more effects give the cursed arrow name. Exactly one gives an
 * "arrow of" name built from that effect, with a potency suffix when amplified. Unflagged arrows,
 * or flagged ones with no custom effects, keep the usual name.
 */
package ovh.corail.tombstone.mixin;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.registry.ModDataComponents;

@Mixin(value = Item.class, priority = 1031)
public abstract class ItemMixin {
    @Inject(method = "getName(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/network/chat/Component;", at = @At(value = "HEAD"), cancellable = true)
    private void methodGetName(ItemStack stack, CallbackInfoReturnable<Component> callbackInfoReturnable) {
        if (stack.is(Items.TIPPED_ARROW) && stack.getOrDefault(ModDataComponents.ENCHANTED_ARROW, false)) {
            // Only custom effects are counted, not the base potion, and a missing component is
            // read as empty contents.
            final List<MobEffectInstance> effectInstances = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).customEffects();
            if (effectInstances.size() > 1) {
                callbackInfoReturnable.setReturnValue(Component.translatable("tombstone.item.cursed_arrow"));
            } else if (!effectInstances.isEmpty()) {
                MobEffectInstance effectInstance = effectInstances.get(0);
                int amplifier = effectInstance.getAmplifier();
                Component fullname = effectInstance.getEffect().value().getDisplayName();
                // Amplifiers start at zero, so amplifier 1 becomes getPotency(2) while amplifier 0
                // gets no suffix.
                if (amplifier > 0) {
                    // copy() gives a mutable component, so appending does not change the effect's
                    // own display name.
                    fullname = fullname.copy().append(" " + EffectHelper.getPotency(effectInstance.getAmplifier() + 1));
                }
                callbackInfoReturnable.setReturnValue(Component.translatable("tombstone.item.arrow_of", fullname));
            }
        }
    }
}
