package ovh.corail.tombstone.helper;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import ovh.corail.tombstone.item.CastingType;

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

    /**
     * The client's toast of a combination; the toasts are drawn by the client's screens, which come
     * with the part's last issue, so none is shown until then.
     */
    public static void addToast(ItemStack added, ItemStack result, Component message) {
    }

    /**
     * The casting circle of a magic item around the caster, until the predicate says to remove it;
     * drawn by the client's particles, which come with the part's last issue.
     */
    public static void produceParticleCasting(CastingType castingType, LivingEntity caster, Predicate<LivingEntity> requireRemoval) {
    }

    /**
     * The casting around a spell caster, of its radius and color, until the predicate says to
     * remove it; drawn by the client's particles, which come with the part's last issue.
     */
    public static void produceParticleCasting(double radius, int color, LivingEntity caster, Predicate<LivingEntity> requireRemoval) {
    }

    /**
     * The smoke of a grave, count puffs of the color at the place; drawn by the client's
     * particles, which come with the part's last issue.
     */
    public static void produceGraveSmoke(Level level, int count, double x, double y, double z, int color) {
    }

    /**
     * The prayer of the type over the target, until the predicate says to remove it; drawn by the
     * client's particles, which come with the part's last issue.
     */
    public static void producePray(LivingEntity target, int prayType, Predicate<LivingEntity> requireRemoval) {
    }
}
