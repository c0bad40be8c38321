/*
 * Circles a living entity with a set of sprites, one camera-facing quad for each ParticleData,
 * drawn at a shared radius around the entity's feet. The entity is held through a weak reference,
 * and the particle removes itself once that reference is cleared. On the first tick, subclasses
 * fill the list through addParticleDatas. On every tick after that, the particle moves to the
 * entity and then calls onParticleDataUpdate for each sprite. render then draws each sprite
 * between its previous and current position, spun by the shared roll plus the sprite's own
 * startRoll.
 */
package ovh.corail.tombstone.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
abstract class BoundParticle extends CustomParticle {
    /**
     * Set on the first tick, so addParticleDatas runs only once per particle.
     */
    private boolean initialized = false;
    protected final WeakReference<LivingEntity> entityWeakReference;
    protected final double radius;
    private final List<ParticleData> particleDatas = new ArrayList<>();

    public BoundParticle(ClientLevel world, LivingEntity entity, double radius) {
        super(world, entity.position());
        entityWeakReference = new WeakReference<>(entity);
        this.radius = radius;
        setLifetime(20);
        setSize(4f, 2f);
    }

    protected abstract void addParticleDatas(List<ParticleData> particleDatas);

    protected void onParticleDataUpdate(ParticleData particleData, double ratio) {
        // The angle is measured in turns (angle + ratio) times 2π around the particle's current x
        // and z, so the ratio alone gives one full orbit every 100 entity ticks. Example: with
        // angle 0.25 and ratio 0.5, cos(1.5π) = 0 and sin(1.5π) = -1, so the sprite sits at (x, y
        // + yHeight, z - radius).
        Vec3 newPos = new Vec3(x, y, z).add(radius * Math.cos(2F * Mth.PI * (particleData.angle + ratio)), particleData.yHeight, radius * Math.sin(2F * Mth.PI * (particleData.angle + ratio)));
        // pos is still null on the first update, so oPos starts equal to newPos and render never
        // interpolates from null.
        particleData.oPos = particleData.pos == null ? newPos : particleData.pos;
        particleData.pos = newPos;
    }

    @Override
    @Deprecated
    public Particle scale(float scale) {
        return this;
    }

    @Override
    public void setRolling(float rollIncrement) {
        // Delegates to the two-argument form with 0 as its first value.
        setRolling(0F, rollIncrement);
    }

    @Override
    protected boolean requireRemoval() {
        // With the default lifetime of 20, removal happens on the tick when age reaches 21.
        // Subclasses replace this with other conditions.
        return age >= lifetime + 1;
    }

    @Override
    public void tick() {
        LivingEntity entity = entityWeakReference.get();
        if (entity == null) {
            remove();
        } else {
            // Runs before the removal check, so the sprite list is filled even if removal is
            // required on this same tick.
            if (!initialized) {
                updateLastPos();
                addParticleDatas(particleDatas);
                initialized = true;
            }
            if (requireRemoval()) {
                remove();
            } else {
                age++;
                // Taken from the entity's tickCount, so every particle bound to the same entity
                // shares the same phase. Example: a tickCount of 250 gives 50 / 100 = 0.5.
                double ratio = entity.tickCount % 100 / 100D;
                updateLastPos();
                setPos(entity.getX(), entity.getY(), entity.getZ());
                update();
                // Runs after setPos and update, so each sprite orbits this tick's entity position.
                particleDatas.forEach(d -> onParticleDataUpdate(d, ratio));
            }
        }
    }

    @Override
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // Sprite pos and oPos stay null until the first tick has run, and that tick raises age to
        // 1. The guard also skips the frame after it.
        if (age <= 1) {
            return;
        }
        float rot = Mth.lerp(partialTicks, oRoll, roll);
        for (ParticleData particleData : particleDatas) {
            Vec3 vecFromCamera = new Vec3(Mth.lerp(partialTicks, particleData.oPos.x, particleData.pos.x), Mth.lerp(partialTicks, particleData.oPos.y, particleData.pos.y), Mth.lerp(partialTicks, particleData.oPos.z, particleData.pos.z)).subtract(renderInfo.getPosition());
            int light = getLightColor(partialTicks);
            final Quaternionf rollTransform;
            // The camera's own quaternion is used only when there is no roll. Otherwise it is
            // copied, because Quaternionf.mul changes its receiver in place.
            if (roll == 0F) {
                rollTransform = renderInfo.rotation();
            } else {
                rollTransform = new Quaternionf(renderInfo.rotation());
                rollTransform.mul(Axis.ZP.rotation(rot + particleData.startRoll));
            }
            // A fresh quad is fetched for each sprite, because the loop below changes its vectors
            // in place.
            Vector3f[] vecFaceQuad = getFaceQuad();
            Arrays.stream(vecFaceQuad).forEach(v -> {
                v.rotate(rollTransform);
                v.mul(particleData.size);
                v.add((float) vecFromCamera.x, (float) vecFromCamera.y, (float) vecFromCamera.z);
            });
            addQuad(buffer, vecFaceQuad, light);
        }
    }

    protected class ParticleData {
        protected float size;
        protected float startRoll;
        protected double angle;
        /**
         * Vertical offset above the entity's feet, added after the orbit is computed.
         */
        protected double yHeight;
        protected Vec3 oPos;
        protected Vec3 pos;

        protected ParticleData(float size, double angle, double yHeight) {
            this(size, angle, yHeight, 0F);
        }

        protected ParticleData(float size, double angle, double yHeight, float startRoll) {
            // The stored size is one fifth of the given value. Example: 0.65 is stored as 0.13.
            this.size = size * 0.2F;
            this.angle = angle;
            this.yHeight = yHeight;
            this.startRoll = startRoll;
        }
    }

}
