/*
 * Summons a grave guardian at the caster's block position, but only when EntityHelper reports that
 * none is already around. On success it sends a confirmation and returns true; otherwise it sends
 * a failure message and returns false.
 */
package ovh.corail.tombstone.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.StyleType;

public class ItemGemstoneOfGuardian extends ItemCastableMagic {

    public ItemGemstoneOfGuardian() {
        super("gemstone_of_guardian", ItemCastableMagic.getBuilder().stacksTo(64).fireResistant(), SharedConfigTombstone.allowed_magic_items.allowGemstoneOfGuardian::get);
        withDefaultInfo();
    }

    @Override
    protected boolean doEffects(ServerLevel serverLevel, ServerPlayer player, ItemStack itemStack, @Nullable LivingEntity target) {
        // The check and the spawn use the same block position, so the nearby-guardian test covers
        // the exact spot where the new guardian appears.
        if (EntityHelper.noGraveGuardianAround(serverLevel, player.blockPosition())) {
            Helper.spawnGraveGuardian(player.level(), player.blockPosition());
            LangKey.MESSAGE_SUMMON_GRAVE_GUARDIAN_SUCCESS.sendMessage(player, StyleType.MESSAGE_SPELL);
            return true;
        }
        // Both outcomes use the spell style; only the language key differs.
        LangKey.MESSAGE_SUMMON_GRAVE_GUARDIAN_FAILED.sendMessage(player, StyleType.MESSAGE_SPELL);
        return false;
    }

    @Override
    public boolean isFoil(ItemStack itemStack) {
        return true;
    }
}
