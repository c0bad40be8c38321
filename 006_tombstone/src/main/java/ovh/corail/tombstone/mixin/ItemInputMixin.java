/*
 * Mixin into command item input that post-processes each created stack: lollipops and easter eggs
 * have their colour reset, and magic scrolls get a random magic effect.
 */
package ovh.corail.tombstone.mixin;

import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ovh.corail.tombstone.registry.ModItems;

@Mixin(ItemInput.class)
public class ItemInputMixin {
    @Inject(method = "createItemStack", at = @At("RETURN"), cancellable = true)
    private void methodCreateItemStack(int count, boolean checked, CallbackInfoReturnable<ItemStack> callbackInfoReturnable) {
        // Runs at RETURN, so it sees the finished stack; at most one of the branches below
        // replaces it.
        ItemStack stack = callbackInfoReturnable.getReturnValue();
        if (stack.is(ModItems.lollipop)) {
            callbackInfoReturnable.setReturnValue(ModItems.lollipop.resetColor(stack));
        } else if (stack.is(ModItems.easter_egg)) {
            callbackInfoReturnable.setReturnValue(ModItems.easter_egg.resetColor(stack));
        } else if (stack.is(ModItems.magic_scroll)) {
            callbackInfoReturnable.setReturnValue(ModItems.magic_scroll.setRandomMagicEffect(stack));
        }
    }
}
