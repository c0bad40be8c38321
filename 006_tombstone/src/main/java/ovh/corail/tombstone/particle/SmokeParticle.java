package ovh.corail.tombstone.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A puff of the mod's fog texture, drawn translucent; the grave smoke and the smoke of the other
 * particles.
 */
@OnlyIn(Dist.CLIENT)
public class SmokeParticle extends CustomParticle {

    public SmokeParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The render type, not this class, sets the texture and blending.
        return ParticleRenderTypes.SMOKE;
    }
}
