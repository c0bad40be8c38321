/*
 * Static helpers for effects and potions. Category tests decide which effects count as good or
 * bad, and config lookups switch this mod's potions on or off. Other methods read or cap the
 * duration of an entity's active effect, remove effects chosen by a predicate and add random ones.
 * Arrow stacks are built as tipped arrows carrying a list of effect instances and the mod's
 * enchanted arrow marker. Random picks use Helper.RANDOM, through Helper.getRandomInList or a
 * shuffle.
 */
package ovh.corail.tombstone.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModPotions;

/**
 * Reading, capping and clearing the effects of living entities.
 */
public final class EffectHelper {

    public static boolean isBeneficial(MobEffect effect) {
        return effect.getCategory() == MobEffectCategory.BENEFICIAL;
    }

    public static boolean isHarmful(MobEffect effect) {
        return effect.getCategory() == MobEffectCategory.HARMFUL;
    }

    /**
     * Bad means harmful here; a neutral effect is neither bad nor beneficial.
     */
    public static boolean isBadEffect(MobEffect effect) {
        return isHarmful(effect);
    }

    /**
     * A beneficial effect that the config does not leave out of the magic.
     */
    public static boolean isAllowedEffect(MobEffect effect) {
        // getKey gives null for an effect that is not registered, and such an effect is never
        // allowed.
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(effect);
        // The config holds ids as "namespace:path" strings, which Helper.containRL matches
        // exactly.
        return isBeneficial(effect) && id != null && !Helper.containRL(ConfigTombstone.general.unhandledBeneficialEffects.get(), id.getNamespace(), id.getPath());
    }

    public static boolean isUnstableIntangibilityActive(LivingEntity entity) {
        return entity.hasEffect(ModEffects.unstable_intangibility);
    }

    /**
     * The potions of this mod follow their config switch; other potions are always enabled.
     */
    public static boolean isPotionEnabled(Holder<Potion> potion) {
        // Holders are compared by identity, so a match needs the very holder objects kept in
        // ModPotions.
        if (potion == ModPotions.earthly_garden) {
            return SharedConfigTombstone.potions.allowEarthlyGarden.get();
        } else if (potion == ModPotions.bait) {
            return SharedConfigTombstone.potions.allowBait.get();
        } else if (potion == ModPotions.frostbite) {
            return SharedConfigTombstone.potions.allowFrostbite.get();
        } else if (potion == ModPotions.darkness) {
            return SharedConfigTombstone.potions.allowDarkness.get();
        } else if (potion == ModPotions.discretion) {
            return SharedConfigTombstone.potions.allowDiscretion.get();
        } else if (potion == ModPotions.restoration) {
            return SharedConfigTombstone.potions.allowRestoration.get();
        } else if (potion == ModPotions.weaver_walk) {
            return SharedConfigTombstone.potions.allowWeaverWalk.get();
        } else if (potion == ModPotions.giant_strength) {
            return SharedConfigTombstone.potions.allowGiantStrength.get();
        } else if (potion == ModPotions.little_world) {
            return SharedConfigTombstone.potions.allowLittleWorld.get();
        }
        return true;
    }

    /**
     * The ticks left of the effect at this amplifier: 0 when the entity has no such effect, -1 when
     * it never ends.
     */
    public static int getDuration(LivingEntity entity, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance instance = entity.getEffect(effect);
        // The effect present at another amplifier also gives 0.
        return instance == null || instance.getAmplifier() != amplifier ? 0 : instance.getDuration();
    }

    /**
     * Shortens the effect to at most maxDuration ticks; a shorter effect is left as it is.
     */
    public static void capDuration(LivingEntity entity, Holder<MobEffect> effect, int maxDuration) {
        MobEffectInstance instance = entity.getEffect(effect);
        // An infinite effect is capped too. Removing the effect first lets the shorter instance
        // take its place, and the amplifier and the ambient, visible and icon flags are carried
        // over.
        if (instance != null && (instance.getDuration() > maxDuration || instance.isInfiniteDuration())) {
            entity.removeEffect(effect);
            entity.addEffect(new MobEffectInstance(effect, maxDuration, instance.getAmplifier(), instance.isAmbient(), instance.isVisible(), instance.showIcon()));
        }
    }

