package ovh.corail.tombstone.helper;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * The client side's player, level and preferences; on a dedicated server there is none.
 */
public final class ProxyHelper {

    public static Optional<Player> getClientPlayer() {
        return FMLEnvironment.dist == Dist.CLIENT ? Optional.ofNullable(Minecraft.getInstance().player) : Optional.empty();
    }

    public static Optional<Level> getClientWorld() {
        return FMLEnvironment.dist == Dist.CLIENT ? Optional.ofNullable(Minecraft.getInstance().level) : Optional.empty();
    }

    public static PlayerPreference initPlayerPreference() {
        return PlayerPreference.fromClientConfig();
    }
}
