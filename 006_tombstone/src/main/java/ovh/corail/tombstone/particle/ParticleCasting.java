/*
 * Spins twelve sprites on a 1.1-radius ring around a caster, and each sprite bobs up and down on
 * its own. The ring lasts until the caster is gone or the given predicate accepts the caster.
 * Colour comes from the client configuration.
 */
package ovh.corail.tombstone.particle;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.Helper;

@OnlyIn(Dist.CLIENT)
public final class ParticleCasting extends BoundParticle {
    private final Predicate<LivingEntity> requireRemoval;

    public ParticleCasting(ClientLevel world, LivingEntity caster, Predicate<LivingEntity> requireRemoval) {
        super(world, caster, 1.1D);
        this.requireRemoval = requireRemoval;
        setRolling((float) Math.PI / 20F);
        withColor(ConfigTombstone.client.particleCastingColor.get());
    }

    @Override
    protected void addParticleDatas(List<ParticleData> particleDatas) {
        // Builds six levels, 0.25 apart, at heights 0.4, 0.65, 0.9, 1.15, 1.4 and 1.65. Each level
        // holds two sprites: one with angle π·[0,1), and one with angle π·[1,2) and a start roll
        // of π. Sizes start in [0.5, 0.8) before BoundParticle's 0.2 factor.
        int count = 6;
        double addY = 0.4D;
        for (int part = 0; part < count; part++) {
            particleDatas.add(new CastingData((0.3F * level.random.nextFloat()) + 0.5F, Mth.PI * Helper.RANDOM.nextFloat(), addY, 0F));
            particleDatas.add(new CastingData((0.3F * level.random.nextFloat()) + 0.5F, Mth.PI * (1F + Helper.RANDOM.nextFloat()), addY, Mth.PI));
            addY += 0.25D;
        }
    }

    @Override
    protected void onParticleDataUpdate(ParticleData particleData, double ratio) {
        CastingData castingData = (CastingData) particleData;
        // Direction flips only after the height leaves [0.2, 2], so a sprite can overshoot by one
        // 0.02 step before it turns back.
        if (castingData.yHeight > 2D || castingData.yHeight < 0.2D) {
            castingData.goUp = !castingData.goUp;
        }
        castingData.yHeight += castingData.goUp ? 0.02D : -0.02D;
        super.onParticleDataUpdate(particleData, ratio);
    }

    @Override
    protected boolean requireRemoval() {
        // Replaces the age limit entirely, so age keeps rising while the predicate stays false. A
        // cleared caster reference also counts as removal.
        return Optional.ofNullable(entityWeakReference.get()).map(requireRemoval::test).orElse(true);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderTypes.CASTING;
    }

    private class CastingData extends ParticleData {
        private boolean goUp;

        protected CastingData(float size, double angle, double yHeight, float startRoll) {
            super(size, angle, yHeight, startRoll);
            // Sprites starting below 1 (0.4, 0.65 and 0.9) rise first, and the others sink first.
            goUp = yHeight < 1D;
        }
    }

}
