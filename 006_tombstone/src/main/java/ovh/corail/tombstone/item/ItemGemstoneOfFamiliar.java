/*
 * Turns the player's last saved familiar record into a receptacle item and tries to revive the pet
 * from it at the player's block position, then reports the outcome in chat. Everything depends on
 * CommandTBReviveFamiliar.getLastSave returning a tag; without one nothing is revived and
 * doEffects returns false.
 */
package ovh.corail.tombstone.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.command.CommandTBReviveFamiliar;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

public class ItemGemstoneOfFamiliar extends ItemCastableMagic {

    public ItemGemstoneOfFamiliar() {
        // The config getter is passed as a method reference, so the allowance is read each time it
        // is needed rather than fixed once at construction.
        super("gemstone_of_familiar", ItemCastableMagic.getBuilder().stacksTo(64).fireResistant(), SharedConfigTombstone.allowed_magic_items.allowGemstoneOfFamiliar::get);
        withDefaultInfo();
    }

    @Override
    protected boolean doEffects(ServerLevel serverLevel, ServerPlayer player, ItemStack itemStack, @Nullable LivingEntity target) {
        @Nullable final CompoundTag nbtFamiliar = CommandTBReviveFamiliar.getLastSave(serverLevel.getServer(), player);
        if (nbtFamiliar != null) {
            // This receptacle stack is built here only to carry the saved tag, under the key
            // dead_pet, into the revive call.
            final ItemStack heart = new ItemStack(ModItems.receptacle_of_familiar);
            ModDataComponents.getCompoundTag(heart).put("dead_pet", nbtFamiliar);
            final LangKey message;
            final Style style;
            // doEffects returns true whenever a saved familiar exists, even when revive fails;
            // only the message key and style differ between the two outcomes.
            if (ModItems.receptacle_of_familiar.revive(player, player.blockPosition(), heart, true)) {
                message = LangKey.MESSAGE_BRING_BACK_TO_LIFE;
                style = StyleType.MESSAGE_SPELL;
            } else {
                message = LangKey.MESSAGE_CANT_REVIVE_FAMILIAR;
                style = StyleType.COLOR_OFF;
            }
            message.sendMessage(player, style, LangKey.MESSAGE_YOUR_FAMILIAR.getText());
            return true;
        } else {
            LangKey.NO_FAMILIAR_TO_REVIVE.sendMessage(player, StyleType.COLOR_OFF);
        }
        return false;
    }

    @Override
    public boolean isFoil(ItemStack itemStack) {
        return true;
    }
}
