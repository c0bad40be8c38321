/*
 * Gift use runs only on the server. After the stack, enabled and player checks pass, the
 * subclass's giveReward runs, then a level-up sound plays and the stack loses one item.
 */
package ovh.corail.tombstone.item;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.helper.EntityHelper;

/**
 * An item opened by using it: the player gets its reward and one item of the stack is spent.
 */
public abstract class ItemGift extends ItemGeneric {

    public ItemGift(String name, Item.Properties properties, BooleanSupplier supplierEnabled) {
        super(name, properties, supplierEnabled);
    }

    protected abstract void giveReward(ServerPlayer player, ItemStack heldStack);

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Any failed check returns fail with no reward and no shrinking, so a disabled gift stays
        // whole in the hand.
        if (!stack.is(this) || !isEnabled() || !EntityHelper.isValidPlayer(player)) {
            return InteractionResultHolder.fail(stack);
        }
        if (!level.isClientSide()) {
            // The reward comes before shrink, so giveReward still sees the held stack at its full
            // count.
            giveReward((ServerPlayer) player, stack);
            // A null player sends the sound to everyone nearby, the user included.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.5F, 1F);
            stack.shrink(1);
        }
        // sidedSuccess gives success on the client, which still changes nothing, and consume on
        // the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
