/*
 * Reuses the vanilla look-at-player goal, but takes the merchant's current trading player instead
 * of searching for the nearest player within 8 blocks.
 */
package ovh.corail.tombstone.entity.ai;

import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.entity.AbstractMerchant;

/**
 * The merchant looks at the player it trades with.
 */
public class LookAtTradingPlayerGoal<T extends AbstractMerchant> extends LookAtPlayerGoal {
    private final T merchant;

    public LookAtTradingPlayerGoal(T merchant) {
        super(merchant, Player.class, 8F);
        this.merchant = merchant;
    }

    @Override
    public boolean canUse() {
        // Setting lookAt here leaves turning and the continue checks to the inherited goal; with
        // no trading player the goal does not start.
        lookAt = merchant.getTradingPlayer();
        return lookAt != null;
    }
}
