/*
 * Steers the client camera during boss cinematics and shakes it on set animation frames. On each
 * camera-angle event the handler stores the event in provider, takes the camera entity's
 * interpolated position and runs execute. execute reads synced data values of the four boss entity
 * types and calls setAngles, which overwrites yaw, pitch and roll on the stored event. Entities
 * within 16 blocks on each axis are checked nearest first, then every sandworm the client level
 * renders. Each matching test calls setAngles again, so the last match in that order decides the
 * final angles.
 */
package net.zennerio.blockfactorysbosses.procedures;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;
import net.zennerio.blockfactorysbosses.network.BlockFactorysBossesModVariables;

@EventBusSubscriber(Dist.CLIENT)
public class CinematicCameraFocusProcedure {
    /**
     * Shared between the handler and setAngles: it holds the most recent camera event, and
     * setAngles writes into whatever event it holds, so it must be set before any angle is
     * applied.
     */
    public static ViewportEvent.ComputeCameraAngles provider = null;

    // Applies the angles to the camera event currently being handled
    public static void setAngles(float yaw, float pitch, float roll) {
        provider.setYaw(yaw);
        provider.setPitch(pitch);
        provider.setRoll(roll);
    }
    @SubscribeEvent
    public static void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Stored before anything else so every setAngles call made during execute edits this
        // frame's event.
        provider = event;
        ClientLevel level = net.minecraft.client.Minecraft.getInstance().level;
        net.minecraft.world.entity.Entity entity = provider.getCamera().getEntity();
        if (level != null && entity != null) {
            // The partial tick blends the last two ticks, so the aim follows the smoothly rendered
            // camera position rather than the raw tick position.
            net.minecraft.world.phys.Vec3 entPos = entity.getPosition((float) provider.getPartialTick());
            // Pitch comes before yaw in the argument order; these original angles are the base
            // that the shakes below jitter around.
            execute(provider, level, entPos.x(), entPos.y(), entPos.z(), provider.getPitch(), provider.getYaw());
        }
    }

    /**
     * Entry point without an event: null is passed on, but angles still go to whatever event
     * provider holds.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, double pitch, double yaw) {
        execute(null, world, x, y, z, pitch, yaw);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, double pitch, double yaw) {
        double dx = 0;
        double dy = 0;
        double dz = 0;
        double distance = 0;
        double animTime = 0;
        double scale = 0;
        double i = 0;
        double j = 0;
        double nx = 0;
        double k = 0;
        double ny = 0;
        double l = 0;
        double nz = 0;
        double color = 0;
        double alpha = 0;
        Vec3 _center = new Vec3(x, y, z);
        // The zero-size box inflated by 16 spans 32 blocks per axis around the camera. Sorting by
        // squared distance puts the nearest entity first, so when several entities match, the call
        // made for the farthest one is the one left standing.
        List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(16), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
        for (Entity entityiterator : _entfound) {
            // A boss counts as in a cinematic while its counter lies in a window: sandworm spawn
            // 10 to 169, dragon spawn 11 to 236 or dive cooldown 11 to 70, knight spawn 10 to 216
            // or undead cinematic 11 to 70, and yeti ground smash 11 to 109.
            if (entityiterator instanceof SandwormEntity && (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) < 170
                    || entityiterator instanceof InfernalDragonEntity && ((entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) > 10 && (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_spawn_animtime) : 0) <= 236
                    || (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) > 10 && (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_dive_cooldown) : 0) <= 70)
                    || entityiterator instanceof UnderworldKnightEntity && ((entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) >= 10 && (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_spawn_animtime) : 0) <= 216
                    || (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) > 10 && (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_undead_cinematic) : 0) <= 70)
                    || entityiterator instanceof YetiEntity && (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) > 10 && (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_groundsmash_animtime) : 0) <= 109) {
                distance = Math.sqrt(Math.pow(x - BlockFactorysBossesModVariables.cinematicX, 2) + Math.pow(y - BlockFactorysBossesModVariables.cinematicY, 2) + Math.pow(z - BlockFactorysBossesModVariables.cinematicZ, 2));
                // The offsets point from the cinematic target to the camera, so the angles below
                // turn the camera toward the target.
                dx = x - BlockFactorysBossesModVariables.cinematicX;
                dy = y - BlockFactorysBossesModVariables.cinematicY;
                dz = z - BlockFactorysBossesModVariables.cinematicZ;
                // Yaw is 180 minus atan2(dx, dz) in degrees, and pitch is atan2(dy, horizontal
                // distance), positive when the target is below. Example: camera at (0,10,0) and
                // target at (0,0,10) give dx 0, dy 10 and dz -10, so yaw is 180 - 180 = 0 and
                // pitch is 45.
                setAngles((float) (180 + Math.atan2(dx, dz) * (-180 / Math.PI)), (float) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180 / Math.PI)), 0);
                if ((entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0) > 0) {
                    animTime = (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_spawn_animtime) : 0);
                    // Late spawn frames add up to 4.5 degrees of random shake on top of the aim;
                    // the outer window already stops at 169.
                    if (animTime >= 86 && animTime <= 170) {
                        setAngles((float) (180 + Math.atan2(dx, dz) * (-180 / Math.PI) + (Math.random() - 0.5) * 9), (float) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180 / Math.PI) + (Math.random() - 0.5) * 9), 0);
                    }
                }
            }
            // Yeti shake applies in attack phases 2 or 3, or while a leap or spawn counter is
            // running.
            if (entityiterator instanceof YetiEntity && ((entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_attack_phase) : 0) == 2 || (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_attack_phase) : 0) == 3 || (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_leap_animtime) : 0) > 0 || (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_spawn_animtime) : 0) > 0)) {
                if ((entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_leap_animtime) : 0) > 0) {
                    animTime = (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_leap_animtime) : 0);
                } else if ((entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_attack_animtime) : 0) > 0) {
                    animTime = (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_attack_animtime) : 0);
                } else {
                    // Spawn time is shifted by 40, so the shared 18 to 20 window fires at spawn
                    // frames 58 to 60.
                    animTime = (entityiterator instanceof YetiEntity _datEntI ? _datEntI.getEntityData().get(YetiEntity.DATA_spawn_animtime) : 0) - 40;
                }
                if (animTime >= 18 && animTime <= 20) {
                    // The shake jitters the event's original angles by up to 9 degrees each way,
                    // so it discards any cinematic aim set earlier in this frame.
                    setAngles((float) (yaw + (Math.random() - 0.5) * 18), (float) (pitch + (Math.random() - 0.5) * 18), 0);
                }
            }
            if (entityiterator instanceof InfernalDragonEntity && ((entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) : 0) == 0 || (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) : 0) == 1 || (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_boss_phase) : 0) == 3)) {
                if ((entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_attack_phase) : 0) == 0 && (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_attack_animtime) : 0) > 0) {
                    // The +6 offset moves the window: attack frames 19 to 21 map to 25 to 27, the
                    // same window that is used for fly time.
                    animTime = (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_attack_animtime) : 0) + 6;
                } else {
                    animTime = (entityiterator instanceof InfernalDragonEntity _datEntI ? _datEntI.getEntityData().get(InfernalDragonEntity.DATA_fly_animtime) : 0);
                }
                if (animTime >= 25 && animTime <= 27) {
                    setAngles((float) (yaw + (Math.random() - 0.5) * 18), (float) (pitch + (Math.random() - 0.5) * 18), 0);
                }
            }
            if (entityiterator instanceof UnderworldKnightEntity && (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_attack_phase) : 0) == 0 && (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_attack_animtime) : 0) > 0) {
                // The knight shakes on attack frames 21 to 24, which become 27 to 30 after the
                // offset.
                animTime = (entityiterator instanceof UnderworldKnightEntity _datEntI ? _datEntI.getEntityData().get(UnderworldKnightEntity.DATA_attack_animtime) : 0) + 6;
                if (animTime >= 27 && animTime <= 30) {
                    setAngles((float) (yaw + (Math.random() - 0.5) * 18), (float) (pitch + (Math.random() - 0.5) * 18), 0);
                }
            }
        }
        // This pass is not limited by distance: every sandworm the client level renders is
        // checked. Because it runs last, its angles override those set by the nearby pass.
        if (world instanceof ClientLevel _level) {
            for (Entity entityiterator : _level.entitiesForRendering()) {
                if (entityiterator instanceof SandwormEntity) {
                    if ((entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_dive_animtime) : 0) > 0) {
                        animTime = (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_dive_animtime) : 0);
                        // Dive frames 76 to 80 give the strong 9 degree shake; the attack branch
                        // is tried only when no dive counter is running.
                        if (animTime >= 76 && animTime <= 80) {
                            setAngles((float) (yaw + (Math.random() - 0.5) * 18), (float) (pitch + (Math.random() - 0.5) * 18), 0);
                        }
                    } else if ((entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_attack_phase) : 0) == 2 && (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_attack_animtime) : 0) > 0) {
                        animTime = (entityiterator instanceof SandwormEntity _datEntI ? _datEntI.getEntityData().get(SandwormEntity.DATA_attack_animtime) : 0);
                        if (animTime >= 17 && animTime <= 79) {
                            // Attack phase 2 gives a milder shake of up to 4.5 degrees for attack
                            // frames 17 to 79.
                            setAngles((float) (yaw + (Math.random() - 0.5) * 9), (float) (pitch + (Math.random() - 0.5) * 9), 0);
                        }
                    }
                }
            }
        }
    }
}
