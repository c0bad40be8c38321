/*
 * Draws a coloured marker sprite with the given motion and scale for 40 to 49 ticks. Depth testing
 * is off while it draws, so it shows through blocks. Its texture style follows the marker type in
 * the client configuration.
 */
package ovh.corail.tombstone.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.config.ConfigTombstone;

@OnlyIn(Dist.CLIENT)
public final class ParticleMarker extends CustomParticle {

    public ParticleMarker(ClientLevel world, double x, double y, double z, double motionX, double motionY, double motionZ, float scale, float[] colors) {
        // colors must hold at least three entries, read as red, green and blue.
        super(world, x, y, z, motionX, motionY, motionZ);
        scale(scale);
        setLifetime(40 + random.nextInt(10));
        setColor(colors[0], colors[1], colors[2]);
        setAlpha(0.5F);
    }

    @Override
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // Depth testing is turned back on right after, so rendering that follows is still
        // depth-tested.
        RenderSystem.disableDepthTest();
        super.render(buffer, renderInfo, partialTicks);
        RenderSystem.enableDepthTest();
    }

    @Override
    public ParticleRenderType getRenderType() {
        final ParticleRenderType type;
        // Read on every call, so a change to the configuration applies at once. SPARK maps to
        // GLOW, NOTE maps to NOTE, and any other value maps to WING.
        switch (ConfigTombstone.client.markerType.get()) {
            case SPARK:
                type = ParticleRenderTypes.GLOW;
                break;
            case NOTE:
                type = ParticleRenderTypes.NOTE;
                break;
            default:
                type = ParticleRenderTypes.WING;
        }
        return type;
    }
}
