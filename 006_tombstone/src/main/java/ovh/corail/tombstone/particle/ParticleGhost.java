/*
 * Floats a large ghost sprite one block above the given y for 200 ticks, and plays the ghost sound
 * at the original spot. During its first ticks it bursts flashes, and on every update it sheds
 * crimson spores and grave smoke while fading out. At age 10 it takes the given horizontal motion.
 */
package ovh.corail.tombstone.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.valueproviders.UniformInt;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.registry.ModSounds;

@OnlyIn(Dist.CLIENT)
public final class ParticleGhost extends CustomParticle {
    private final double mX;
    private final double mZ;

    public ParticleGhost(ClientLevel world, double x, double y, double z, double mX, double mZ) {
        super(world, x, y + 1D, z);
        this.mX = mX;
        this.mZ = mZ;
        setLifetime(200);
        scale(6F);
        // The final true delays the sound by the listener's distance.
        level.playLocalSound(x, y, z, ModSounds.getGhostSound(), SoundSource.VOICE, 1F, 1F, true);
        setAlpha(0.5F);
    }

    @Override
    public void update() {
        super.update();
        // Fires at ages 0, 3, 6 and 9, at the block of the original y, one below the sprite.
        if (age < 10 && age % 3 == 0) {
            ParticleUtils.spawnParticlesAlongAxis(Direction.Axis.X, level, BlockPos.containing(x, y - 1D, z), 0.125D, ParticleTypes.FLASH, UniformInt.of(1, 2));
        }
        ParticleUtils.spawnParticlesAlongAxis(Direction.Axis.X, level, BlockPos.containing(x, y, z), 0.125D, ParticleTypes.CRIMSON_SPORE, UniformInt.of(1, 3));
        if (age == 10) {
            xd = mX;
            zd = mZ;
        }
        float ratio = (float) age / (float) lifetime;
        // Fades linearly from 0.8 down to 0, which overrides the 0.5 set in the constructor.
        // Example: at age 100 the alpha is (1 - 0.5) × 0.8 = 0.4.
        setAlpha((1F - ratio) * 0.8F);
        ProxyHelper.produceGraveSmoke(level, 3, x, y - 0.8D, z, 0xffffff);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderTypes.GHOST;
    }
}
