/*
 * Spawns a short coloured smoke puff that lasts 7 ticks, at a slightly randomized scale.
 */
package ovh.corail.tombstone.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.TimeHelper;

@OnlyIn(Dist.CLIENT)
public final class ParticleBlinkingAura extends SmokeParticle {

    ParticleBlinkingAura(ClientLevel world, double x, double y, double z, float r, float g, float b) {
        super(world, x, y, z);
        setLifetime(7);
        scale(0.6F + Helper.RANDOM.nextFloat() * 0.1F);
        // The supplier is read again on later frames, so the alpha follows TimeHelper.downfall of
        // age against lifetime, times 0.11.
        setAlpha(() -> 0.11F * TimeHelper.downfall(age, lifetime));
        setColor(r, g, b);
    }

}
