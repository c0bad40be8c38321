package ovh.corail.tombstone.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import ovh.corail.tombstone.helper.Location;

/**
 * The dust that only takes the player backward out of sight.
 */
public class ItemDustOfVanishing extends ItemMagicDust {
    public ItemDustOfVanishing() {
        super("dust_of_vanishing", () -> true);
    }

    @Override
    protected void onTeleportBackward(ServerPlayer player, Vec3 posVec, Vec3 lookVec, Location spawnPos) {
    }
}
