/*
 * Checks the mod's mob effects by adding an effect, ticking the holder or its neighbours, and
 * asserting on health, food, attributes, targets, movement, other effects and blocks. Entities go
 * into a fresh ServerLevel, or into the server's overworld when the client must see them. spawn,
 * wolf and join place villagers, zombies, long-lived spectral wolves and extra players at chosen
 * points along x. effect looks up by tombstone id the effects the tests don't take from
 * ModEffects.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.registry.ModDamages;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModEntities;
import ovh.corail.tombstone.registry.ModPotions;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

/** The mod's effects act on their holder, and around it, as they tick, start and end. */
class MobEffectTest {
    final MinecraftServer server = ModLoader.server();
    /**
     * A new level under the overworld key for each test instance, apart from the server's own
     * overworld.
     */
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    <T extends Entity> T spawn(EntityType<T> type, Level level, double x) {
        // Only x varies: every entity stands at y 64, z 0.5.
        T entity = type.create(level);
        entity.setPos(x, 64, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A spectral wolf, with the attributes of its type, that lasts. */
    SpectralWolf wolf(Level level, double x) {
        SpectralWolf wolf = spawn(ModEntities.spectral_wolf, level, x);
        // Adds 10000 ticks to the wolf's lifetime, far more than any test here ticks it.
        wolf.increaseLifetime(10000);
        return wolf;
    }

    ServerPlayer join(String name, double x) {
        // Each joined player is added to the test level only, at y 64, z 0.5 like the mobs.
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), name));
        player.setPos(x, 64, 0.5);
        level.addFreshEntity(player);
        return player;
    }

    static Holder<MobEffect> effect(String name) {
        // Throws if no effect is registered under that tombstone id, failing the test at once.
        return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(ResourceKey.create(Registries.MOB_EFFECT, ResourceLocation.fromNamespaceAndPath("tombstone", name)));
    }

    @Test
    void baitDecrepitudeAndMercyActOnTheOthersAround() {
        Villager bait = spawn(EntityType.VILLAGER, level, 0.5);
        // The zombies stand 20 blocks either side of the bait. The fighting one already has the
        // idle one as its revenge target, and the idle one has none.
        Zombie idle = spawn(EntityType.ZOMBIE, level, 20.5);
        Zombie fighting = spawn(EntityType.ZOMBIE, level, -20.5);
        fighting.setLastHurtByMob(idle);
        bait.addEffect(new MobEffectInstance(ModEffects.bait, 200));
        // One bait tick makes the villager both the idle zombie's target and its attacker of
        // record, while the zombie already fighting is left alone.
        bait.tick();
        assertSame(bait, idle.getTarget());
        assertSame(bait, idle.getLastHurtByMob());
        assertNull(fighting.getTarget());

        // the online player who hurt the entity as decrepitude started is credited with its unholy damage
        ServerPlayer applier = server.getPlayerList().getPlayers().get(0);
        SpectralWolf decrepit = wolf(level, 5.5);
        double speed = decrepit.getAttribute(Attributes.MOVEMENT_SPEED).getValue();
        // A zero-damage player hit records the applier as the wolf's last attacker before the
        // effect starts.
        decrepit.hurt(level.damageSources().playerAttack(applier), 0F);
        // Decrepitude at amplifier 3 cuts speed to 0.85 of its value. One tick then costs 0.8
        // health, from the wolf's 20 to 19.2, as unholy damage.
        decrepit.addEffect(new MobEffectInstance(effect("decrepitude"), 80, 3));
        assertEquals(applier.getUUID(), decrepit.getPersistentData().getUUID("decrepitude_applier"));
        assertEquals(speed * 0.85, decrepit.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1E-9);
        decrepit.tick();
        assertEquals(20F - 0.8F, decrepit.getHealth(), 1E-4);
        assertTrue(decrepit.getLastDamageSource().is(ModDamages.UNHOLY));
        assertSame(applier, decrepit.getLastDamageSource().getEntity());
        // Removing the effect must clear both the stored UUID and the speed cut.
        decrepit.removeEffect(effect("decrepitude"));
        assertFalse(decrepit.getPersistentData().contains("decrepitude_applier"));
        assertEquals(speed, decrepit.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1E-9);

        // a long good effect is shared in portions of 30 seconds, one being always kept
        ServerPlayer giver = join("Giver", 100.5);
        ServerPlayer taker = join("Taker", 102.5);
        ServerPlayer stronger = join("Stronger", 98.5);
        // Stronger already has strength at amplifier 2 and must keep it. Taker has none and must
        // get amplifier 1 for 600 ticks, 30 s.
        stronger.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 2));
        giver.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 2401, 1));
        giver.addEffect(new MobEffectInstance(effect("mercy"), 100));
        // One giver tick: the asserted 1800 fits 2401 minus the tick's 1 minus a single 600-tick
        // portion, so only the taker is served.
        giver.tick();
        assertEquals(1800, giver.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
        assertEquals(600, taker.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
        assertEquals(1, taker.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        assertEquals(2, stronger.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
    }

    @Test
    void theEffectsOnTheHoldersBody() {
        Villager villager = spawn(EntityType.VILLAGER, level, 0.5);
        villager.addEffect(new MobEffectInstance(effect("feather_fall"), 200));
        // A fall of -0.5 per tick is held to -0.35 and the fall distance of 3 is wiped in one
        // tick; a second tick while sneaking keeps the same cap.
        villager.setDeltaMovement(0, -0.5, 0);
        villager.fallDistance = 3F;
        villager.tick();
        assertEquals(-0.35, villager.getDeltaMovement().y, 1E-9);
        assertEquals(0F, villager.fallDistance);
        villager.setShiftKeyDown(true);
        villager.tick();
        assertEquals(-0.35, villager.getDeltaMovement().y, 1E-9);

        // the frost is shaken off, and the client sees the effect start and end
        server.getPlayerList().getPlayers().get(0).setPos(6000.5, 64, 8);
        SpectralWolf frozen = wolf(server.overworld(), 6000.5);
        server.tickServer(() -> true);
        SpectralWolf clientFrozen = (SpectralWolf) Minecraft.getInstance().level.getEntity(frozen.getId());
        // Builds the full powder-snow state: frozen ticks, the in-snow flag, the stuck speed
        // factor and a speed modifier under vanilla's powder_snow id. One tick must undo all four.
        frozen.setTicksFrozen(100);
        frozen.isInPowderSnow = true;
        frozen.stuckSpeedMultiplier = new Vec3(0.9, 1.5, 0.9);
        frozen.getAttribute(Attributes.MOVEMENT_SPEED).addTransientModifier(new AttributeModifier(ResourceLocation.withDefaultNamespace("powder_snow"), -0.05, AttributeModifier.Operation.ADD_VALUE));
        frozen.addEffect(new MobEffectInstance(ModEffects.frost_resistance, 100));
        // The client copy shows the effect right after addEffect, with no server tick in between,
        // and loses it the same way.
        assertTrue(clientFrozen.hasEffect(ModEffects.frost_resistance));
        frozen.tick();
        assertEquals(0, frozen.getTicksFrozen());
        assertFalse(frozen.isInPowderSnow);
        assertEquals(0.0, frozen.stuckSpeedMultiplier.lengthSqr());
        assertEquals(frozen.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), frozen.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1E-9);
        frozen.removeEffect(ModEffects.frost_resistance);
        assertFalse(clientFrozen.hasEffect(ModEffects.frost_resistance));
        frozen.discard();
        // Ticked again so the client drops the discarded wolf.
        server.tickServer(() -> true);

        // giant strength and little world take the place of strength and speed
        SpectralWolf zombie = wolf(level, 10.5);
        // Giant strength at amplifier 1 and little world are added after vanilla strength and
        // speed. Attack damage is then 6 above base and scale 1.1 times base, and one tick must
        // strip strength and speed.
        zombie.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200));
        zombie.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200));
        zombie.addEffect(new MobEffectInstance(ModEffects.giant_strength, 200, 1));
        zombie.addEffect(new MobEffectInstance(ModEffects.little_world, 200));
        assertEquals(6.0, zombie.getAttribute(Attributes.ATTACK_DAMAGE).getValue() - zombie.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1E-6);
        assertEquals(1.1, zombie.getAttribute(Attributes.SCALE).getValue() / zombie.getAttribute(Attributes.SCALE).getBaseValue(), 1E-6);
        zombie.tick();
        assertFalse(zombie.hasEffect(MobEffects.DAMAGE_BOOST));
        assertFalse(zombie.hasEffect(MobEffects.MOVEMENT_SPEED));

        zombie.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
        // Purification clears poison on the next tick but keeps giant strength.
        zombie.addEffect(new MobEffectInstance(effect("purification"), 200));
        zombie.tick();
        assertFalse(zombie.hasEffect(MobEffects.POISON));
        assertTrue(zombie.hasEffect(ModEffects.giant_strength));

        // restoration acts at once when drunk
        ServerPlayer drinker = join("Drinker", 20.5);
        // At 5 health and food 3, the drink's 32 ticks end with full health, food 20 and no
        // restoration effect left on the player.
        drinker.setHealth(5F);
        drinker.getFoodData().setFoodLevel(3);
        drinker.setItemInHand(InteractionHand.MAIN_HAND, PotionContents.createItemStack(Items.POTION, ModPotions.restoration));
        drinker.gameMode.useItem(drinker, level, drinker.getMainHandItem(), InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 32; tick++) {
            drinker.tick();
        }
        assertEquals(drinker.getMaxHealth(), drinker.getHealth());
        assertEquals(20, drinker.getFoodData().getFoodLevel());
        assertFalse(drinker.hasEffect(ModEffects.restoration));
    }

    @Test
    void aGhostlyShapeKeepsAPlayerWholeUntilItTouchesAnEnemy() {
        Villager villager = spawn(EntityType.VILLAGER, level, 0.5);
        // A villager isn't kept in ghostly shape: the effect is gone after one tick.
        villager.addEffect(new MobEffectInstance(ModEffects.ghostly_shape, 200));
        villager.tick();
        assertFalse(villager.hasEffect(ModEffects.ghostly_shape));

        ServerPlayer ghost = join("Ghost", 30.5);
        ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "ghost");
        // A listener on the cancel_ghostly_shape trigger under a test advancement id, with
        // criterion touched, records the moment the shape ends.
        ModTriggers.cancel_ghostly_shape.addPlayerListener(ghost.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "touched"));
        // Low health, low food and poison, then 20 ticks in ghostly shape: health and food must be
        // back to full and the poison gone.
        ghost.setHealth(4F);
        ghost.getFoodData().setFoodLevel(2);
        ghost.addEffect(new MobEffectInstance(MobEffects.POISON, 400));
        ghost.addEffect(new MobEffectInstance(ModEffects.ghostly_shape, 400));
        for (int tick = 0; tick < 20; tick++) {
            ghost.tick();
        }
        assertEquals(ghost.getMaxHealth(), ghost.getHealth());
        assertEquals(20, ghost.getFoodData().getFoodLevel());
        assertFalse(ghost.hasEffect(MobEffects.POISON));
        // Bumping into blocks alone must not end the shape.
        ghost.horizontalCollision = true;
        ghost.tick();
        assertTrue(ghost.hasEffect(ModEffects.ghostly_shape));
        // A zombie at x 31.1 puts its 0.6-wide box edge to edge with the ghost's at x 30.8. The
        // next tick must end the shape and fire the trigger.
        spawn(EntityType.ZOMBIE, level, 31.1);
        ghost.tick();
        assertFalse(ghost.hasEffect(ModEffects.ghostly_shape));
        assertEquals(Set.of("touched"), ghost.getAdvancements().getCriteria(advancement));
    }

    @Test
    void anEarthlyGardenGrowsFlowersOnTheGrassAround() {
        // A 41 by 41 floor of grass at y 63 around the villager, which stands on it at y 64.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-20, 63, -20), new BlockPos(20, 63, 20))) {
            level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        }
        Villager gardener = spawn(EntityType.VILLAGER, level, 0.5);
        gardener.addEffect(new MobEffectInstance(ModEffects.earthly_garden, 2000));
        // 400 ticks of a 2000-tick garden, so the effect is still running when the blocks are
        // checked.
        for (int tick = 0; tick < 400; tick++) {
            gardener.tick();
        }
        // betweenClosed reuses one mutable position, so each match is copied with immutable before
        // collecting. The scan covers y 60 to 66, and every flower found must sit at y 64, on top
        // of the grass.
        List<BlockPos> flowers = java.util.stream.StreamSupport.stream(BlockPos.betweenClosed(new BlockPos(-20, 60, -20), new BlockPos(20, 66, 20)).spliterator(), false)
                .filter(pos -> level.getBlockState(pos).is(Blocks.DANDELION)).map(BlockPos::immutable).toList();
        assertFalse(flowers.isEmpty());
        assertTrue(flowers.stream().allMatch(pos -> pos.getY() == 64));
    }
}
