/*
 * Implements a scroll item that stores one mob effect as a registry id string plus an amplifier in
 * data components, and casts that effect when used. An effect is assigned at random when the
 * scroll is generated as loot, when createAncient builds one, or later by inventoryTick on a
 * scroll that still has none. The name, tooltip, tint colour and the MobEffectInstance that
 * doEffects applies are all derived from those components. Ancient scrolls buff every valid ally
 * around the caster and the caster too, while other scrolls affect one target or the caster, with
 * duration scaled by the rune_inscriber perk.
 */
package ovh.corail.tombstone.item;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.loot.IDelayedNBTLoot;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModPerks;
import ovh.corail.tombstone.registry.ModTriggers;

public class ItemMagicScroll extends ItemScroll implements IDelayedNBTLoot {
    public ItemMagicScroll() {
        // Stacks of up to 64 start with ENCHANTED set, and whether the item is available follows
        // the allowMagicScroll config supplier.
        super("magic_scroll", ItemGeneric.getBuilder().stacksTo(64).component(ModDataComponents.ENCHANTED, true), SharedConfigTombstone.allowed_magic_items.allowMagicScroll::get);
    }

    @Override
    public Component getName(ItemStack stack) {
        // With no readable effect the default item name is used; otherwise the key picks the
        // ancient_ or enchanted_ variant and receives the effect name.
        return getMagicEffectName(stack).map(effectName -> (Component) Component.translatable("tombstone.item." + (isAncient(stack) ? "ancient_" : "enchanted_") + "scroll_of", effectName).setStyle(StyleType.MESSAGE_SPECIAL)).orElse(super.getName(stack));
    }

