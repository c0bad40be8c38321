/*
 * Checks how a dragon picks a target with its target goals as configured. Players are taken unless
 * they carry the dragon tag or the config makes dragons neutral to players. A dragon also ignores
 * mobs of its own entity type. Each test gets a fresh ServerLevel on the server from ModLoader,
 * and targetChosenAmong runs one dragon tick with a single candidate nearby.
 */
package com.fenvonex.dsiafi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.UUID;

import by.dragonsurvivalteam.dragonsurvival.common.capability.DragonStateProvider;

import com.fenvonex.iceandfire.config.IafCommonConfig;
import com.fenvonex.iceandfire.entity.EntityDragonBase;
import com.fenvonex.iceandfire.entity.ai.DragonAITarget;
import com.fenvonex.iceandfire.entity.ai.DragonAITargetNonTamed;
import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import standin.ModLoader;

class DragonTargetTest {
    /**
     * Both types use the same EntityDragonBase constructor and differ only as types. This lets the
     * own-type test show that the entity type, not the class, decides whether a mob is ignored.
     */
    static final EntityType<EntityDragonBase> FIRE_DRAGON = EntityType.Builder.of(EntityDragonBase::new, MobCategory.CREATURE).build("fire_dragon");
    static final EntityType<EntityDragonBase> ICE_DRAGON = EntityType.Builder.of(EntityDragonBase::new, MobCategory.CREATURE).build("ice_dragon");
    final MinecraftServer server = ModLoader.server();
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    /** Puts a dragon and one other entity side by side, lets the dragon think once, then takes both away. */
    Entity targetChosenAmong(Entity other) {
        EntityDragonBase dragon = FIRE_DRAGON.create(level);
        level.addFreshEntity(dragon);
        other.setPos(3, 0, 0);
        level.addFreshEntity(other);
        dragon.tick();
        // Both entities are removed before the target is read, so the next call starts from a
        // level without them. The returned value is whatever the single tick set.
        dragon.discard();
        other.discard();
        return dragon.getTarget();
    }

    ServerPlayer player() {
        return new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Steve"));
    }

    @Test
    void theMixinLeavesOneTargetGoalOfEachKind() {
        // The goals are copied into a fixed list before counting.
        List<WrappedGoal> goals = List.copyOf(FIRE_DRAGON.create(level).targetSelector.getAvailableGoals());
        // There must be exactly two goals: one untamed targeting goal at priority 5 and one
        // general targeting goal at priority 6.
        assertEquals(2, goals.size());
        assertEquals(1, goals.stream().filter(g -> g.getPriority() == 5 && g.getGoal() instanceof DragonAITargetNonTamed).count());
        assertEquals(1, goals.stream().filter(g -> g.getPriority() == 6 && g.getGoal() instanceof DragonAITarget).count());
    }

    @Test
    void aDragonTakesOnlyPlayersThatAreNotDragonsWhileNotNeutral() {
        ServerPlayer survival = player();
        assertSame(survival, targetChosenAmong(survival));
        ServerPlayer dragonForm = player();
        dragonForm.addTag(DragonStateProvider.DRAGON_TAG);
        assertNull(targetChosenAmong(dragonForm));
        // neutralToPlayer is a shared global setting. The finally block switches it back off, so
        // later tests are not affected even when the assertion fails.
        IafCommonConfig.INSTANCE.dragon.neutralToPlayer.setValue(true);
        try {
            assertNull(targetChosenAmong(player()));
        } finally {
            IafCommonConfig.INSTANCE.dragon.neutralToPlayer.setValue(false);
        }
    }

    @Test
    void aDragonNeverTakesAMobOfItsOwnType() {
        // Fifty fresh fire dragons in a row must all be ignored, so a null here cannot be a
        // one-off result of a single tick.
        for (int i = 0; i < 50; i++) {
            assertNull(targetChosenAmong(FIRE_DRAGON.create(level)));
        }
        EntityDragonBase iceDragon = ICE_DRAGON.create(level);
        // The ice dragon shares the class but not the type, and it is taken. This shows that the
        // nulls above come from the same-type check and not from mobs being ignored in general.
        assertSame(iceDragon, targetChosenAmong(iceDragon));
    }
}
