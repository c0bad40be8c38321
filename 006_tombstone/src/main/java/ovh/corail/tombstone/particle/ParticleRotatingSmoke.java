/*
 * Builds a doubled, half-transparent smoke particle 0.3 blocks above the given point that lives
 * 100 ticks, rolls, and takes a random grey-range colour.
 */
package ovh.corail.tombstone.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ParticleRotatingSmoke extends SmokeParticle {

    public ParticleRotatingSmoke(ClientLevel level, double x, double y, double z) {
        super(level, x, y + 0.3, z);
        setLifetime(100);
        scale(2F);
        // Rolling is 2π divided by the lifetime just set, 2π/100 ≈ 0.063, so setLifetime must come
        // first.
        setRolling(Mth.TWO_PI / (float) lifetime);
        setAlpha(0.5F);
        // The colour supplier yields values from 0.6 up to 0.8.
        withColor(() -> 0.6F + this.level.random.nextFloat() * 0.2F).setAlpha(0.5F);
    }
}
