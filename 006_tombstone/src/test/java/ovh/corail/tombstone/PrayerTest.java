/*
 * Plays whole prayers and gemstone uses as the shared server player, then checks what they did to
 * the target, to the player's alignment, knowledge and cooldown, and to the item. Before each test
 * the player moves 100 blocks further along x, stops any item use and clears the prayer cooldown;
 * targets spawn one block away. prayFor sets the alignment and holds a fresh ankh for 100 ticks,
 * useGemstone holds a gem for 40, and both go through use, which uses the item in the air or on
 * the target and then ticks the player. around then finds the living results within four blocks of
 * the player.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.entity.ai.FollowOwnerGoal;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

import standin.ModLoader;

class PrayerTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = player.serverLevel();
    /**
     * Static, because JUnit builds a new instance for each test method; it climbs to 1100, 1200
     * and on, so each test gets untouched ground.
     */
    static int x = 1000;

    @BeforeEach
    void reset() {
        x += 100;
        player.setPos(x, 64, 0);
        player.stopUsingItem();
        // Clears the prayer cooldown left by the previous test so a prayer can start.
        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
    }

    <T extends LivingEntity> T spawn(EntityType<T> type) {
        T entity = type.create(level);
        // One block from the player in x, at the same height.
        entity.setPos(x + 1, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /** The player, of the alignment, prays for the target with an ankh and holds on to the end; the ankh is given back. */
    ItemStack prayFor(int alignment, Entity target) {
        PlayerAlignmentHandler.setAlignment(player, alignment);
        ItemStack ankh = new ItemStack(ModItems.ankh_of_prayer);
        use(ankh, target, 100);
        return ankh;
    }

    <T extends Entity> List<T> around(Class<T> type) {
        // The box grows by 4 in every direction and only living entities are kept, so removed
        // originals drop out.
        return level.getEntitiesOfClass(type, player.getBoundingBox().inflate(4), Entity::isAlive);
    }

    @Test
    void theAlignmentPicksThePrayerAndASuccessStartsTheCooldown() {
        int knowledge = PlayerKnowledgeHandler.getKnowledge(player);
        ZombieVillager zombieVillager = spawn(EntityType.ZOMBIE_VILLAGER);
        // A level 2 librarian, so the cured villager can be checked for the same profession.
        zombieVillager.setVillagerData(new VillagerData(VillagerProfession.LIBRARIAN, 2));
        ItemStack ankh = prayFor(0, zombieVillager);
        assertTrue(zombieVillager.isRemoved());
        Villager healed = around(Villager.class).get(0);
        assertEquals(VillagerProfession.LIBRARIAN, healed.getVillagerData().getProfession());
        // A neutral prayer cures it, adds 3 knowledge and moves the alignment from 0 to 100.
        assertEquals(knowledge + 3, PlayerKnowledgeHandler.getKnowledge(player));
        assertEquals(100, PlayerAlignmentHandler.getAlignmentValue(player));
        // The ankh's use count drops from 40 to 39 and the cooldown is at its full length.
        assertEquals(39, ankh.get(ModDataComponents.USE_COUNT));
        assertEquals(CooldownType.NEXT_PRAY.getMaxCooldown(player), CooldownHandler.INSTANCE.getCooldown(player, CooldownType.NEXT_PRAY));

        // while the cooldown runs, no prayer starts
        ankh = prayFor(0, spawn(EntityType.ZOMBIE_VILLAGER));
        // A count still at 40, or never set, shows no prayer ran.
        assertEquals(40, ankh.getOrDefault(ModDataComponents.USE_COUNT, 40));

        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        // At -600 the cured villager is turned into an owned zombie villager that follows its
        // owner; the alignment drops by 100 to -700.
        prayFor(-600, healed);
        ZombieVillager servant = around(ZombieVillager.class).stream().filter(ServantUndeadHandler::hasOwner).findFirst().orElseThrow();
        assertEquals(player.getUUID(), ServantUndeadHandler.getOwnerId(servant).orElseThrow());
        assertTrue(servant.goalSelector.getAvailableGoals().stream().anyMatch(goal -> goal.getGoal() instanceof FollowOwnerGoal));
        assertEquals(-700, PlayerAlignmentHandler.getAlignmentValue(player));

        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        Villager villager = spawn(EntityType.VILLAGER);
        // At 600 the prayer protects the villager and raises the alignment by 100 to 700.
        prayFor(600, villager);
        assertTrue(ProtectedEntityHandler.isActive(villager));
        // a deadly blow leaves it whole at its safe location: the middle of a block within 50
        // blocks, at its height
        villager.hurt(level.damageSources().generic(), 1000F);
        assertTrue(villager.isAlive());
        assertEquals(villager.getMaxHealth(), villager.getHealth());
        assertEquals(64, villager.getY());
        assertEquals(0.5, villager.getX() - Math.floor(villager.getX()));
        // It spawned at (x + 1, 64, 0), whose block middle is (x + 1.5, 0.5); the check bounds the
        // new spot by 50 from there in x and z.
        assertTrue(Math.abs(villager.getX() - (x + 1.5)) <= 50 && Math.abs(villager.getZ() - 0.5) <= 50);
        assertEquals(700, PlayerAlignmentHandler.getAlignmentValue(player));

        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        Zombie zombie = spawn(EntityType.ZOMBIE);
        // At -1600 the zombie becomes the player's servant.
        prayFor(-1600, zombie);
        assertEquals(player.getUUID(), ServantUndeadHandler.getOwnerId(zombie).orElseThrow());

        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        Cat cat = spawn(EntityType.CAT);
        // At 1600 the cat is tamed by the player.
        prayFor(1600, cat);
        assertEquals(player.getUUID(), cat.getOwnerUUID());
    }

    @Test
    void aPrayerWithoutTargetNeedsAGraveNearby() {
        int knowledge = PlayerKnowledgeHandler.getKnowledge(player);
        // With no target and no grave near, no prayer runs and the cooldown stays 0.
        prayFor(0, null);
        assertEquals(0, CooldownHandler.INSTANCE.getCooldown(player, CooldownType.NEXT_PRAY));
        // A grave two blocks off in x and one in z, at the player's height, lets the untargeted
        // prayer run.
        level.setBlock(new BlockPos(x + 2, 64, 1), ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        prayFor(0, null);
        // At least one knowledge is gained; the exact amount is not fixed here.
        assertTrue(PlayerKnowledgeHandler.getKnowledge(player) >= knowledge + 1);
        assertTrue(CooldownHandler.INSTANCE.hasCooldown(player, CooldownType.NEXT_PRAY));
    }

    /** The player uses the item, on the target if there is one, and holds on for the ticks. */
    void use(ItemStack stack, Entity target, int ticks) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        if (target == null) {
            // Without a target the item is used in the air through the game mode, as a right click
            // would.
            player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
        } else {
            player.interactOn(target, InteractionHand.MAIN_HAND);
        }
        for (int tick = 0; tick < ticks; tick++) {
            // Ticking the player while the item stays in use carries the use on; with ticks of 0
            // it is only started.
            player.tick();
        }
    }

    void useGemstone(ItemStack gem, Entity target) {
        use(gem, target, 40);
    }

    @Test
    void theGemstonesResetThePrayerSummonAGuardianReviveTheFamiliarAndPromoteAMerchant() {
        ItemStack prayerGems = new ItemStack(ModItems.gemstone_of_prayer, 2);
        // With no cooldown to clear, the prayer gem is not spent.
        useGemstone(prayerGems, null);
        assertEquals(2, prayerGems.getCount());
        // resetCooldown starts the prayer cooldown, so the next gem has something to clear and is
        // spent.
        CooldownHandler.INSTANCE.resetCooldown(player, CooldownType.NEXT_PRAY);
        useGemstone(prayerGems, null);
        assertEquals(1, prayerGems.getCount());
        assertEquals(0, CooldownHandler.INSTANCE.getCooldown(player, CooldownType.NEXT_PRAY));

        ItemStack guardianGems = new ItemStack(ModItems.gemstone_of_guardian, 2);
        useGemstone(guardianGems, null);
        List<GraveGuardian> guardians = around(GraveGuardian.class);
        // Exactly one guardian appears, and it is protected.
        assertEquals(1, guardians.size());
        assertTrue(ProtectedEntityHandler.isActive(guardians.get(0)));
        useGemstone(guardianGems, null);
        // After two uses one guardian gem is left.
        assertEquals(1, guardianGems.getCount());

        ItemStack familiarGems = new ItemStack(ModItems.gemstone_of_familiar, 2);
        useGemstone(familiarGems, null);
        // No dead familiar yet, so the first familiar gem is kept.
        assertEquals(2, familiarGems.getCount());
        Cat cat = spawn(EntityType.CAT);
        cat.tame(player);
        // The tamed cat is killed first so there is a familiar to bring back.
        cat.hurt(level.damageSources().generic(), 1000F);
        useGemstone(familiarGems, null);
        // The revived cat is a new entity carrying the dead cat's UUID and the same owner.
        Cat revived = around(Cat.class).stream().filter(other -> other != cat && other.getUUID().equals(cat.getUUID())).findFirst().orElseThrow();
        assertEquals(player.getUUID(), revived.getOwnerUUID());
        assertEquals(1, familiarGems.getCount());

        Villager farmer = spawn(EntityType.VILLAGER);
        farmer.setVillagerData(new VillagerData(VillagerProfession.FARMER, 1));
        ItemStack merchantGems = new ItemStack(ModItems.gemstone_of_merchant, 2);
        useGemstone(merchantGems, null);
        // Without a target the merchant gem is kept.
        assertEquals(2, merchantGems.getCount());
        useGemstone(merchantGems, farmer);
        // The farmer goes from level 1 to 2 and one gem is spent.
        assertEquals(2, farmer.getVillagerData().getLevel());
        assertEquals(1, merchantGems.getCount());
        // a free grave guardian is cast on rather than opening its trades
        GraveGuardian guardian = guardians.get(0);
        int xp = guardian.getVillagerXp();
        useGemstone(merchantGems, guardian);
        assertTrue(guardian.getVillagerXp() > xp);
        assertNull(guardian.getTradingPlayer());
        // a use on it that fails while the gem cools down leaves no target for a later use in the air
        ItemStack lastGem = new ItemStack(ModItems.gemstone_of_merchant);
        // A 10-tick cooldown on the gem makes the use on the guardian fail.
        EntityHelper.setGlobalItemCooldown(player, lastGem, 10);
        useGemstone(lastGem, guardian);
        // The xp read after the failed use is the base the targetless use must leave unchanged.
        xp = guardian.getVillagerXp();
        useGemstone(lastGem, null);
        assertEquals(xp, guardian.getVillagerXp());
    }
}
