/*
 * Checks the mod's per-player and per-entity data handlers on the shared server player and on
 * entities made in a level. It covers the alignment scale and its rewards, knowledge and perk
 * points, what survives a death and respawn, how servant, friend, protected and familiar data
 * outlive a save and reload, and the spell casting timer. Entities are reloaded by saving them to
 * a tag and creating a fresh one from it, and their goals are read back from the goal selector.
 * The player comes from the server's player list and keeps its state between tests, so tests that
 * set perks or cooldowns reset them at the end.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.capability.EnhancedFamiliarHandler;
import ovh.corail.tombstone.capability.FriendlyAnimalHandler;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.entity.ai.FollowOwnerGoal;
import ovh.corail.tombstone.entity.ai.spell.FireBallSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.SpellCastingGoal;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.registry.ModEntities;
import ovh.corail.tombstone.registry.ModPerks;

import standin.ModLoader;

class PlayerStateTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    /**
     * A level built on the same server for the overworld key, in which the test entities are
     * created and added.
     */
    final ServerLevel level = new ServerLevel(server, net.minecraft.world.level.Level.OVERWORLD);

    @Test
    void theAlignmentValueGivesItsLevelAndRewardsCountDoubleTowardTheOtherSideWithinTheBounds() {
        // Each pair is an alignment value and its expected level; neighbours such as -500 and
        // -499, 499 and 500, -3000 and -2999, 4999 and 5000 pin the edges between levels.
        int[][] levels = {{-5000, -4}, {-3000, -3}, {-2999, -2}, {-1500, -2}, {-500, -1}, {-499, 0}, {499, 0}, {500, 1}, {1500, 2}, {3000, 3}, {4999, 3}, {5000, 4}};
        for (int[] level : levels) {
            PlayerAlignmentHandler.setAlignment(player, level[0]);
            assertEquals(level[1], PlayerAlignmentHandler.getAlignmentLevel(player), "alignment " + level[0]);
        }
        // From -600 a reward of 300 lands on 0, so it counted 600, double, while moving toward the
        // positive side; the next 300 from 0 counts once.
        PlayerAlignmentHandler.setAlignment(player, -600);
        PlayerAlignmentHandler.rewardAlignment(player, 300);
        assertEquals(0, PlayerAlignmentHandler.getAlignmentValue(player));
        PlayerAlignmentHandler.rewardAlignment(player, 300);
        assertEquals(300, PlayerAlignmentHandler.getAlignmentValue(player));
        // Eight rewards of 5000 would pass 40000; the value stops at 5000.
        for (int reward = 0; reward < 8; reward++) {
            PlayerAlignmentHandler.rewardAlignment(player, 5000);
        }
        assertEquals(5000, PlayerAlignmentHandler.getAlignmentValue(player));
        // The client player's copy shows the same value, so the change reaches the client.
        assertEquals(5000, PlayerAlignmentHandler.getAlignmentValue(Minecraft.getInstance().player));
    }

    @Test
    void knowledgeGivesPerkPointsAndALossTakesPerkLevelsBack() {
        // Starts from no knowledge and no perks, since the player keeps its data from other tests.
        PlayerKnowledgeHandler.setKnowledge(player, 0);
        PlayerKnowledgeHandler.resetPerks(player);
        PlayerKnowledgeHandler.rewardKnowledge(player, 10);
        // Ten knowledge gives three perk points.
        assertEquals(3, PlayerKnowledgeHandler.getTotalPerkPoints(player));
        assertEquals(10, PlayerKnowledgeHandler.getKnowledge(Minecraft.getInstance().player));
        PlayerKnowledgeHandler.setPerk(player, ModPerks.priest, 3);
        assertEquals(3, PlayerKnowledgeHandler.getUsedPerkPoints(player));
        // Losing 5 of the 10 knowledge lowers the priest perk from 3 to 2, and the client's copy
        // shows the lower level.
        PlayerKnowledgeHandler.loseKnowledge(player, 5);
        assertEquals(5, PlayerKnowledgeHandler.getKnowledge(player));
        assertEquals(Map.of(ModPerks.priest, 2), PlayerKnowledgeHandler.getPerks(player));
        assertEquals(2, PlayerKnowledgeHandler.getPerkLevel(Minecraft.getInstance().player, ModPerks.priest));
        // Clears perks so later tests on the shared player start without them.
        PlayerKnowledgeHandler.resetPerks(player);
    }

    @Test
    void theAlignmentKnowledgePerksAndCooldownsSurviveADeathAndRespawn() {
        PlayerAlignmentHandler.setAlignment(player, -700);
        PlayerKnowledgeHandler.setKnowledge(player, 10);
        PlayerKnowledgeHandler.setPerk(player, ModPerks.priest, 2);
        CooldownHandler.INSTANCE.resetCooldown(player, CooldownType.NEXT_PRAY);
        // 1000 damage kills the player before the respawn copy is made.
        player.hurt(level.damageSources().generic(), 1000F);
        // false makes this a respawn after death, not a return from the End; a new player object
        // is returned.
        ServerPlayer respawned = server.getPlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
        assertEquals(-700, PlayerAlignmentHandler.getAlignmentValue(respawned));
        assertEquals(10, PlayerKnowledgeHandler.getKnowledge(respawned));
        assertEquals(Map.of(ModPerks.priest, 2), PlayerKnowledgeHandler.getPerks(respawned));
        assertTrue(CooldownHandler.INSTANCE.hasCooldown(respawned, CooldownType.NEXT_PRAY));
        // The respawned player is the one in the list now, so the cleanup goes through it.
        PlayerKnowledgeHandler.resetPerks(respawned);
        CooldownHandler.INSTANCE.setCooldown(respawned, CooldownType.NEXT_PRAY, 0);
    }

    /** The entity saved, then loaded into the level as a new one. */
    @SuppressWarnings("unchecked")
    <T extends Entity> T reload(T entity) {
        // saveWithoutId leaves out the type key, so it is put back as "id" for EntityType.create
        // to pick the type; orElseThrow fails the test if the tag cannot be loaded.
        CompoundTag save = entity.saveWithoutId(new CompoundTag());
        save.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
        T loaded = (T) EntityType.create(save, level).orElseThrow();
        // Adding it to the level is the join the AI checks below depend on.
        level.addFreshEntity(loaded);
        return loaded;
    }

    List<Class<?>> goals(Mob mob) {
        // One class per registered goal, so a class shows up once for each goal of that class.
        return mob.goalSelector.getAvailableGoals().stream().<Class<?>>map(wrapped -> wrapped.getGoal().getClass()).toList();
    }

    boolean hasGoal(Mob mob, Class<? extends Goal> type) {
        // isAssignableFrom lets a subclass of the asked type count as a match.
        return goals(mob).stream().anyMatch(type::isAssignableFrom);
    }

    @Test
    void theStateOfEntitiesStaysInTheirDataAndTheirAiIsRebuiltWhenTheyJoinALevel() {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        level.addFreshEntity(zombie);
        assertFalse(hasGoal(zombie, FollowOwnerGoal.class));
        ServantUndeadHandler.setOwnerId(zombie, player.getUUID());
        ServantUndeadHandler.setSpellCaster(zombie, ServantUndeadHandler.CasterType.FIRE.ordinal());
        // The goals are set on the original; the reload then shows they come back on the new
        // entity when it joins.
        ServantUndeadHandler.setAI(zombie);
        Zombie servant = reload(zombie);
        assertEquals(player.getUUID(), ServantUndeadHandler.getOwnerId(servant).orElseThrow());
        assertTrue(hasGoal(servant, FollowOwnerGoal.class) && hasGoal(servant, SpellCastingGoal.class) && hasGoal(servant, FireBallSpellGoal.class), goals(servant).toString());
        // equals, not isAssignableFrom, counts goals of exactly this class, so a second one added
        // on join would make the count 2.
        assertEquals(1, goals(servant).stream().filter(SpellCastingGoal.class::equals).count());

        Fox fox = EntityType.FOX.create(level);
        level.addFreshEntity(fox);
        TamableType.FRIENDLY_ANIMAL.setTamedBy(player, fox);
        Fox friend = reload(fox);
        assertEquals(player.getUUID(), FriendlyAnimalHandler.getOwnerId(friend).orElseThrow());
        assertTrue(hasGoal(friend, FollowOwnerGoal.class));

        Villager villager = EntityType.VILLAGER.create(level);
        // The villager is never added to a level before its reload.
        ProtectedEntityHandler.apply(villager, true);
        assertTrue(ProtectedEntityHandler.isActive(reload(villager)));

        SpectralWolf wolf = ModEntities.spectral_wolf.create(level);
        EnhancedFamiliarHandler.setEnhanced(wolf);
        wolf.increaseLifetime(100);
        TamableType.TAMABLE.setTamedBy(player, wolf);
        SpectralWolf familiar = reload(wolf);
        assertTrue(familiar.isOwner(player));
        // After the reload the enhanced wolf has attack damage 8 and armour toughness 1.
        assertEquals(8.0, familiar.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1E-9);
        assertEquals(1.0, familiar.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue(), 1E-9);
        // One tick does not remove it, as the 100 added ticks of lifetime came through the reload.
        familiar.tick();
        assertFalse(familiar.isRemoved());
    }

    @Test
    void aSpellCasterCastsForItsTimeThenWaitsItsCooldown() {
        Zombie caster = EntityType.ZOMBIE.create(level);
        // The caster is never added to a level; the handler works on the entity alone. A duration
        // of 3 ends the casting on the third tick.
        SpellCasterHandler.startCasting(caster, 3, 0x308060);
        assertTrue(SpellCasterHandler.isCasting(caster));
        SpellCasterHandler.tick(caster);
        SpellCasterHandler.tick(caster);
        assertTrue(SpellCasterHandler.isCasting(caster));
        SpellCasterHandler.tick(caster);
        assertFalse(SpellCasterHandler.isCasting(caster));
        assertTrue(SpellCasterHandler.hasSpellCooldown(caster));
        // Sixty further ticks are enough for the spell cooldown to run out.
        for (int tick = 0; tick < 60; tick++) {
            SpellCasterHandler.tick(caster);
        }
        assertFalse(SpellCasterHandler.hasSpellCooldown(caster));
    }
}
