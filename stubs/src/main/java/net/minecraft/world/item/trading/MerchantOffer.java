// Stand-in for Minecraft's MerchantOffer: one trade of a merchant: its costs, its result and how often it was used.
package net.minecraft.world.item.trading;

import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private static final Codec<ItemStack> STACK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
			Codec.INT.fieldOf("count").forGetter(ItemStack::getCount)
	).apply(instance, ItemStack::new));
	/** An offer saved as its costs and result (items and counts), then its uses, most uses and experience. */
	public static final Codec<MerchantOffer> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			STACK_CODEC.fieldOf("buy").forGetter(MerchantOffer::getBaseCostA),
			STACK_CODEC.optionalFieldOf("buyB", ItemStack.EMPTY).forGetter(MerchantOffer::getCostB),
			STACK_CODEC.fieldOf("sell").forGetter(MerchantOffer::getResult),
			Codec.INT.listOf().fieldOf("uses_maxUses_xp").forGetter(offer -> List.of(offer.uses, offer.maxUses, offer.xp))
	).apply(instance, (buy, buyB, sell, counts) -> new MerchantOffer(new ItemCost(buy.getItem(), buy.getCount()),
			buyB.isEmpty() ? Optional.empty() : Optional.of(new ItemCost(buyB.getItem(), buyB.getCount())), sell, counts.get(0), counts.get(1), counts.get(2), 0F, 0)));
	private final ItemCost baseCostA;
	private final Optional<ItemCost> costB;
	private final ItemStack result;
	private int uses;
	private final int maxUses;
	private final int xp;

	/**
	 * The price multiplier and the demand are ignored here, unlike Minecraft, whose offer keeps
	 * them for its prices.
	 */
	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand) {
		this.baseCostA = baseCostA;
		this.costB = costB;
		this.result = result;
		this.uses = uses;
		this.maxUses = maxUses;
		this.xp = xp;
	}

	public ItemStack getBaseCostA() {
		return baseCostA.itemStack();
	}

	public ItemStack getCostB() {
		return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY);
	}

	public ItemStack getResult() {
		return result;
	}

	public int getUses() {
		return uses;
	}

	public void increaseUses() {
		uses++;
	}

	public void resetUses() {
		uses = 0;
	}

	public int getXp() {
		return xp;
	}

	/**
	 * Always true here, unlike Minecraft, where each offer holds its own flag, saved as rewardExp.
	 */
	public boolean shouldRewardExp() {
		return true;
	}

	public MerchantOffer copy() {
		return new MerchantOffer(baseCostA, costB, result.copy(), uses, maxUses, xp, 0F, 0);
	}
}
