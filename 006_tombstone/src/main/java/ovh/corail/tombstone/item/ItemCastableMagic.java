package ovh.corail.tombstone.item;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A magic item that is cast by using it for a while, on the living entity it was used on or on its
 * user; a successful cast consumes it.
 */
@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME)
public abstract class ItemCastableMagic extends ItemGeneric {
    /**
     * The entity each player is casting on, by the player's id, until the cast ends.
     */
    public static final Map<UUID, LivingEntity> TARGET = new ConcurrentHashMap<>();
    /**
     * 40 ticks, two seconds of use before the cast ends.
     */
    private static final int CASTING_TIME = 40;

    public ItemCastableMagic(String name, Item.Properties properties, BooleanSupplier supplierEnabled) {
        super(name, properties, supplierEnabled);
    }

    /**
     * True when the cast worked, which consumes the item; the target is null when cast on the
     * user.
     */
    protected abstract boolean doEffects(ServerLevel level, ServerPlayer player, ItemStack stack, @Nullable LivingEntity target);

    /**
     * Living entities that are not enemies can be cast on.
     */
    protected boolean isTargetForCasting(Player player, @Nullable LivingEntity target) {
        // Dead targets are refused here, and checked again when the cast ends.
        return target != null && target.isAlive() && !(target instanceof Enemy);
    }

    protected CastingTarget getCastingTarget(ItemStack stack) {
        return CastingTarget.TARGET_OR_SELF;
    }

    protected CastingType getCastingType(ItemStack stack) {
        return CastingType.MAGIC;
    }

    protected boolean canAffectTarget(ItemStack stack, LivingEntity target) {
        return true;
    }

    /**
     * What is left of the stack once a cast succeeded; the player in creative keeps it.
     */
    protected ItemStack onConsumeItem(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        return stack;
    }

    protected void produceParticleCasting(ItemStack stack, Player player) {
        // The predicate is true once the player no longer uses this item.
        ProxyHelper.produceParticleCasting(getCastingType(stack), player, p -> !p.isUsingItem() || !p.getUseItem().is(this));
    }

    public boolean isAncient(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ANCIENT, false);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A stack of another item passes, so other handling goes on.
        if (!stack.is(this) || !EntityHelper.isValidPlayer(player)) {
            return InteractionResultHolder.pass(stack);
        }
        if (!isEnabled()) {
            if (!level.isClientSide()) {
                // Sent only from the server, so the message shows once.
                LangKey.MESSAGE_DISABLED.sendMessage(player, StyleType.COLOR_OFF);
            }
            return InteractionResultHolder.fail(stack);
        }
        // A TARGET_ONLY cast needs the entry that interactLivingEntity puts before calling use; a
        // click in the air has none.
        if (EntityHelper.hasGlobalItemCooldown(player, stack) || (getCastingTarget(stack) == CastingTarget.TARGET_ONLY && !TARGET.containsKey(player.getGameProfile().getId()))) {
            return InteractionResultHolder.fail(stack);
        }
        // The use lasts CASTING_TIME; finishUsingItem runs at its end and releaseUsing when it
        // stops early.
        player.startUsingItem(hand);
        if (level.isClientSide()) {
            produceParticleCasting(stack, player);
        }
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Using the item on a living entity that it can affect casts it on that entity.
     */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (isTargetForCasting(player, target) && canAffectTarget(stack, target)) {
            // Stored before use so that use sees it for a TARGET_ONLY cast.
            TARGET.put(player.getGameProfile().getId(), target);
            InteractionResult result = use(player.level(), player, hand).getResult();
            if (!result.consumesAction()) {
                // Taken back when the cast did not start, so no target lingers for a later cast.
                TARGET.remove(player.getGameProfile().getId());
            }
            return result;
        }
        return InteractionResult.PASS;
    }

    /**
     * A merchant (a villager, a wandering trader, a grave guardian) takes every click for its
     * trades, so the magic in the hand acts on it first, before the entity's own interaction.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Only when the merchant is living and the held item is castable magic.
        if (event.getTarget() instanceof Merchant && event.getTarget() instanceof LivingEntity target && event.getItemStack().getItem() instanceof ItemCastableMagic) {
            InteractionResult result = event.getItemStack().interactLivingEntity(event.getEntity(), target, event.getHand());
            if (result.consumesAction()) {
                // Cancelling with the result keeps the merchant's own interaction, such as
                // trading, from running.
                event.setCancellationResult(result);
                event.setCanceled(true);
            }
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Effects run only on the server for a valid player; the client keeps its stack as it is.
        if (level.isClientSide() || !EntityHelper.isValidServerPlayer(entity)) {
            return stack;
        }
        ServerPlayer player = (ServerPlayer) entity;
        // Taken out so the target serves one cast only; a dead target counts as none.
        @Nullable LivingEntity target = TARGET.remove(player.getGameProfile().getId());
        if (target != null && !target.isAlive()) {
            target = null;
        }
        // A TARGET_OR_SELF cast goes on with a null target, which means the user.
        if (target == null && getCastingTarget(stack) == CastingTarget.TARGET_ONLY) {
            return stack;
        }
        // The item is spent only when the effects worked.
        if (doEffects((ServerLevel) level, player, stack, target)) {
            return onConsumeItem(player, stack);
        }
        return stack;
    }

    /**
     * Releasing the use before its end cancels the cast.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // Cleared so the next cast cannot reuse this target.
            TARGET.remove(player.getGameProfile().getId());
        }
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return CASTING_TIME;
    }
}
