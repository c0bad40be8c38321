/*
 * Moves a small soul-coloured sprite a quarter turn around a centre at radius 0.3 during its
 * 25-tick life. Each update it leaves a blinking aura of the same colour just above it as a trail.
 */
package ovh.corail.tombstone.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.block.SoulType;

@OnlyIn(Dist.CLIENT)
public final class ParticleGraveSoul extends CustomParticle {
    private static final double RADIUS = 0.3D;
    /**
     * Since this is a quarter circle, part picks the starting quadrant: part 0 starts at +x, part
     * 1 at +z, and so on.
     */
    private static final double SECTION = Mth.PI / 2;
    private final double centerX, centerY, centerZ;
    private final int part;

    public ParticleGraveSoul(ClientLevel world, double centerX, double centerY, double centerZ, int soulTypeId, int part) {
        super(world, centerX, centerY, centerZ);
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.part = part;
        setLifetime(25);
        // Soul type ids above 1 get the larger 0.2 scale.
        scale(soulTypeId > 1 ? 0.2F : 0.15F);
        withColor(SoulType.byId(soulTypeId).getColorCode());
        setAlpha(0.5F);
        // Sets the first point on the arc before updateLastPos, rather than leaving the centre
        // passed to super.
        updatePosition();
        updateLastPos();
    }

    @Override
    protected void updatePosition() {
        // Clears motion, so the arc formula alone decides where the sprite is.
        zd = yd = xd = 0D;
        double ratio = (double) age / (double) lifetime;
        // Example: with part 1 and age 12 of 25, the ratio is 0.48 and the angle is (π/2)·1.48 ≈
        // 2.32 rad.
        Vec3 vec = new Vec3(centerX + RADIUS * Math.cos(SECTION * (ratio + part)), centerY, centerZ + RADIUS * Math.sin(SECTION * (ratio + part)));
        setPos(vec.x, vec.y, vec.z);
    }

    @Override
    public void update() {
        super.update();
        // The aura sits 0.02 above the sprite and copies its current colour.
        Minecraft.getInstance().particleEngine.add(new ParticleBlinkingAura(level, x, y + 0.02D, z, rCol, gCol, bCol));
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderTypes.SOUL;
    }

}
