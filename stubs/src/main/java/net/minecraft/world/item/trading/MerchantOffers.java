// Stand-in for Minecraft's MerchantOffers: the list of a merchant's offers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;
import java.util.Collection;

import com.mojang.serialization.Codec;

public class MerchantOffers extends ArrayList<MerchantOffer> {
	/** The offers under "Recipes". */
	public static final Codec<MerchantOffers> CODEC = MerchantOffer.CODEC.listOf().fieldOf("Recipes").<MerchantOffers>xmap(MerchantOffers::new, offers -> offers).codec();

	public MerchantOffers() {
	}

	private MerchantOffers(Collection<MerchantOffer> offers) {
		super(offers);
	}

	public MerchantOffers copy() {
		MerchantOffers copy = new MerchantOffers();
		forEach(offer -> copy.add(offer.copy()));
		return copy;
	}
}
