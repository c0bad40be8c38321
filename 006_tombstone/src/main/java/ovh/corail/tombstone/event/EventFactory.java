package ovh.corail.tombstone.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;

import ovh.corail.tombstone.entity.AbstractMerchant;

/**
 * The events the mod posts on the game bus for other mods.
 */
public final class EventFactory {

    /**
     * The offers of a grave guardian were made; listeners may change them.
     */
    public static void onInitGraveGuardianOffers(AbstractMerchant merchant) {
        // The post runs every listener before it returns, so the offers are settled afterwards.
        NeoForge.EVENT_BUS.post(new InitGraveGuardianOffersEvent(merchant));
    }

    /**
     * Listeners act through the merchant it carries.
     */
    public static class InitGraveGuardianOffersEvent extends Event {
        private final AbstractMerchant merchant;

        public InitGraveGuardianOffersEvent(AbstractMerchant merchant) {
            this.merchant = merchant;
        }

        public AbstractMerchant getMerchant() {
            return merchant;
        }
    }
}