    @Override
    protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        getMagicEffect(stack).ifPresent(effect -> {
            addEffectInfo(tooltip, effect);
            tooltip.add((isAncient(stack) ? LangKey.MESSAGE_AREA_BUFF : LangKey.MESSAGE_USEABLE_ON_ALLY).getText().withStyle(StyleType.EFFECT_DESCRIPTION));
            addItemUse(tooltip, LangKey.ITEM_SCROLL_BUFF_USE2);
            // Credits the mod that owns the effect id's namespace, e.g. an id whose namespace is a
            // loaded mod's id shows that mod's display name; an unknown namespace adds nothing.
            Optional.ofNullable(stack.get(ModDataComponents.EFFECT_ID))
                    .map(ResourceLocation::parse)
                    .map(ResourceLocation::getNamespace)
                    .flatMap(modid -> ModList.get().getModContainerById(modid).map(ModContainer::getModInfo).map(IModInfo::getDisplayName))
                    .ifPresent(modName -> tooltip.add(Component.literal("[effect added by %s]".formatted(modName)).withStyle(StyleType.EFFECT_DESCRIPTION)));
            if (!effect.isInstantenous()) {
                // Client-side preview using the same multiplier as doEffects, e.g. a configured
                // 6000 ticks with perk level 2 shows floor(6000 × 1.2) = 7200 ticks.
                ProxyHelper.getClientPlayer().ifPresent(player -> tooltip.add(Component.literal("(" + StringUtil.formatTickDuration(Mth.floor(SharedConfigTombstone.magic_item.scrollDuration.get() * (1.0F + EntityHelper.getPerkLevelWithBonus(player, ModPerks.rune_inscriber) * 0.1F)), context.tickRate()) + ")").setStyle(StyleType.MESSAGE_SPELL)));
            }
        });
        super.addTooltipInfo(stack, context, tooltip);
    }

    /**
     * Adds nothing, so the scroll has no creative tab entry of its own.
     */
    @Override
    public void fillItemCategory(CreativeModeTab.Output toAdd) {
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Server only, once per minute interval per holder, and only while the scroll has no
        // effect, so an effect is assigned lazily and never replaced.
        if (!level.isClientSide() && stack.is(this) && TimeHelper.atInterval(entity, TimeHelper.tickFromMinute(1)) && getMagicEffect(stack).isEmpty()) {
            setRandomMagicEffect(stack);
        }
    }

    @Override
    public boolean isEnchanted(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ENCHANTED, false);
    }

    @Override
    public boolean canEnchant(Level level, BlockPos gravePos, Player player, ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ENCHANTED, false);
    }

    @Override
    public ISoulConsumer.ConsumeResult setEnchant(Level level, BlockPos gravePos, ServerPlayer player, ItemStack stack, int soulStrength) {
        return ISoulConsumer.ConsumeResult.fail();
    }

    @Override
    protected boolean doEffects(ServerLevel level, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target) {
        // Null when the stack has no effect id or the id is not a registered effect; returning
        // false then signals that nothing was cast.
        @Nullable
        MobEffectInstance effectInstance = getMagicEffectInstance(stack).orElse(null);
        if (effectInstance == null) {
            return false;
        }
        final Component effectName = effectInstance.getEffect().value().getDisplayName().plainCopy().setStyle(StyleType.MESSAGE_SPECIAL);
        // Mutates the freshly built instance, e.g. 6000 ticks at perk level 3 becomes 7800; an
        // instantaneous effect stays at floor(1 × 1.3) = 1.
        effectInstance.duration = Mth.floor(effectInstance.duration * (1.0F + EntityHelper.getPerkLevelWithBonus(player, ModPerks.rune_inscriber) * 0.1F));
        if (isAncient(stack)) {
            // The box grows by 3 blocks on each horizontal side and not vertically, and
            // getEntities leaves out the player passed first, which is why the caster is buffed
            // separately afterwards.
            List<LivingEntity> allies = level.getEntities(player, player.getBoundingBox().inflate(3.0, 0.0, 3.0), e -> e != null && e.isAlive()).stream().filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).filter(e -> isTargetForCasting(player, e)).toList();
            allies.forEach(e -> {
                // Each receiver gets its own copy so durations are not shared between entities.
                EffectHelper.addEffect(e, new MobEffectInstance(effectInstance));
                if (EntityHelper.isValidServerPlayer(e)) {
                    LangKey.MESSAGE_SPELL_CAST_ON_YOU.sendMessage((ServerPlayer) e, StyleType.MESSAGE_SPELL, effectName);
                }
            });
            // Fires with the ally count, which may be zero when nobody qualifies.
            ModTriggers.cast_on_ally.trigger(player, allies.size());
            EffectHelper.addEffect(player, new MobEffectInstance(effectInstance));
            LangKey.MESSAGE_SPELL_CAST_AROUND.sendMessage(player, StyleType.MESSAGE_SPELL, effectName);
        } else {
            // A cast with no target falls back to the caster.
            if (target == null) {
                target = player;
            }
            EffectHelper.addEffect(target, new MobEffectInstance(effectInstance));
            if (EntityHelper.isValidServerPlayer(target)) {
                LangKey.MESSAGE_SPELL_CAST_ON_YOU.sendMessage((ServerPlayer) target, StyleType.MESSAGE_SPELL, effectName);
            }
            // The ally trigger and the caster's confirmation only happen when someone other than
            // the caster received the effect.
            if (!target.equals(player)) {
                ModTriggers.cast_on_ally.trigger(player);
                LangKey.MESSAGE_SPELL_CAST_ON_TARGET.sendMessage(player, StyleType.MESSAGE_SPELL, effectName, target.getName().plainCopy().setStyle(StyleType.TOOLTIP_ITEM));
            }
        }
        return true;
    }

    public Optional<Component> getMagicEffectName(ItemStack stack) {
        int amplifier = getAmplifier(stack);
        // Potency is shown only above amplifier 0 and is one higher than the amplifier, e.g.
        // amplifier 1 shows level 2.
        return getMagicEffect(stack).map(effect -> (amplifier > 0) ? effect.getDisplayName().copy().append(" " + EffectHelper.getPotency(amplifier + 1)) : effect.getDisplayName());
    }

    public Optional<MobEffectInstance> getMagicEffectInstance(ItemStack stack) {
        return Optional.ofNullable(stack.get(ModDataComponents.EFFECT_ID))
                .flatMap(id -> BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.parse(id)))
                .map(effectHolder -> new MobEffectInstance(effectHolder, effectHolder.value().isInstantenous() ? 1 : SharedConfigTombstone.magic_item.scrollDuration.get(), getAmplifier(stack)));
    }

    private Optional<MobEffect> getMagicEffect(ItemStack stack) {
        return Optional.ofNullable(stack.get(ModDataComponents.EFFECT_ID))
                .map(id -> BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.parse(id)));
    }

    private int getAmplifier(ItemStack stack) {
        // The stored short is masked to 0–255 and then capped by the config maximum, e.g. stored 5
        // with a maximum of 3 yields 3.
        return Math.min(SharedConfigTombstone.magic_item.levelMaxMagicScrolls.get(), stack.getOrDefault(ModDataComponents.EFFECT_AMPLIFIER, (short) 0) & 0xFF);
    }

    /**
     * Filter for the random pick: rejects restoration, non-beneficial effects and configured
     * unhandled effects.
     */
    public boolean isAllowedEffect(Map.Entry<ResourceKey<MobEffect>, MobEffect> entry) {
        // exclude mod related restoration effect
        if (entry.getValue() == ModEffects.restoration.value()) {
            return false;
        }
        String namespace = entry.getKey().location().getNamespace();
        String path = entry.getKey().location().getPath();
        return EffectHelper.isBeneficial(entry.getValue()) &&
                !Helper.containRL(ConfigTombstone.general.unhandledBeneficialEffects.get(), namespace, path) &&
                (!"tombstone".equals(namespace) || Arrays.stream(ItemScrollBuff.SpellBuff.values()).noneMatch(buff -> buff.getName().equals(path)));
    }

    public ItemStack setRandomMagicEffect(ItemStack stack) {
        // When no effect passes the filter the stack comes back unchanged. Otherwise the level is
        // the config maximum scaled by TimeHelper.rise of a random 0–99 value against 99, floored.
        return Helper.getRandomInList(BuiltInRegistries.MOB_EFFECT.entrySet().stream().filter(this::isAllowedEffect).map(Map.Entry::getValue).toList())
                .map(effect -> setMagicEffect(stack, effect, Mth.floor(SharedConfigTombstone.magic_item.levelMaxMagicScrolls.get() * TimeHelper.rise(Helper.RANDOM.nextInt(100), 99))))
                .orElse(stack);
    }

    public ItemStack setMagicEffect(ItemStack stack, @Nullable MobEffect effect, int amplifier) {
        // Other items, a null effect or an effect with no registry key leave the stack untouched;
        // a successful set also marks it ENCHANTED.
        if (stack.is(this) && effect != null) {
            Optional.ofNullable(BuiltInRegistries.MOB_EFFECT.getKey(effect)).ifPresent(rl -> {
                stack.set(ModDataComponents.EFFECT_ID, rl.toString());
                // Only the low 8 bits are kept, e.g. 300 is stored as 44.
                stack.set(ModDataComponents.EFFECT_AMPLIFIER, (short) (amplifier & 0xFF));
                stack.set(ModDataComponents.ENCHANTED, true);
            });
        }
        return stack;
    }

    // tint 1 gets the inverted effect color, tint 2 the effect color
    public int getColor(ItemStack stack, int tint) {
        if ((tint == 1 || tint == 2) && stack.has(ModDataComponents.EFFECT_ID)) {
            @Nullable
            MobEffect effect = Optional.ofNullable(stack.get(ModDataComponents.EFFECT_ID)).map(id -> BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.parse(id))).orElse(null);
            if (effect != null) {
                if (tint == 2) {
                    // OR-ing in 0xFF000000 forces a fully opaque alpha.
                    return 0xFF000000 | effect.getColor();
                } else {
                    final float[] colors = Helper.getRGBColor3F(effect.getColor());
                    // Each channel is inverted separately, e.g. a channel at 0.25 becomes
                    // round(0.75 × 255) = 191.
                    return 0xFF000000 | Math.round((1.0F - colors[0]) * 255.0F) << 16 | Math.round((1.0F - colors[1]) * 255.0F) << 8 | Math.round((1.0F - colors[2]) * 255.0F);
                }
            }
        }
        // Any other tint index, or a scroll without a resolvable effect, renders opaque white.
        return 0xFFFFFFFF;
    }

    @Override
    protected boolean canAffectTarget(ItemStack stack, LivingEntity target) {
        // Ancient scrolls never accept a single target, healing is refused on undead, and the
        // target must accept the effect instance.
        return !isAncient(stack) && getMagicEffectInstance(stack).map(e -> (!EntityHelper.isUndead(target) || e.getEffect() != MobEffects.HEAL) && target.canBeAffected(e)).orElse(false);
    }

    @Override
    public ItemStack onDelayedLoot(ItemStack stack, LootContext context) {
        // Loot gets its random effect when it is generated rather than when it is first carried.
        return setRandomMagicEffect(stack);
    }

    public ItemStack createAncient() {
        // The random effect is set first, then the ANCIENT flag, which switches the scroll to area
        // casting.
        final ItemStack stack = setRandomMagicEffect(new ItemStack(this));
        stack.set(ModDataComponents.ANCIENT, true);
        return stack;
    }
}
