package ovh.corail.tombstone.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The base of the mod's particles: a quad facing the camera that moves by its speed, turns by its
 * roll step and takes its alpha from a value or a supplier read on each update; it is removed once
 * it has lived its lifetime.
 */
@OnlyIn(Dist.CLIENT)
public abstract class CustomParticle extends Particle {
    /**
     * Half the side of the quad; scale multiplies it, so a scale of 5 gives a quad one block from
     * its centre to each side.
     */
    protected float quadSize = 0.2F;
    private float rollSpeed = 0F;
    @Nullable
    private Supplier<Float> alphaSupplier = null;

    protected CustomParticle(ClientLevel level, Vec3 pos) {
        this(level, pos.x, pos.y, pos.z);
    }

    protected CustomParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        // The last position starts at the spawn point, so the first frame does not interpolate
        // from elsewhere.
        updateLastPos();
    }

    protected CustomParticle(ClientLevel level, double x, double y, double z, double mx, double my, double mz) {
        this(level, x, y, z);
        xd = mx;
        yd = my;
        zd = mz;
    }

    @Override
    public void tick() {
        // This is saved before moving, so render interpolates between the previous tick's place
        // and the new one.
        updateLastPos();
        // Removal is checked before ageing. A lifetime of N gives N updates, and the particle goes
        // on tick N + 1.
        if (requireRemoval()) {
            remove();
        } else {
            age++;
            update();
        }
    }

    protected boolean requireRemoval() {
        return age >= lifetime;
    }

    /**
     * One tick of the particle's own state: its place, its roll and its alpha.
     */
    public void update() {
        updatePosition();
        // Roll is in radians, added once per tick.
        roll += rollSpeed;
        if (alphaSupplier != null) {
            // A supplier replaces the alpha each tick, including any value set directly.
            alpha = alphaSupplier.get();
        }
    }

    protected void updatePosition() {
        setPos(x + xd, y + yd, z + zd);
    }

    /**
     * The place and roll drawn at the start of the tick, from which a frame between ticks is
     * interpolated.
     */
    void updateLastPos() {
        xo = x;
        yo = y;
        zo = z;
        oRoll = roll;
    }

    /**
     * Turns by the step each tick, from a random start.
     */
    public void setRolling(float rollIncrement) {
        setRolling(random.nextFloat() * Mth.TWO_PI, rollIncrement);
    }

    public void setRolling(float startRoll, float rollIncrement) {
        oRoll = roll = startRoll;
        rollSpeed = rollIncrement;
    }

    public CustomParticle withColor(int color) {
        // The colour is packed as 0xRRGGBB, and bits above the red byte are ignored. For example,
        // 0xFF8000 gives 1.0, about 0.5 and 0.0.
        setColor((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F);
        return this;
    }

    /**
     * Each of red, green and blue is drawn once from the supplier.
     */
    public CustomParticle withColor(Supplier<Float> color) {
        // There are three separate calls, so a random supplier gives a random colour rather than a
        // grey.
        setColor(color.get(), color.get(), color.get());
        return this;
    }

    @Override
    public void setAlpha(float alpha) {
        // A supplier set earlier stays and overwrites this on the next update.
        this.alpha = alpha;
    }

    public void setAlpha(Supplier<Float> alpha) {
        alphaSupplier = alpha;
        // Read once now, so the first frame already has the supplier's alpha.
        this.alpha = alpha.get();
    }

    @Override
    public Particle scale(float scale) {
        // Scaling also grows the drawn quad, not only what the parent scales.
        quadSize *= scale;
        return super.scale(scale);
    }

    @Override
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // The position is interpolated between ticks and made relative to the camera, as the
        // vertices must be.
        Vec3 vecFromCamera = new Vec3(Mth.lerp(partialTicks, xo, x), Mth.lerp(partialTicks, yo, y), Mth.lerp(partialTicks, zo, z)).subtract(renderInfo.getPosition());
        Quaternionf rotation = getRollQuaternion(renderInfo, partialTicks);
        Vector3f[] vecFaceQuad = getFaceQuad();
        for (Vector3f vec : vecFaceQuad) {
            vec.rotate(rotation);
            // Order matters: rotate the unit square, then scale it, then move it; moving first
            // would scale the offset too.
            vec.mul(quadSize);
            vec.add((float) vecFromCamera.x, (float) vecFromCamera.y, (float) vecFromCamera.z);
        }
        addQuad(buffer, vecFaceQuad, getLightColor(partialTicks));
    }

    protected Quaternionf getRollQuaternion(Camera renderInfo, float partialTicks) {
        // With no roll, the camera's own rotation is returned, so callers must not modify it.
        if (roll == 0F) {
            return renderInfo.rotation();
        }
        // A copy, so applying the roll leaves the camera's rotation untouched.
        Quaternionf rollTransform = new Quaternionf(renderInfo.rotation());
        // The roll turns the quad about the view axis, interpolated between ticks.
        rollTransform.mul(Axis.ZP.rotation(Mth.lerp(partialTicks, oRoll, roll)));
        return rollTransform;
    }

    /**
     * A new unit square facing the viewer; the caller may change the vectors.
     */
    protected Vector3f[] getFaceQuad() {
        return new Vector3f[]{
                new Vector3f(-1F, -1F, 0F),
                new Vector3f(-1F, 1F, 0F),
                new Vector3f(1F, 1F, 0F),
                new Vector3f(1F, -1F, 0F)
        };
    }

    /**
     * The four corners with the whole texture, in the particle's colour and alpha.
     */
    protected void addQuad(VertexConsumer buffer, Vector3f[] vec, int light) {
        // The UVs span 0 to 1, so the whole bound texture is drawn, not a region of an atlas.
        buffer.addVertex(vec[0].x(), vec[0].y(), vec[0].z()).setUv(1F, 1F).setColor(rCol, gCol, bCol, alpha).setLight(light);
        buffer.addVertex(vec[1].x(), vec[1].y(), vec[1].z()).setUv(1F, 0F).setColor(rCol, gCol, bCol, alpha).setLight(light);
        buffer.addVertex(vec[2].x(), vec[2].y(), vec[2].z()).setUv(0F, 0F).setColor(rCol, gCol, bCol, alpha).setLight(light);
        buffer.addVertex(vec[3].x(), vec[3].y(), vec[3].z()).setUv(0F, 1F).setColor(rCol, gCol, bCol, alpha).setLight(light);
    }
}
