/*
 * Drives a servant zombie, spectral bites and clouds directly and checks the outcome on the
 * server. The servant tests move the shared player to x 7000, spawn in the server's overworld,
 * tick only the servant, and put the player back in a finally block. The bite and cloud tests work
 * in a separate level of their own and check damage, effects, removal and what survives a save and
 * load.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.entity.Cloud;
import ovh.corail.tombstone.entity.SpectralBite;
import ovh.corail.tombstone.registry.ModEntities;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

/** A servant going for its master's foe, the servants' spells of darkness, the spectral bite and the cloud. */
class ServantSpellAndBiteTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    /**
     * A fresh level apart from the server's overworld, used by the bite and cloud tests.
     */
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double z) {
        // Every entity is placed at height 64.
        T entity = type.create(level);
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void aServantOfDarknessTurnsASheepBlackForItsMasterThenSendsWitherSkullsAtItsTarget() {
        ServerLevel overworld = server.overworld();
        double x = player.getX();
        double z = player.getZ();
        // x 7000 keeps these tests 2000 blocks from the spot at x 5000 used in NetworkTest.
        player.setPos(7000.5, 64, 0.5);
        // what another test had the player hurt is no target of its servant here
        player.setLastHurtMob(null);
        try {
            // The servant stands 2 blocks east of its owner, and the sheep 2 blocks farther east.
            Zombie servant = spawn(EntityType.ZOMBIE, overworld, 7002.5, 0.5);
            ServantUndeadHandler.setOwnerId(servant, player.getUUID());
            // The caster kind is passed by its ordinal.
            ServantUndeadHandler.setSpellCaster(servant, ServantUndeadHandler.CasterType.DARKNESS.ordinal());
            ServantUndeadHandler.setAI(servant);
            Sheep sheep = spawn(EntityType.SHEEP, overworld, 7004.5, 0.5);
            ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "wololo");
            // A listener on the black wololo trigger records the criterion black of a test
            // advancement for the owner.
            ModTriggers.wololo.get(DyeColor.BLACK).addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "black"));
            // Up to 2000 servant ticks, stopping as soon as the sheep turns black.
            for (int tick = 0; tick < 2000 && sheep.getColor() != DyeColor.BLACK; tick++) {
                servant.tick();
            }
            assertEquals(DyeColor.BLACK, sheep.getColor());
            assertEquals(Set.of("black"), player.getAdvancements().getCriteria(advancement));

            // The enemy stands 4 blocks south of the servant.
            Zombie enemy = spawn(EntityType.ZOMBIE, overworld, 7002.5, 4.5);
            boolean skull = false;
            for (int tick = 0; tick < 2000 && !skull; tick++) {
                servant.tick();
                // A cast counts once a wither skull owned by the servant is found in the servant's
                // box grown by 4 blocks.
                skull = !overworld.getEntitiesOfClass(WitherSkull.class, servant.getBoundingBox().inflate(4), s -> s.getOwner() == servant).isEmpty();
            }
            assertSame(enemy, servant.getTarget());
            assertTrue(skull);
            servant.discard();
            sheep.discard();
            enemy.discard();
        } finally {
            player.setPos(x, 64, z);
        }
    }

    @Test
    void aServantFollowingItsMasterLeavesHimToGoForTheMobHeHits() {
        ServerLevel overworld = server.overworld();
        double x = player.getX();
        double z = player.getZ();
        player.setPos(7000.5, 64, 0.5);
        player.setLastHurtMob(null);
        try {
            // The servant starts 11 blocks from its owner: 121 is under FollowOwnerGoal's squared
            // 144, so it walks instead of jumping.
            Zombie servant = spawn(EntityType.ZOMBIE, overworld, 7011.5, 0.5);
            ServantUndeadHandler.setOwnerId(servant, player.getUUID());
            ServantUndeadHandler.setAI(servant);
            // One tick lets its goals run before the player hits anything.
            servant.tick();
            Zombie enemy = spawn(EntityType.ZOMBIE, overworld, 7015.5, 0.5);
            // The hit makes the enemy the player's last hurt mob, which the finally block clears
            // again.
            player.attack(enemy);
            // The servant gets 20 ticks to come within 2 blocks (squared 4) of the enemy, which
            // starts 4 blocks beyond it.
            for (int tick = 0; tick < 20 && servant.distanceToSqr(enemy) > 4; tick++) {
                servant.tick();
            }
            assertSame(enemy, servant.getTarget());
            assertTrue(servant.distanceToSqr(enemy) <= 4);
            servant.discard();
            enemy.discard();
        } finally {
            player.setPos(x, 64, z);
            player.setLastHurtMob(null);
        }
    }

    @Test
    void aSpectralBiteHurtsWithMagicForItsOwnerAndStacksWitherButSparesItsOwner() {
        Zombie owner = spawn(EntityType.ZOMBIE, level, 0.5, 0.5);
        Villager victim = spawn(EntityType.VILLAGER, level, 3.5, 0.5);
        // This bite appears on the villager; the second one is placed on its own owner.
        SpectralBite bite = new SpectralBite(level, 3.5, 64, 0.5, 0F, 1, owner);
        bite.setDamage(3);
        bite.setSpectral(true);
        level.addFreshEntity(bite);
        SpectralBite onOwner = new SpectralBite(level, 0.5, 64, 0.5, 0F, 1, owner);
        level.addFreshEntity(onOwner);
        bite.tick();
        bite.tick();
        onOwner.tick();
        onOwner.tick();
        // 20, a villager's full health, less the bite's 3 damage.
        assertEquals(17F, victim.getHealth());
        // The damage is indirect magic, credited to the bite's owner.
        assertTrue(victim.getLastDamageSource().is(DamageTypes.INDIRECT_MAGIC));
        assertSame(owner, victim.getLastDamageSource().getEntity());
        assertEquals(5, victim.getEffect(MobEffects.WITHER).getDuration());
        // The bite placed on its owner did it no harm.
        assertEquals(owner.getMaxHealth(), owner.getHealth());

        // saved and loaded, the bite keeps its damage and its wither, which adds to the one left
        SpectralBite loaded = ModEntities.spectral_bite.create(level);
        // The tag comes from an owner-less bite, then its damage and spectral flag are overwritten
        // by their keys before loading.
        CompoundTag tag = new SpectralBite(level, 3.5, 64, 0.5, 0F, 1, null).saveWithoutId(new CompoundTag());
        tag.putInt("damage", 2);
        tag.putBoolean("is_spectral", true);
        loaded.load(tag);
        level.addFreshEntity(loaded);
        loaded.tick();
        loaded.tick();
        // 17 less the loaded bite's 2 damage.
        assertEquals(15F, victim.getHealth());
        // With no owner, the damage is plain magic.
        assertTrue(victim.getLastDamageSource().is(DamageTypes.MAGIC));
        assertEquals(10, victim.getEffect(MobEffects.WITHER).getDuration());
    }

    @Test
    void aCloudKeepsItsColorAndLeavesOnceItsTimeIsOver() {
        Cloud cloud = spawn(ModEntities.cloud, level, 0.5, 0.5);
        // A lifetime of 40 ticks; after one tick the cloud is still there, invisible, invulnerable
        // and without physics.
        cloud.setColor(0x123456);
        cloud.setLifetime(40);
        cloud.tick();
        assertFalse(cloud.isRemoved());
        assertTrue(cloud.isInvisible() && cloud.isInvulnerable() && cloud.noPhysics);

        CompoundTag tag = cloud.saveWithoutId(new CompoundTag());
        // With its tick count equal to its lifetime of 40, the loaded cloud is removed on its next
        // tick.
        tag.putInt("tick_count", 40);
        Cloud loaded = ModEntities.cloud.create(level);
        loaded.load(tag);
        level.addFreshEntity(loaded);
        assertEquals(0x123456, loaded.getColor());
        loaded.tick();
        assertTrue(loaded.isRemoved());
        // the client's copy only smokes
        Cloud client = ModEntities.cloud.create(Minecraft.getInstance().level);
        client.load(tag);
        client.tick();
        assertFalse(client.isRemoved());
    }
}
