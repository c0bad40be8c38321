/*
 * Hooks the magic dust's backward teleport. Each living entity that EntityHelper counts as an
 * enemy, inside a box built on posVec, gets frostbite for a fixed time. The player's look and
 * spawn position play no part.
 */
package ovh.corail.tombstone.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.registry.ModEffects;

/**
 * The dust that takes the player backward and leaves the enemies where it stood frostbitten.
 */
public class ItemDustOfFrost extends ItemMagicDust {
    /**
     * Inflating the zero-size box at posVec by 3 grows it 3 blocks each way on x, y and z, so it
     * catches enemies in a 6-block cube.
     */
    private static final double RANGE = 3D;
    /**
     * Frostbite length in ticks: 200 ticks is 10 seconds at 20 ticks a second.
     */
    private static final int FROSTBITE_DURATION = 200;

    public ItemDustOfFrost() {
        super("dust_of_frost", () -> true);
    }

    @Override
    protected void onTeleportBackward(ServerPlayer player, Vec3 posVec, Vec3 lookVec, Location spawnPos) {
        player.level().getEntitiesOfClass(LivingEntity.class, new AABB(posVec, posVec).inflate(RANGE), EntityHelper::isEnemy)
                .forEach(enemy -> EffectHelper.addEffect(enemy, new MobEffectInstance(ModEffects.frostbite, FROSTBITE_DURATION)));
    }
}