    /**
     * Sets the effect's remaining duration to what the function gives for it.
     */
    public static void modifyEffectDuration(MobEffectInstance instance, ToIntFunction<MobEffectInstance> duration) {
        // The function receives the instance itself, so it can base the new value on the current
        // duration, for example halving it.
        instance.duration = duration.applyAsInt(instance);
    }

    public static void clearBadEffects(LivingEntity entity) {
        clearEffect(entity, EffectHelper::isBadEffect);
    }

    public static void clearEffect(LivingEntity entity, Predicate<MobEffect> predicate) {
        // Effects are gathered first and removed afterwards, because removing them while walking
        // the active effects would change the collection being iterated.
        List<Holder<MobEffect>> removed = new ArrayList<>();
        for (MobEffectInstance instance : entity.getActiveEffects()) {
            if (predicate.test(instance.getEffect().value())) {
                removed.add(instance.getEffect());
            }
        }
        removed.forEach(entity::removeEffect);
    }

    public static boolean addEffect(LivingEntity entity, MobEffectInstance instance) {
        return entity.addEffect(instance);
    }

    public static boolean addEffect(LivingEntity entity, Holder<MobEffect> effect, int duration) {
        return addEffect(entity, new MobEffectInstance(effect, duration));
    }

    /**
     * The level of an effect in roman numbers, "II" for level 2.
     */
    public static String getPotency(int level) {
        return Helper.getRomanNumber(level);
    }

    /**
     * A random effect of the category (beneficial or harmful), neither instant nor the mod's own
     * spells, for the duration.
     */
    public static void addRandomEffect(Player player, int duration, boolean beneficial, boolean ambient, boolean visible) {
        // At amplifier 0; when no effect matches, getRandomInList is empty and nothing is added.
        Helper.getRandomInList(BuiltInRegistries.MOB_EFFECT.holders().filter(holder -> !holder.value().isInstantenous() && (beneficial ? isBeneficial(holder.value()) : isHarmful(holder.value()))).toList())
                .ifPresent(effect -> addEffect(player, new MobEffectInstance(effect, duration, 0, ambient, visible)));
    }

    /**
     * Tipped arrows of the effect at the amplifier, marked as the mod's enchanted arrows.
     */
    public static ItemStack createMagicArrows(int count, Holder<MobEffect> effect, int amplifier) {
        // Each arrow's effect lasts 200 ticks at the given amplifier.
        return createArrows(count, List.of(new MobEffectInstance(effect, 200, amplifier)));
    }

    public static ItemStack createMagicArrows(int count, Holder<MobEffect> effect) {
        return createMagicArrows(count, effect, 0);
    }

    /**
     * Tipped arrows of three random harmful effects.
     */
    public static ItemStack createCursedArrows(int count) {
        // Collected into a mutable list because the shuffle needs one; with fewer than three
        // harmful effects, all of them are used.
        List<Holder.Reference<MobEffect>> harmful = BuiltInRegistries.MOB_EFFECT.holders().filter(holder -> !holder.value().isInstantenous() && isHarmful(holder.value())).collect(Collectors.toList());
        Collections.shuffle(harmful, Helper.RANDOM);
        // Each of the chosen effects lasts 200 ticks at amplifier 0.
        return createArrows(count, harmful.stream().limit(3).map(effect -> new MobEffectInstance(effect, 200)).toList());
    }

    private static ItemStack createArrows(int count, List<MobEffectInstance> effects) {
        ItemStack arrows = new ItemStack(Items.TIPPED_ARROW, count);
        // No base potion and no custom colour: only the list of effects goes on the stack.
        arrows.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.empty(), effects));
        // This marker is what tells these arrows apart from plain tipped arrows carrying the same
        // effects.
        arrows.set(ModDataComponents.ENCHANTED_ARROW, true);
        return arrows;
    }
}
