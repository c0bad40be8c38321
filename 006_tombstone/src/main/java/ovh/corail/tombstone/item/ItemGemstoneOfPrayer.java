/*
 * Resets the player's NEXT_PRAY cooldown through the shared CooldownHandler. The cast succeeds
 * only while that cooldown is active; otherwise it sends a failure message and returns false.
 */
package ovh.corail.tombstone.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.StyleType;

public class ItemGemstoneOfPrayer extends ItemCastableMagic {

    public ItemGemstoneOfPrayer() {
        super("gemstone_of_prayer", ItemCastableMagic.getBuilder().stacksTo(64).fireResistant(), SharedConfigTombstone.allowed_magic_items.allowGemstoneOfPrayer::get);
        withDefaultInfo();
    }

    @Override
    protected boolean doEffects(ServerLevel serverLevel, ServerPlayer player, ItemStack itemStack, @Nullable LivingEntity target) {
        if (CooldownHandler.INSTANCE.hasCooldown(player, CooldownType.NEXT_PRAY)) {
            // Setting the cooldown to 0 is what clears it here; a player without an active
            // cooldown is never written to.
            CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY,0);
            LangKey.MESSAGE_RESET_ANKH_SUCCESS.sendMessage(player, StyleType.MESSAGE_SPELL);
            return true;
        } else {
            LangKey.MESSAGE_RESET_ANKH_FAILED.sendMessage(player, StyleType.MESSAGE_SPELL);
        }
        return false;
    }

    /**
     * Always returning true makes every stack of this gem render with the enchantment glint.
     */
    @Override
    public boolean isFoil(ItemStack itemStack) {
        return true;
    }
}
