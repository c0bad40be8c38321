package ovh.corail.tombstone.api.item;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.helper.LangKey;

/**
 * An item that a decorative grave holding a soul can enchant; the soul strength it spends comes
 * back in the result.
 */
public interface ISoulConsumer {
    boolean isEnchanted(ItemStack stack);

    boolean canEnchant(Level level, BlockPos gravePos, Player player, ItemStack stack);

    /**
     * The result carries the soul strength back with a message for the player.
     */
    ConsumeResult setEnchant(Level level, BlockPos gravePos, ServerPlayer player, ItemStack stack, int soulStrength);

    /**
     * By default the item to enchant is in the main hand.
     */
    default boolean isUsingOffhandToEnchant() {
        return false;
    }

    /**
     * Called every second while the player sneaks inside a decorative grave with the item in hand.
     */
    default void onSneakGrave(Level level, BlockPos gravePos, Player player, ItemStack stack) {
    }

    /**
     * The knowledge earned by enchanting the item.
     */
    default int getKnowledge() {
        // One point unless an item says otherwise.
        return 1;
    }

    record ConsumeResult(Result result, int soulStrength, Component message) {
        public static ConsumeResult success(int soulStrength) {
            return new ConsumeResult(Result.SUCCESS, soulStrength, LangKey.MESSAGE_ENCHANT_ITEM_SUCCESS.getText());
        }

        public static ConsumeResult fail() {
            // A failure hands back a strength of 0.
            return new ConsumeResult(Result.FAIL, 0, LangKey.MESSAGE_ENCHANT_ITEM_FAILED.getText());
        }

        public enum Result {
            SUCCESS, FAIL;

            public boolean success() {
                return this == SUCCESS;
            }
        }
    }
}
