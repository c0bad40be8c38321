// Stand-in for Minecraft's PotionContents: the potion of a stack and its own effects.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.util.StringUtil;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());

	public PotionContents(Holder<Potion> potion) {
		this(Optional.of(potion), Optional.empty(), List.of());
	}

	public static ItemStack createItemStack(ItemLike item, Holder<Potion> potion) {
		ItemStack stack = new ItemStack(item);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		return stack;
	}

	/** The potion's effects, then the stack's own. */
	public Iterable<MobEffectInstance> getAllEffects() {
		List<MobEffectInstance> effects = new ArrayList<>();
		potion.ifPresent(holder -> effects.addAll(holder.value().getEffects()));
		effects.addAll(customEffects);
		return effects;
	}

	/** Each effect, as a new instance for the drinker. */
	public void forEachEffect(Consumer<MobEffectInstance> action) {
		getAllEffects().forEach(effect -> action.accept(new MobEffectInstance(effect)));
	}

	/** A line for each effect: its name, its level when above I, and its duration scaled by the factor; "No Effects" when there is none. */
	public void addPotionTooltip(Consumer<Component> tooltipAdder, float durationFactor, float ticksPerSecond) {
		boolean none = true;
		for (MobEffectInstance effect : getAllEffects()) {
			none = false;
			MutableComponent line = Component.translatable(effect.getEffect().value().getDescriptionId());
			if (effect.getAmplifier() > 0) {
				line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + effect.getAmplifier()));
			}
			if (!effect.getEffect().value().isInstantenous()) {
				line = Component.translatable("potion.withDuration", line, effect.isInfiniteDuration() ? Component.translatable("effect.duration.infinite")
						: Component.literal(StringUtil.formatTickDuration(Mth.floor(effect.getDuration() * durationFactor), ticksPerSecond)));
			}
			// The game also colours lines by effect category and adds attribute lines; this does
			// neither.
			tooltipAdder.accept(line);
		}
		if (none) {
			tooltipAdder.accept(Component.translatable("effect.none"));
		}
	}
}
