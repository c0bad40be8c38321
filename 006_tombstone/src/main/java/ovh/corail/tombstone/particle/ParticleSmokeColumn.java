/*
 * Drives a one-shot invisible emitter that, on its single tick, stacks six layers of four rotating
 * smoke particles above its position and then removes itself.
 */
package ovh.corail.tombstone.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.ParticleEngine;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ParticleSmokeColumn extends NoRenderParticle {

    public ParticleSmokeColumn(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        setLifetime(1);
    }

    @Override
    public void tick() {
        final ParticleEngine particleEngine = Minecraft.getInstance().particleEngine;
        // A local copy is stepped upward so the emitter's own y stays unchanged.
        double y = this.y;
        // The layers sit at y, y+0.3, … y+1.5, with the four corners offset by ±0.1 on x and z,
        // for 24 particles. Each one adds its own 0.3 lift.
        for (int i = 0; i < 6; i++) {
            particleEngine.add(new ParticleRotatingSmoke(level, x - 0.1D, y, z - 0.1D));
            particleEngine.add(new ParticleRotatingSmoke(level, x - 0.1D, y, z + 0.1D));
            particleEngine.add(new ParticleRotatingSmoke(level, x + 0.1D, y, z - 0.1D));
            particleEngine.add(new ParticleRotatingSmoke(level, x + 0.1D, y, z + 0.1D));
            y += 0.3D;
        }
        // Removal right after spawning makes the column emit exactly once.
        remove();
    }
}
