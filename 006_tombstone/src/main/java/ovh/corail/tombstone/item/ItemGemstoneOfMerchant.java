/*
 * Raises a merchant's trading level by one step when the gemstone is cast on it. Casting needs a
 * target, and any Merchant qualifies. Villagers get a career level-up, wandering traders are left
 * unchanged, and other merchants have their XP raised to the next threshold. Either way a success
 * or failure message follows.
 */
package ovh.corail.tombstone.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.mixin.accessor.VillagerAccessor;

public class ItemGemstoneOfMerchant extends ItemCastableMagic {

    public ItemGemstoneOfMerchant() {
        super("gemstone_of_merchant", ItemCastableMagic.getBuilder().stacksTo(64).fireResistant(), SharedConfigTombstone.allowed_magic_items.allowGemstoneOfMerchant::get);
        withDefaultInfo();
    }

    @Override
    protected boolean doEffects(ServerLevel serverLevel, ServerPlayer player, ItemStack itemStack, @Nullable LivingEntity target) {
        if (target instanceof Merchant merchant) {
            var success = false;
            if (target instanceof Villager villager) {
                // Babies, villagers without a profession and villagers whose level can no longer
                // rise are skipped, so the failure message is sent.
                if (!villager.isBaby() && (villager.getVillagerData().getProfession() != VillagerProfession.NONE) && VillagerData.canLevelUp(villager.getVillagerData().getLevel())) {
                    villager.setTradingPlayer(null);
                    // XP is filled to the current level's threshold, then increaseMerchantCareer
                    // is called through the mixin accessor because it cannot be reached directly.
                    villager.setVillagerXp(VillagerData.getMaxXpPerLevel(villager.getVillagerData().getLevel()));
                    ((VillagerAccessor) villager).callIncreaseMerchantCareer();
                    success = true;
                }
            } else if (!(target instanceof WanderingTrader)) {
                // Merchants already at or past the level-4 threshold are left alone, which also
                // keeps the loop below from passing level 4.
                if (merchant.getVillagerXp() < VillagerData.getMaxXpPerLevel(4)) {
                    var level = 1;
                    // The loop finds the first level whose threshold is above the current XP. For
                    // example, XP between the level-1 and level-2 thresholds stops the loop at
                    // level 2, and XP is then raised to exactly that threshold.
                    while (merchant.getVillagerXp() >= VillagerData.getMaxXpPerLevel(level)) {
                        level++;
                    }
                    merchant.setTradingPlayer(null);
                    merchant.overrideXp(VillagerData.getMaxXpPerLevel(level));
                    success = true;
                }
            }
            if (success) {
                LangKey.sendSystemMessage(player, LangKey.MESSAGE_TRADE_IMPROVED_SUCCESS.getText());
                return true;
            } else {
                LangKey.sendSystemMessage(player, LangKey.MESSAGE_TRADE_IMPROVED_FAILED.getText());
            }
        }
        return false;
    }

    @Override
    protected boolean isTargetForCasting(final Player player, @Nullable final LivingEntity target) {
        return target instanceof Merchant;
    }

    @Override
    protected CastingTarget getCastingTarget(final ItemStack itemStack) {
        return CastingTarget.TARGET_ONLY;
    }

    @Override
    public boolean isFoil(ItemStack itemStack) {
        return true;
    }
}
