package ovh.corail.tombstone.helper;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import ovh.corail.tombstone.block.SoulType;
import ovh.corail.tombstone.gui.CompendiumData;
import ovh.corail.tombstone.gui.ScreenCompendium;
import ovh.corail.tombstone.item.CastingType;
import ovh.corail.tombstone.particle.ParticleCasting;
import ovh.corail.tombstone.particle.ParticleGraveSoul;
import ovh.corail.tombstone.particle.ParticleMagicCircle;
import ovh.corail.tombstone.particle.ParticleRounding;
import ovh.corail.tombstone.particle.SmokeParticle;
import ovh.corail.tombstone.registry.ModParticleTypes;

/**
 * The client side: its player, level and preferences (on a dedicated server there is none), and
 * the particles, toasts and screens the client shows.
 */
public final class ProxyHelper {

    public static Optional<Player> getClientPlayer() {
        // The dist check comes first so that a dedicated server never touches the client's
        // Minecraft class. Before a world is joined the player is null, which reads as empty.
        return FMLEnvironment.dist == Dist.CLIENT ? Optional.ofNullable(Minecraft.getInstance().player) : Optional.empty();
    }

    public static Optional<Level> getClientWorld() {
        return FMLEnvironment.dist == Dist.CLIENT ? Optional.ofNullable(Minecraft.getInstance().level) : Optional.empty();
    }

    public static PlayerPreference initPlayerPreference() {
        // Reads the preferences from the client config.
        return PlayerPreference.fromClientConfig();
    }

    /**
     * The client's toast of a combination, shown while the inventory is open.
     */
    public static void addToast(ItemStack added, ItemStack result, Component message) {
        CustomToast.INSTANCE.addCombination(added, result, message);
    }

    /**
     * The casting of a magic item: a circle of the casting's radius and colour at the caster's
     * feet and a ring of particles around it, until the predicate says to remove them.
     */
    public static void produceParticleCasting(CastingType castingType, LivingEntity caster, Predicate<LivingEntity> requireRemoval) {
        // Only client levels get particles. On the server side the call does nothing.
        if (FMLEnvironment.dist == Dist.CLIENT && caster.level() instanceof ClientLevel level) {
            // The circle and the ring share the predicate, so they are removed together.
            Minecraft.getInstance().particleEngine.add(new ParticleMagicCircle(level, castingType, caster, requireRemoval));
            Minecraft.getInstance().particleEngine.add(new ParticleCasting(level, caster, requireRemoval));
        }
    }

    /**
     * The casting around a spell caster, in its colour, until the predicate says to remove it; the
     * ring keeps its own radius.
     */
    public static void produceParticleCasting(double radius, int color, LivingEntity caster, Predicate<LivingEntity> requireRemoval) {
        if (FMLEnvironment.dist == Dist.CLIENT && caster.level() instanceof ClientLevel level) {
            Minecraft.getInstance().particleEngine.add(new ParticleCasting(level, caster, requireRemoval).withColor(color));
        }
    }

    /**
     * The ring of the prayer's type around the target (the type's id is the ring's), until the
     * predicate says to remove it.
     */
    public static void producePray(LivingEntity target, int prayType, Predicate<LivingEntity> requireRemoval) {
        if (FMLEnvironment.dist == Dist.CLIENT && target.level() instanceof ClientLevel level) {
            Minecraft.getInstance().particleEngine.add(new ParticleRounding(level, target, ParticleRounding.Type.byId(prayType), requireRemoval));
        }
    }

    public static void produceSmokeColumn(Level level, Vec3 pos) {
        // No side check here: the level's own addParticle decides what happens. The zero velocity
        // keeps the column in place.
        level.addParticle(ModParticleTypes.SMOKE_COLUMN, pos.x, pos.y, pos.z, 0D, 0D, 0D);
    }

    /**
     * Puffs of smoke in the colour, spread half a block about the place; each lives 40 ticks.
     */
    public static void produceGraveSmoke(Level level, int count, double x, double y, double z, int color) {
        if (FMLEnvironment.dist == Dist.CLIENT && level instanceof ClientLevel clientLevel) {
            for (int i = 0; i < count; i++) {
                // Gaussian spread with a deviation of 0.25 across and 0.1 upward, so about 95% of
                // puffs fall within half a block sideways.
                SmokeParticle smoke = new SmokeParticle(clientLevel, x + Helper.RANDOM.nextGaussian() * 0.25D, y + Helper.RANDOM.nextGaussian() * 0.1D, z + Helper.RANDOM.nextGaussian() * 0.25D);
                smoke.setLifetime(40);
                // Alpha 0.3 leaves the smoke mostly see-through.
                smoke.withColor(color).setAlpha(0.3F);
                Minecraft.getInstance().particleEngine.add(smoke);
            }
        }
    }

    /**
     * The soul of a grave, circling a quarter of the way round its centre.
     */
    public static void produceGraveSoul(Level level, BlockPos pos, SoulType soulType, int part) {
        if (FMLEnvironment.dist == Dist.CLIENT && level instanceof ClientLevel clientLevel) {
            // Placed at the block's centre, 0.9 above its base. The soul type goes by ordinal, so
            // reordering SoulType changes which soul is drawn.
            Minecraft.getInstance().particleEngine.add(new ParticleGraveSoul(clientLevel, pos.getX() + 0.5D, pos.getY() + 0.9D, pos.getZ() + 0.5D, soulType.ordinal(), part));
        }
    }

    /**
     * The compendium, at its index.
     */
    public static void openKnowledgeScreen() {
        // Uses Minecraft directly with no side check, so it may only be called on the client.
        Minecraft.getInstance().setScreen(new ScreenCompendium(CompendiumData.CompendiumLabel.COMPENDIUM));
    }
}
