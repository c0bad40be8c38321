package ovh.corail.tombstone.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

import ovh.corail.tombstone.entity.AbstractMerchant;

/**
 * The merchant stands still while a player near it trades; the trade ends when the player goes
 * farther than 4 blocks.
 */
public class TradeWithPlayerGoal<T extends AbstractMerchant> extends Goal {
    private final T merchant;

    public TradeWithPlayerGoal(T merchant) {
        this.merchant = merchant;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        Player player = merchant.getTradingPlayer();
        return player != null && merchant.isAlive() && player.isAlive() && merchant.distanceToSqr(player) <= 16D;
    }

    @Override
    public void start() {
        merchant.getNavigation().stop();
    }

    @Override
    public void stop() {
        merchant.setTradingPlayer(null);
    }
}
