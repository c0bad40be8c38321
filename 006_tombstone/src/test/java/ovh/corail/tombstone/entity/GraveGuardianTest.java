/*
 * Checks the grave guardian both as a merchant and as the guard of a grave. The expected offer
 * counts come from two helpers that read the Trades tables, so the checks hold in any season;
 * seasonal listings only count on dates around Halloween, Christmas or Easter. Most tests spawn
 * the guardian at the origin of a separate level, tick it or that level by hand, and trade with
 * the server's first player.
 */
package ovh.corail.tombstone.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModEntities;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

/** The grave guardian trades by its level and the season, levels up, restocks, keeps its offers in its save, guards its grave, and stands still while it trades or casts. */
class GraveGuardianTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    /**
     * A fresh level of its own, not the server's overworld.
     */
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    GraveGuardian guardian(Level level) {
        GraveGuardian guardian = ModEntities.grave_guardian.create(level);
        // The guardian is placed at the centre of the origin block, at height 64.
        guardian.setPos(0.5, 64, 0.5);
        level.addFreshEntity(guardian);
        return guardian;
    }

    /** The listings of today's season up to the tier, all of which are offered. */
    static int seasonal(int tiers) {
        // Outside every season this is null, which leaves the loop empty and the count at 0.
        Int2ObjectMap<VillagerTrades.ItemListing[]> season = TimeHelper.isDateAroundHalloween() ? Trades.HALLOWEEN_TRADES
                : TimeHelper.isDateAroundChristmas() ? Trades.CHRISTMAS_TRADES : TimeHelper.isDateAroundEaster() ? Trades.EASTER_TRADES : null;
        int count = 0;
        // Sums tiers 1 to n: with 3 listings in tier 1 and 2 in tier 2, seasonal(2) gives 5.
        for (int tier = 1; season != null && tier <= tiers; tier++) {
            count += season.get(tier).length;
        }
        return count;
    }

    static int basic(int tier, int wanted) {
        // Capped by the tier's listings: wanting 5 from a tier of 4 gives 4.
        return Math.min(wanted, Trades.TRADES.get(tier).length);
    }

    @Test
    void itsOffersGrowWithItsLevelAndATradeOfEnoughExperienceLevelsItUp() {
        GraveGuardian guardian = guardian(level);
        // At trade level 1 there are up to 5 basic offers plus the season's first tier.
        assertEquals(basic(1, 5) + seasonal(1), guardian.getOffers().size());
        ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "trade");
        ModTriggers.trade_grave_guardian.addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "traded"));

        // With an empty hand, nothing is held when the player interacts with the guardian.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.interactOn(guardian, InteractionHand.MAIN_HAND);
        assertSame(player, guardian.getTradingPlayer());
        // The player's open trade list is the guardian's own list object.
        assertSame(guardian.getOffers(), player.merchantOffers);
        int trades = 0;
        // Trades the first offer again and again until the trade level changes, counting each
        // trade.
        while (guardian.getTradeLevel() == 1) {
            guardian.notifyTrade(guardian.getOffers().get(0));
            trades++;
        }
        assertEquals(Set.of("traded"), player.getAdvancements().getCriteria(advancement));
        // At level 2, more tier-1 offers show, up to 4 from tier 2, and both season tiers.
        assertEquals(basic(1, 6) + basic(2, 4) + seasonal(2), guardian.getOffers().size());
        assertSame(guardian.getOffers(), player.merchantOffers);
        // One experience orb lies beside the guardian for each trade.
        assertEquals(trades, level.getEntitiesOfClass(ExperienceOrb.class, guardian.getBoundingBox().inflate(1), orb -> true).size());
    }

    @Test
    void theChristmasVillagerGiftIsTakenWithoutExperience() {
        GraveGuardian guardian = guardian(level);
        // paper and an ink sac for a villager gift, which gives no experience
        MerchantOffer gift = Trades.CHRISTMAS_TRADES.get(1)[3].getOffer(guardian, guardian.getRandom());
        guardian.getOffers().add(gift);
        player.interactOn(guardian, InteractionHand.MAIN_HAND);
        guardian.notifyTrade(gift);
        // The trade is counted once and drops no orb.
        assertEquals(1, gift.getUses());
        assertTrue(level.getEntitiesOfClass(ExperienceOrb.class, guardian.getBoundingBox().inflate(1), orb -> true).isEmpty());
    }

    @Test
    void usedOffersAreRestockedEachPeriodOfTheConfigAndTheOffersAreKeptInItsSave() {
        // A restock setting of 1; the finally block puts back 20.
        ConfigTombstone.decorative_grave.restockTimeGraveGuardian.set(1);
        try {
            GraveGuardian guardian = guardian(level);
            MerchantOffer offer = guardian.getOffers().get(0);
            offer.increaseUses();
            guardian.tick();
            // After one guardian tick, 1199 level ticks leave the used offer unrestocked.
            for (int tick = 0; tick < 1199; tick++) {
                level.tick(() -> true);
            }
            assertEquals(1, offer.getUses());
            // The 1200th level tick restocks it.
            level.tick(() -> true);
            assertEquals(0, offer.getUses());
        } finally {
            ConfigTombstone.decorative_grave.restockTimeGraveGuardian.set(20);
        }

        GraveGuardian guardian = guardian(level);
        // Two grants of 75 leave it at trade level 3 with 75 experience.
        guardian.overrideXp(75);
        guardian.overrideXp(75);
        guardian.getOffers().get(0).increaseUses();
        // The save keeps the level, the experience, the offer results in order and their uses.
        CompoundTag tag = guardian.saveWithoutId(new CompoundTag());
        GraveGuardian loaded = ModEntities.grave_guardian.create(level);
        loaded.load(tag);
        assertEquals(3, loaded.getTradeLevel());
        assertEquals(75, loaded.getVillagerXp());
        assertEquals(results(guardian.getOffers()), results(loaded.getOffers()));
        assertEquals(1, loaded.getOffers().get(0).getUses());

        // saved by another version of the mod, or in another season, the offers are made anew
        tag.putShort("update_version", (short) 8);
        // With update_version set to 8, loading builds fresh offers, counted for level 3.
        loaded = ModEntities.grave_guardian.create(level);
        loaded.load(tag);
        assertEquals(0, loaded.getOffers().get(0).getUses());
        assertEquals(basic(1, 7) + basic(2, 5) + seasonal(2), loaded.getOffers().size());
        // Skipped on April Fools' Day; otherwise the saved special_event is made to differ from
        // today's: Easter if today is Halloween, Halloween in every other case.
        if (!TimeHelper.isAprilFoolsDay()) {
            tag.putShort("update_version", (short) 9);
            tag.putShort("special_event", (short) (TimeHelper.getSpecialEvent() == TimeHelper.SpecialEvent.HALLOWEEN ? TimeHelper.SpecialEvent.EASTER : TimeHelper.SpecialEvent.HALLOWEEN).ordinal());
            loaded = ModEntities.grave_guardian.create(level);
            loaded.load(tag);
            assertEquals(0, loaded.getOffers().get(0).getUses());
        }
    }

    static List<String> results(MerchantOffers offers) {
        // Each offer reduced to the name of its result item, kept in order.
        return offers.stream().map(offer -> offer.getResult().getItem().toString()).toList();
    }

    @Test
    void itGuardsTheNearestDecorativeGraveAndHealsButTakesNoHarmfulEffect() {
        level.setBlock(new BlockPos(30, 64, 0), ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        // The graves lie about 30 and 13 blocks from the guardian; the nearer one at (12, 64, 5)
        // becomes its home.
        level.setBlock(new BlockPos(12, 64, 5), ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        GraveGuardian guardian = guardian(level);
        assertEquals(GlobalPos.of(Level.OVERWORLD, new BlockPos(12, 64, 5)), guardian.getHomePos());
        GraveGuardian loaded = ModEntities.grave_guardian.create(level);
        loaded.load(guardian.saveWithoutId(new CompoundTag()));
        // Removing that grave after the load leaves the loaded guardian's home unchanged.
        level.setBlock(new BlockPos(12, 64, 5), net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
        assertEquals(GlobalPos.of(Level.OVERWORLD, new BlockPos(12, 64, 5)), loaded.getHomePos());

        // Poison is refused, while strength is accepted.
        assertFalse(guardian.addEffect(new MobEffectInstance(MobEffects.POISON, 200)));
        assertTrue(guardian.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200)));
        // Runs the level until the next game time is a multiple of 20; that single tick heals the
        // guardian from 50 to 55.
        while (level.getGameTime() % 20 != 19) {
            level.tick(() -> true);
        }
        guardian.setHealth(50F);
        level.tick(() -> true);
        assertEquals(55F, guardian.getHealth());
        // It cannot be leashed.
        assertFalse(guardian.canBeLeashed());
    }

    @Test
    void whileAPlayerTradesItStaysByHimThoughItsGraveIsFar() {
        // The grave is 30 blocks away, so its home lies far from where the guardian trades.
        level.setBlock(player.blockPosition().offset(30, 0, 0), ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), Block.UPDATE_ALL);
        GraveGuardian guardian = ModEntities.grave_guardian.create(level);
        guardian.setPos(player.getX() + 2, player.getY(), player.getZ());
        level.addFreshEntity(guardian);
        // Interacting starts the trade; over 20 ticks the guardian keeps the same player and the
        // same x.
        player.interactOn(guardian, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 20; tick++) {
            guardian.tick();
        }
        assertSame(player, guardian.getTradingPlayer());
        assertEquals(player.getX() + 2, guardian.getX());
    }

    @Test
    void itStandsStillWhileItCastsAtTheTargetItChases() {
        GraveGuardian guardian = guardian(level);
        // An enemy 10 blocks east of the guardian, set as its target.
        Zombie enemy = EntityType.ZOMBIE.create(level);
        enemy.setPos(10.5, 64, 0.5);
        level.addFreshEntity(enemy);
        guardian.setTarget(enemy);
        for (int tick = 0; tick < 100 && !SpellCasterHandler.isCasting(guardian); tick++) {
            guardian.tick();
        }
        // One more tick after casting begins, since the selector starts a goal only on a tick
        // where it checks canUse; x is read after this tick.
        guardian.tick();
        double x = guardian.getX();
        for (int tick = 0; tick < 10; tick++) {
            guardian.tick();
        }
        // Ten ticks later it is still casting and its x has not moved.
        assertTrue(SpellCasterHandler.isCasting(guardian));
        assertEquals(x, guardian.getX());
    }
}
