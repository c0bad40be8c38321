/*
 * Each instance is tied to one SpellBuff, which links the item id "scroll_of_<name>" to the effect
 * id "tombstone:<name>" in the registries. The tooltip shows the effect's name and a use line. A
 * cast looks the effect up when it happens and applies it to the target, or to the player when
 * there is none. The duration comes from the config, the ancient flag and the rune_inscriber perk
 * level. The enum also builds random enchanted scrolls of the enabled buffs.
 */
package ovh.corail.tombstone.item;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModPerks;

/**
 * A scroll of one of the mod's buffs, the effect of the same name, "scroll_of_" followed by the
 * buff's name; an ancient scroll lasts twice as long.
 */
public class ItemScrollBuff extends ItemScroll {
    /**
     * Set once; both the item's name and the effect it applies come from it.
     */
    private final SpellBuff spellBuff;

    public ItemScrollBuff(SpellBuff spellBuff) {
        // For example, FEATHER_FALL gives "scroll_of_feather_fall"; these scrolls are always
        // enabled.
        super("scroll_of_" + spellBuff.getName(), getBuilder(), () -> true);
        this.spellBuff = spellBuff;
    }

    @Override
    protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        // With no effect registered under the buff's id, the effect line is left out.
        spellBuff.getEffect().ifPresent(effect -> addEffectInfo(tooltip, effect));
        // An enchanted stack uses the ".use2" key and others ".use1"; the generic flag lines come
        // after.
        addItemUse(tooltip, isEnchanted(stack) ? "2" : "1");
        super.addTooltipInfo(stack, context, tooltip);
    }

    @Override
    protected boolean doEffects(ServerLevel level, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target) {
        // Example: a configured 1000 ticks, an ancient scroll and perk level 5 give 1000 × 2 × (1
        // + 0.5) = 3000 ticks; a plain scroll at level 0 keeps 1000. Mth.floor drops any fraction.
        int duration = Mth.floor(SharedConfigTombstone.magic_item.scrollDuration.get() * (isAncient(stack) ? 2 : 1) * (1.0F + EntityHelper.getPerkLevelWithBonus(player, ModPerks.rune_inscriber) * 0.1F));
        // The casting item's finishUsingItem has already turned a dead target into null, so the
        // effect then falls to the caster.
        LivingEntity affected = target == null ? player : target;
        // With no effect registered under the id, this returns false, and the casting item then
        // does not consume the scroll.
        return BuiltInRegistries.MOB_EFFECT.getHolder(spellBuff.getId()).map(effect -> {
            EffectHelper.addEffect(affected, new MobEffectInstance(effect, duration));
            return true;
        }).orElse(false);
    }

    public enum SpellBuff {
        PRESERVATION, UNSTABLE_INTANGIBILITY, FEATHER_FALL, PURIFICATION, TRUE_SIGHT, REACH, LIGHTNING_RESISTANCE, FROST_RESISTANCE, AQUATIC_LIFE, MERCY;

        public String getName() {
            // Locale.US keeps the lowercase name the same whatever the default locale is.
            return name().toLowerCase(Locale.US);
        }

        /**
         * The effect's registry id, such as "tombstone:purification".
         */
        ResourceLocation getId() {
            return ResourceLocation.fromNamespaceAndPath("tombstone", getName());
        }

        Optional<net.minecraft.world.effect.MobEffect> getEffect() {
            return BuiltInRegistries.MOB_EFFECT.getOptional(getId());
        }

        public Item getItem() {
            // The item is read by name; isEnabled tests it with instanceof, so an id that is not a
            // buff scroll counts as disabled.
            return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("tombstone", "scroll_of_" + getName()));
        }

        public boolean isEnabled() {
            return getItem() instanceof ItemScrollBuff scroll && scroll.isEnabled();
        }

        /**
         * An enchanted scroll of a random enabled buff, ancient if asked.
         */
        public static Optional<ItemStack> getRandomEnchantedScroll(boolean ancient) {
            // Disabled buffs are filtered out before the random pick.
            return Helper.getRandomInList(Arrays.stream(values()).filter(SpellBuff::isEnabled).toList()).map(buff -> {
                ItemStack stack = new ItemStack(buff.getItem());
                // The enchanted flag is always set, so the scroll can be cast without first
                // passing through a grave.
                stack.set(ModDataComponents.ENCHANTED, true);
                if (ancient) {
                    stack.set(ModDataComponents.ANCIENT, true);
                }
                return stack;
            });
        }
    }
}
