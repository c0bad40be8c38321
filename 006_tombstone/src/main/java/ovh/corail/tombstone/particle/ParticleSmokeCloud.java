/*
 * Drives an invisible emitter that lives 200 ticks and, on each tick before expiry, asks
 * ProxyHelper to produce grave smoke at its position, passing 2 and the configured client fog
 * colour.
 */
package ovh.corail.tombstone.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.ProxyHelper;

@OnlyIn(Dist.CLIENT)
public final class ParticleSmokeCloud extends NoRenderParticle {

    public ParticleSmokeCloud(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        setLifetime(200);
    }

    @Override
    public void tick() {
        // Post-increment compares the old age, so ages 0 to 199 each produce smoke, 200 ticks in
        // all, and the emitter is removed when the age reaches 200.
        if (age++ >= lifetime) {
            remove();
        } else {
            ProxyHelper.produceGraveSmoke(level, 2, x, y, z, ConfigTombstone.client.fogColor.get());
        }
    }
}
