/*
 * Builds a ring of small textured particles around a living entity. The ring has about one
 * particle per block of circumference, and all its particles share a size, height and optional
 * alternating roll taken from Type. The bound-particle base class is fed one data entry per ring
 * position and calls back on each update. The BONE type also spawns a faint blinking aura at every
 * position on each update. Removal can be driven by a caller-supplied predicate on the entity
 * instead of the base rule, and the render type is chosen per Type.
 */
package ovh.corail.tombstone.particle;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.Helper;

@OnlyIn(Dist.CLIENT)
public final class ParticleRounding extends BoundParticle {
    private final Type type;
    private final int count;
    private final double height;
    @Nullable
    private final Predicate<LivingEntity> requireRemoval;

    public ParticleRounding(ClientLevel level, LivingEntity entity, Type type) {
        this(level, entity, type, null);
    }

    public ParticleRounding(ClientLevel level, LivingEntity entity, Type type, @Nullable Predicate<LivingEntity> requireRemoval) {
        super(level, entity, entity.getBbWidth());
        this.type = type;
        // Count is the circumference of a circle whose radius is the entity's width, rounded up. A
        // width of 0.6 gives 0.6 × 2π ≈ 3.77, so 4 particles.
        count = Mth.ceil(entity.getBbWidth() * Mth.TWO_PI);
        // The height is computed once at construction, so later changes to the entity's size do
        // not move the ring.
        height = type.heightProvider.apply(entity);
        this.requireRemoval = requireRemoval;
        if (this.type.rolling) {
            setRolling(Mth.PI / 10F);
        }
    }

    @Override
    protected void addParticleDatas(List<ParticleData> datas) {
        // Part i gets the fraction i/count around the ring, which for count 4 is 0, 0.25, 0.5 and
        // 0.75. Rolling types alternate initial angles 0 and π between neighbours.
        IntStream.range(0, count).forEach(part -> datas.add(new ParticleData(type.size, part / (double) count, height, type.rolling ? (part % 2 == 0 ? 0F : Mth.PI) : 0F)));
    }

    @Override
    protected boolean requireRemoval() {
        // With a predicate set, the ring is removed once the weakly held entity has been
        // collected, which yields true through orElse, or once the predicate returns true for it.
        return requireRemoval != null ? Optional.ofNullable(entityWeakReference.get()).map(requireRemoval::test).orElse(true) : super.requireRemoval();
    }

    @Override
    protected void onParticleDataUpdate(ParticleData data, double ratio) {
        super.onParticleDataUpdate(data, ratio);
        // Because this runs for every data entry on every update, a ring of 4 adds 4 new aura
        // particles each time, with the last argument random in [0.5, 1.5).
        if (type == Type.BONE) {
            final ParticleBlinkingAura part = new ParticleBlinkingAura(level, data.pos.x, data.pos.y, data.pos.z, 1F, 0.8F, Helper.RANDOM.nextFloat() + 0.5F);
            part.setAlpha(0.15F);
            part.scale(2.5F);
            Minecraft.getInstance().particleEngine.add(part);
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return switch (this.type) {
            case HEART -> ParticleRenderTypes.HEART;
            case SHIELD -> ParticleRenderTypes.SHIELD;
            case BONE -> ParticleRenderTypes.BONE;
            case ANKH -> ParticleRenderTypes.ANKH;
            case GHAST_TEAR -> ParticleRenderTypes.GHAST_TEAR;
            case GOLD_HEART -> ParticleRenderTypes.GOLD_HEART;
            // The default branch covers BLACK_NOTE, the only constant without its own case.
            default -> ParticleRenderTypes.BLACK_NOTE;
        };
    }

    public enum Type {
        HEART(0.6F, false),
        SHIELD(1.0F, false, entity -> 0.3D),
        BONE(1.0F, true, entity -> 0.3D),
        ANKH(1.0F, false),
        GHAST_TEAR(1.0F, false),
        GOLD_HEART(0.6F, false),
        BLACK_NOTE(1.0F, false);

        private final float size;
        private final boolean rolling;
        private final Function<LivingEntity, Double> heightProvider;

        /**
         * The default height is a quarter of the bounding box height, for example 1.8 / 4 = 0.45.
         * SHIELD and BONE pin it at 0.3 instead.
         */
        Type(float size, boolean rolling) {
            this(size, rolling, entity -> entity.getBbHeight() / 4D);
        }

        Type(float size, boolean rolling, Function<LivingEntity, Double> heightProvider) {
            this.size = size;
            this.rolling = rolling;
            this.heightProvider = heightProvider;
        }

        /**
         * Out-of-range ids are clamped rather than rejected, so -3 maps to HEART and 99 to
         * BLACK_NOTE, the last of the seven constants.
         */
        public static Type byId(int id) {
            return values()[Mth.clamp(id, 0, values().length - 1)];
        }
    }
}
