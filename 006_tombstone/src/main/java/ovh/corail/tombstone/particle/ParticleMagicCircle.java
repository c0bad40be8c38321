/*
 * Draws a flat square ring, sized by the casting type's radius, lying just above a living entity's
 * feet. It follows the entity and turns slowly about the vertical axis. Both faces are drawn so it
 * shows from above and below. It ends when the entity is gone or the predicate accepts the entity.
 */
package ovh.corail.tombstone.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import ovh.corail.tombstone.item.CastingType;

@OnlyIn(Dist.CLIENT)
public final class ParticleMagicCircle extends CustomParticle {
    /**
     * The identity rotation, used in place of the camera rotation so the quad keeps its world
     * orientation instead of facing the viewer.
     */
    private static final Quaternionf QUATERNION_ONE = new Quaternionf(0F, 0F, 0F, 1F);
    private static final double HEIGHT = 0.13D;
    private final WeakReference<LivingEntity> entityWeakReference;
    private final Predicate<LivingEntity> requireRemoval;

    public ParticleMagicCircle(ClientLevel world, CastingType castingType, LivingEntity entity, Predicate<LivingEntity> requireRemoval) {
        super(world, entity.getX(), entity.getY() + HEIGHT, entity.getZ());
        entityWeakReference = new WeakReference<>(entity);
        this.requireRemoval = requireRemoval;
        // The quad's corners span ±1, so this scale makes the half-width five times
        // castingType.radius.
        scale((float) (castingType.radius * 5D));
        setRolling(0F, 0.009738938F);
        setColor(castingType.r, castingType.g, castingType.b);
        setAlpha(0.5F);
    }

    @Override
    protected void updatePosition() {
        // When the entity is gone the particle stays put, and requireRemoval then returns true.
        Optional.ofNullable(entityWeakReference.get()).ifPresent(e -> setPos(e.getX(), e.getY() + HEIGHT, e.getZ()));
    }

    @Override
    protected boolean requireRemoval() {
        return Optional.ofNullable(entityWeakReference.get()).map(requireRemoval::test).orElse(true);
    }

    @Override
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // Hides the circle on its first frames, the same way the entity-bound sprites do.
        if (age <= 1) {
            return;
        }
        super.render(buffer, renderInfo, partialTicks);
    }

    @Override
    protected Quaternionf getRollQuaternion(Camera renderInfo, float partialTicks) {
        if (roll == 0F) {
            // A shared constant is returned here, so callers must not change it.
            return QUATERNION_ONE;
        } else {
            // A copy is taken because mul changes its receiver in place.
            Quaternionf rollTransform = new Quaternionf(QUATERNION_ONE);
            rollTransform.mul(Axis.YP.rotation(Mth.lerp(partialTicks, oRoll, roll)));
            return rollTransform;
        }
    }

    @Override
    protected Vector3f[] getFaceQuad() {
        // Corners lie in the XZ plane at y = 0, so the quad is flat on the ground.
        return new Vector3f[]{
                new Vector3f(1F, 0F, -1F),
                new Vector3f(1F, 0F, 1F),
                new Vector3f(-1F, 0F, 1F),
                new Vector3f(-1F, 0F, -1F)
        };
    }

    @Override
    protected void addQuad(VertexConsumer buffer, Vector3f[] vec, int light) {
        super.addQuad(buffer, vec, light);
        // The same corners in reverse order make a second quad facing the other way, so the circle
        // stays visible from below when back faces are culled.
        super.addQuad(buffer, new Vector3f[]{vec[3], vec[2], vec[1], vec[0]}, light);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderTypes.AURA;
    }
}
