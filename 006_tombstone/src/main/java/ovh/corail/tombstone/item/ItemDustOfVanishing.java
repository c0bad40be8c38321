package ovh.corail.tombstone.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.network.CMessageSmokeColumn;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.registry.ModEffects;

/**
 * The dust that takes the player backward out of sight: a smoke column rises where it stood and
 * the mobs lose it for a while.
 */
public class ItemDustOfVanishing extends ItemMagicDust {
    /**
     * 200 ticks, ten seconds.
     */
    private static final int DIVERSION_DURATION = 200;

    public ItemDustOfVanishing() {
        super("dust_of_vanishing", () -> true);
    }

    @Override
    protected void onTeleportBackward(ServerPlayer player, Vec3 posVec, Vec3 lookVec, Location spawnPos) {
        // The smoke rises where the player stood and is sent to the player and to every player
        // tracking it.
        PacketHandler.sendToAllTrackingPlayersAndSelf(new CMessageSmokeColumn(posVec), player);
        // The diversion effect is what makes the mobs lose the player.
        EffectHelper.addEffect(player, ModEffects.diversion, DIVERSION_DURATION);
    }
}
