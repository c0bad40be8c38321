/*
 * Implements a trading mob. It builds offers lazily from tiered trade tables, sized by its trade
 * level. It opens the trading screen when a player interacts with it. Each trade adds xp, which
 * can raise the level and rebuild all offers. Trade level and xp live in synched entity data,
 * while the offers and the trading player are held in fields. While nobody trades, the server-side
 * tick restocks offers once the configured number of minutes has passed. Saving writes the offers,
 * level, xp and restock time, plus event and version markers. Loading discards saved offers when
 * those markers, or disabled items in their costs, call for a rebuild.
 */
package ovh.corail.tombstone.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.ModTombstone;
import ovh.corail.tombstone.api.item.IDisableable;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.entity.ai.LookAtTradingPlayerGoal;
import ovh.corail.tombstone.entity.ai.TradeWithPlayerGoal;
import ovh.corail.tombstone.event.EventFactory;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTriggers;

public abstract class AbstractMerchant extends PathfinderMob implements Merchant {
    /**
     * Stored as a byte and read back masked with 255, so levels 0 to 255 round-trip without
     * turning negative.
     */
    private static final EntityDataAccessor<Byte> TRADE_LEVEL = SynchedEntityData.defineId(AbstractMerchant.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Integer> TRADE_XP = SynchedEntityData.defineId(AbstractMerchant.class, EntityDataSerializers.INT);
    /**
     * While this is set, interaction does not open another screen and the tick does not restock;
     * it is cleared on dimension change and on death.
     */
    @Nullable
    protected Player tradingPlayer;
    @Nullable
    protected MerchantOffers offers;
    /**
     * -1 means no restock time is recorded yet; the next server tick replaces it with the current
     * world time before any restock can happen.
     */
    protected long lastRestockGameTime = -1L;
    /**
     * Saved with the entity; loading drops offers that were saved under a different value, so they
     * get rebuilt.
     */
    private static final int UPDATE_VERSION = 9;

    protected AbstractMerchant(EntityType<? extends AbstractMerchant> merchant, Level level) {
        super(merchant, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(TRADE_LEVEL, (byte) 1);
        builder.define(TRADE_XP, 0);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Both trading goals share priority 1, ahead of the idle interact and look goals at 9 and
        // 10.
        this.goalSelector.addGoal(1, new TradeWithPlayerGoal<>(this));
        this.goalSelector.addGoal(1, new LookAtTradingPlayerGoal<>(this));
        this.goalSelector.addGoal(9, new InteractGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
    }

    @Override
    public void setTradingPlayer(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Nullable
    @Override
    public Player getTradingPlayer() {
        return this.tradingPlayer;
    }

    /**
     * Builds the offers on first call, or again after they were discarded or overridden with null.
     */
    public MerchantOffers getOffers() {
        if (this.offers == null) {
            this.initTrades();
        }
        return this.offers;
    }

    /**
     * Replaces any existing offers with a fresh list. Common trades get level+4 picks; uncommon
     * trades get level+2 picks from level 2 up; rare trades get as many picks as the level from
     * level 4 up. For example, level 3 draws up to 7 common and 5 uncommon offers. At most one
     * seasonal set is added, tested in the order Halloween, Christmas, Easter, using the same
     * level gates per tier. The event hook runs last, after all built-in offers are present.
     */
    private void initTrades() {
        this.offers = new MerchantOffers();
        final int tradeLevel = getTradeLevel();
        addBasicTrades(TradeType.COMMON, tradeLevel + 4);
        if (tradeLevel > 1) {
            addBasicTrades(TradeType.UNCOMMON,tradeLevel + 2);
        }
        if (tradeLevel > 3) {
            addBasicTrades(TradeType.RARE,tradeLevel);
        }
        if (TimeHelper.isDateAroundHalloween()) {
            addHalloweenTrades(TradeType.COMMON);
            if (tradeLevel > 1) {
                addHalloweenTrades(TradeType.UNCOMMON);
            }
            if (tradeLevel > 3) {
                addHalloweenTrades(TradeType.RARE);
            }
        } else if (TimeHelper.isDateAroundChristmas()) {
            addChristmasTrades(TradeType.COMMON);
            if (tradeLevel > 1) {
                addChristmasTrades(TradeType.UNCOMMON);
            }
            if (tradeLevel > 3) {
                addChristmasTrades(TradeType.RARE);
            }
        } else if (TimeHelper.isDateAroundEaster()) {
            addEasterTrades(TradeType.COMMON);
            if (tradeLevel > 1) {
                addEasterTrades(TradeType.UNCOMMON);
            }
            if (tradeLevel > 3) {
                addEasterTrades(TradeType.RARE);
            }
        }
        EventFactory.onInitGraveGuardianOffers(this);
    }

    /**
     * Empty tables are skipped; toAdd caps how many offers this table contributes.
     */
    private void addBasicTrades(TradeType tradeType, int toAdd) {
        Optional.of(tradeType.getBasicTrades()).filter(trades -> trades.length > 0).ifPresent(trades -> addTrades(trades, toAdd));
    }

    /**
     * Seasonal tables are always added whole, because toAdd equals the table length.
     */
    private void addHalloweenTrades(TradeType tradeType) {
        Optional.of(tradeType.getHalloweenTrades()).filter(trades -> trades.length > 0).ifPresent(trades -> addTrades(trades, trades.length));
    }

    private void addChristmasTrades(TradeType tradeType) {
        Optional.of(tradeType.getChristmasTrades()).filter(trades -> trades.length > 0).ifPresent(trades -> addTrades(trades, trades.length));
    }

    private void addEasterTrades(TradeType tradeType) {
        Optional.of(tradeType.getEasterTrades()).filter(trades -> trades.length > 0).ifPresent(trades -> addTrades(trades, trades.length));
    }

    /**
     * When fewer than the whole table is wanted, listings are visited in shuffled order and the
     * loop stops after toAdd non-null offers, so listings that yield null do not use up a pick.
     * For example, a table of 6 with toAdd 4 gives up to 4 distinct listings. Otherwise every
     * listing is tried once and null offers are dropped, so a table smaller than toAdd simply
     * gives fewer offers.
     */
    private void addTrades(VillagerTrades.ItemListing[] trades, int toAdd) {
        if (toAdd < trades.length) {
            final List<Integer> ids = IntStream.range(0, trades.length).boxed().collect(Collectors.toList());
            Collections.shuffle(ids, Helper.RANDOM);
            for (int id : ids) {
                final MerchantOffer offer = trades[id].getOffer(this, this.random);
                if (offer != null) {
                    this.getOffers().add(offer);
                    // The pre-decrement counts this offer before the test, so the loop ends right
                    // after the last wanted offer.
                    if (--toAdd <= 0) {
                        return;
                    }
                }
            }
        } else {
            Arrays.stream(trades).map(trade -> trade.getOffer(this, this.random)).filter(Objects::nonNull).forEach(this.getOffers()::add);
        }
    }

    /**
     * Replaces the offers as given; passing null makes the next getOffers rebuild them.
     */
    public void overrideOffers(MerchantOffers offers) {
        this.offers = offers;
    }

    /**
     * Sets the xp, then applies a zero gain so the level-up check still runs; each call raises the
     * level by at most one.
     */
    @Override
    public void overrideXp(int xp) {
        this.setVillagerXp(xp);
        this.increaseLevel(0);
    }

    public void notifyTradeUpdated(ItemStack stack) {
        // Runs only on the server, and only once at least 20 ticks have passed since the ambient
        // sound timer was last reset here or by a trade. An empty stack plays the shoot sound;
        // otherwise the step sound plays.
        if (!this.level().isClientSide && this.ambientSoundTime > -this.getAmbientSoundInterval() + 20) {
            this.ambientSoundTime = -this.getAmbientSoundInterval();
            this.playSound(stack.isEmpty() ? SoundEvents.SKELETON_SHOOT : SoundEvents.SKELETON_STEP, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    /**
     * Counts a use first, fires the trade triggers only for a valid server player, then adds the
     * offer's xp and may drop an orb.
     */
    public void notifyTrade(MerchantOffer offer) {
        offer.increaseUses();
        if (EntityHelper.isValidServerPlayer(this.tradingPlayer)) {
            final ServerPlayer player = (ServerPlayer) this.tradingPlayer;
            assert player != null;
            ModTriggers.trade_grave_guardian.trigger(player);
            // The lollipop trigger receives the count from whichever cost slot holds the lollipop,
            // with the first slot preferred.
            final boolean isFirstSlot = offer.getBaseCostA().is(ModItems.lollipop);
            if (isFirstSlot || offer.getCostB().is(ModItems.lollipop)) {
                ModTriggers.trade_lollipop.trigger(player, (isFirstSlot ? offer.getBaseCostA() : offer.getCostB()).getCount());
                if (offer.getResult().is(ModItems.essence_of_undeath)) {
                    ModTriggers.trade_lollipop_for_essence.trigger(player);
                }
            }
            if (offer.getResult().is(ModItems.rabbit_mask)) {
                ModTriggers.trade_easter_mask.trigger(player);
            }
        }
        // Setting the timer to minus the interval delays the next ambient sound by a full
        // interval.
        this.ambientSoundTime = -this.getAmbientSoundInterval();
        boolean isLevelUp = this.increaseLevel(offer.getXp());
        // An offer that gives no xp drops no orb. For example, xp 5 gives an orb worth 5 to 9, or
        // 25 to 29 on a level up.
        if (offer.shouldRewardExp() && offer.getXp() > 0) {
            this.level().addFreshEntity(new ExperienceOrb(this.level(), this.getX(), this.getY() + 0.5D, this.getZ(), (isLevelUp ? 20 : 0) + this.random.nextInt(offer.getXp()) + offer.getXp()));
        }
    }

    /**
     * @param offerXp increase the xp for the current trade level
     * @return true if guardian change level
     */
    private boolean increaseLevel(int offerXp) {
        // The level is read before the xp is added, so the level reported to the screen is the old
        // level plus 1. Xp is cumulative and is compared with VillagerData's maximum for the
        // current level. Levels stop at 5, and xp is not reset on a level-up.
        int traderLevel = getTradeLevel();
        setVillagerXp(getVillagerXp() + offerXp);
        if (traderLevel < 5 && getVillagerXp() >= VillagerData.getMaxXpPerLevel(traderLevel)) {
            setTradeLevel(traderLevel + 1);
            // Rebuilding replaces every current offer, along with its uses, by a fresh set for the
            // new level.
            initTrades();
            // An open trading screen receives the new offers, level and xp at once.
            Optional.ofNullable(this.getTradingPlayer()).ifPresent(player -> player.sendMerchantOffers(player.containerMenu.containerId, this.getOffers(), traderLevel + 1, this.getVillagerXp(), this.showProgressBar(), this.canRestock()));
            return true;
        }
        return false;
    }

    @Override
    @Nullable
    public Entity changeDimension(DimensionTransition dimensionTransition) {
        // reset trading player
        this.setTradingPlayer(null);
        return super.changeDimension(dimensionTransition);
    }

    @Override
    public void die(DamageSource damageSource) {
        super.die(damageSource);
        setTradingPlayer(null);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // A dead merchant, or one already trading, falls back to the default interaction, so only
        // one player trades at a time.
        if (!this.isAlive() || this.tradingPlayer != null) {
            return super.mobInteract(player, hand);
        }
        // The talk trigger fires for main-hand interactions only.
        if (hand == InteractionHand.MAIN_HAND && EntityHelper.isValidServerPlayer(player)) {
            ModTriggers.talk_grave_guardian.trigger((ServerPlayer) player);
        }
        // The screen opens on the server only. It needs a non-empty offer list (built here if
        // needed) and EntityHelper.targetAnEnemy must return false; both sides still report
        // success.
        if (!this.level().isClientSide && !this.getOffers().isEmpty() && !EntityHelper.targetAnEnemy(this)) {
            this.setTradingPlayer(player);
            openTradingScreen(player, this.getDisplayName(), this.getTradeLevel());
        }
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    @Override
    public int getVillagerXp() {
        return this.entityData.get(TRADE_XP);
    }

    public void setVillagerXp(int tradeXp) {
        this.entityData.set(TRADE_XP, tradeXp);
    }

    public int getTradeLevel() {
        // Masking turns the signed byte into the range 0 to 255.
        return this.entityData.get(TRADE_LEVEL) & 255;
    }

    public void setTradeLevel(int tradeLevel) {
        // The value is narrowed to a byte, so values above 255 wrap.
        this.entityData.set(TRADE_LEVEL, (byte) tradeLevel);
    }

    public boolean showProgressBar() {
        return true;
    }

    public boolean canRestock() {
        return true;
    }

    public boolean isClientSide() {
        return this.level().isClientSide;
    }

    /**
     * Resets the uses of every offer. Along the way, bone needle costs may get a new random
     * impregnation, and a lollipop or easter egg in the first cost slot may get its color reset.
     */
    public void restock() {
        for (MerchantOffer offer : getOffers()) {
            final boolean hasBoneNeedleA = offer.getBaseCostA().is(ModItems.bone_needle);
            final boolean hasBoneNeedleB = offer.getCostB().is(ModItems.bone_needle);
            if (hasBoneNeedleA || hasBoneNeedleB) {
                // re-roll the mob type when the offer was used, otherwise with a 1/31 chance
                if (offer.getUses() > 0 || this.random.nextInt(31) == 0) {
                    if (hasBoneNeedleA) {
                        ModItems.bone_needle.withRandomImpregnation(offer.getBaseCostA());
                    }
                    if (hasBoneNeedleB) {
                        ModItems.bone_needle.withRandomImpregnation(offer.getCostB());
                    }
                }
            }
            // 1/31 chance to reset the color of the lollipop/easter egg
            if (offer.getBaseCostA().is(ModItems.lollipop)) {
                if (this.random.nextInt(31) == 0) {
                    ModItems.lollipop.resetColor(offer.getBaseCostA());
                }
            } else if (offer.getBaseCostA().is(ModItems.easter_egg)) {
                if (this.random.nextInt(31) == 0) {
                    ModItems.easter_egg.resetColor(offer.getBaseCostA());
                }
            }
            // reset count maxUses
            offer.resetUses();
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Restocking happens only on the server with no player trading, so offers never change
        // under an open screen.
        if (!this.level().isClientSide() && this.tradingPlayer == null && this.canRestock()) {
            long worldTicks = TimeHelper.worldTicks(this.level());
            // On the first tick, or if world time has moved backwards, the current time is only
            // recorded and no restock happens.
            if (this.lastRestockGameTime < 0L || this.lastRestockGameTime > worldTicks) {
                this.lastRestockGameTime = worldTicks;
            } else if (worldTicks - this.lastRestockGameTime >= TimeHelper.tickFromMinute(Math.max(1, ConfigTombstone.decorative_grave.restockTimeGraveGuardian.get()))) {
                this.lastRestockGameTime = worldTicks;
                this.restock();
            }
        }
    }

    public SoundEvent getNotifyTradeSound() {
        return SoundEvents.SKELETON_CONVERTED_TO_STRAY;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        // The current special-event ordinal and the version are saved so that loadOffers can tell
        // whether the saved offers still fit.
        compoundTag.putShort("special_event", (short) TimeHelper.getSpecialEvent().ordinal());
        compoundTag.putShort("update_version", (short) UPDATE_VERSION);
        // Calling getOffers builds the offers if none exist; the Offers tag is written only when
        // the resulting list is non-empty.
        MerchantOffers merchantOffers = this.getOffers();
        if (!merchantOffers.isEmpty()) {
            // A failed encode throws instead of saving partial data.
            compoundTag.put("Offers", MerchantOffers.CODEC.encodeStart(this.registryAccess().createSerializationContext(NbtOps.INSTANCE), merchantOffers).getOrThrow());
        }
        compoundTag.putByte("trade_level", this.entityData.get(TRADE_LEVEL));
        compoundTag.putInt("trade_xp", this.getVillagerXp());
        compoundTag.putLong("last_restock", this.lastRestockGameTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        // Offers load first. Each later key is read only if its tag type matches (1 byte, 3 int, 4
        // long), so keys of the wrong type are ignored.
        loadOffers(compoundTag);
        if (compoundTag.contains("trade_level", 1)) {
            setTradeLevel(compoundTag.getByte("trade_level") & 255);
        }
        if (compoundTag.contains("trade_xp", 3)) {
            this.setVillagerXp(compoundTag.getInt("trade_xp"));
        }
        if (compoundTag.contains("last_restock", 4)) {
            this.lastRestockGameTime = compoundTag.getLong("last_restock");
        }
    }

    /**
     * Returns true only when the tag holds a short event marker, today is not April Fools' Day,
     * the saved id is not 1, and the saved id differs from the current event's ordinal.
     */
    private boolean specialEventRequireChangeTrade(CompoundTag compound) {
        if (!compound.contains("special_event", 2)) {
            return false;
        }
        if (TimeHelper.isAprilFoolsDay()) {
            return false;
        }
        short specialEventId = compound.getShort("special_event");
        if (specialEventId == 1) {
            return false;
        }
        return TimeHelper.getSpecialEvent().ordinal() != specialEventId;
    }

    /**
     * Sets offers to null, so they are rebuilt on next use, when the event check asks for it, when
     * the saved version differs, or when any offer costs a disabled item. A missing version key
     * does not force a rebuild, and without an Offers compound the field is left as it was.
     */
    private void loadOffers(CompoundTag compound) {
        if (specialEventRequireChangeTrade(compound)) {
            this.offers = null;
        }
        // reset trade offers saved with another version
        else if (compound.contains("update_version", 2) && UPDATE_VERSION != compound.getShort("update_version")) {
            this.offers = null;
        } else if (compound.contains("Offers", 10)) {
            // Parse errors are logged with a prefix; a partial result, if one exists, is still
            // used.
            MerchantOffers.CODEC.parse(this.registryAccess().createSerializationContext(NbtOps.INSTANCE), compound.get("Offers")).resultOrPartial(Util.prefix("Failed to load offers: ", ModTombstone.LOGGER::warn)).ifPresent(result -> this.offers = result);
            // check disabled recipe
            if (this.offers == null) {
                return;
            }
            for (MerchantOffer offer : this.offers) {
                ItemStack buy1 = offer.getBaseCostA();
                if (buy1.getItem() instanceof IDisableable && !((IDisableable) buy1.getItem()).isEnabled()) {
                    // trigger init basic trades
                    this.offers = null;
                    return;
                }
                // A bone needle cost with no stored entity type is given a random one in place.
                if (buy1.is(ModItems.bone_needle) && ModItems.bone_needle.getEntityType(buy1).isEmpty()) {
                    ModItems.bone_needle.withRandomImpregnation(buy1);
                }
                ItemStack buy2 = offer.getCostB();
                if (buy2.getItem() instanceof IDisableable && !((IDisableable) buy2.getItem()).isEnabled()) {
                    // trigger init basic trades
                    this.offers = null;
                    return;
                }
                if (buy2.is(ModItems.bone_needle) && ModItems.bone_needle.getEntityType(buy2).isEmpty()) {
                    ModItems.bone_needle.withRandomImpregnation(buy2);
                }
            }
        }
    }

    /**
     * Tiers map to trade-table keys by ordinal + 1: COMMON to 1, UNCOMMON to 2, RARE to 3.
     */
    private enum TradeType {
        COMMON, UNCOMMON, RARE;

        private VillagerTrades.ItemListing[] getBasicTrades() {
            return Trades.TRADES.get(this.ordinal() + 1);
        }

        private VillagerTrades.ItemListing[] getHalloweenTrades() {
            return Trades.HALLOWEEN_TRADES.get(this.ordinal() + 1);
        }

        private VillagerTrades.ItemListing[] getChristmasTrades() {
            return Trades.CHRISTMAS_TRADES.get(this.ordinal() + 1);
        }

        private VillagerTrades.ItemListing[] getEasterTrades() {
            return Trades.EASTER_TRADES.get(this.ordinal() + 1);
        }
    }
}
