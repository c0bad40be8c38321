/*
 * Enchantment entity effect that sets a spectral wolf on a living target, reusing a nearby wolf
 * when one exists. The codec reads a lifetime range scaled by level. apply rolls a lifetime in
 * ticks and looks for a matching live wolf around the target. It then either extends that wolf's
 * lifetime or spawns a new wolf at the origin, and points the wolf at the target.
 */
package ovh.corail.tombstone.enchantment;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModEntities;

public record SummonSpectralWolf(LevelBasedValue minDuration, LevelBasedValue maxDuration) implements EnchantmentEntityEffect {
    public static final MapCodec<SummonSpectralWolf> CODEC = RecordCodecBuilder.mapCodec(
            c -> c.group(
                    LevelBasedValue.CODEC.fieldOf("min_duration").forGetter(SummonSpectralWolf::minDuration),
                    LevelBasedValue.CODEC.fieldOf("max_duration").forGetter(SummonSpectralWolf::maxDuration)
            ).apply(c, SummonSpectralWolf::new)
    );

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse itemInUse, Entity entity, Vec3 origin) {
        if (entity instanceof LivingEntity target && target.isAlive()) {
            // When the item's owner passes EntityHelper.isValidPlayer, a reused wolf must belong
            // to that player, and a new wolf is given that player as its owner. Otherwise any
            // spectral wolf qualifies and no owner is passed.
            final boolean isPlayerOwner = EntityHelper.isValidPlayer(itemInUse.owner());
            // Seconds rolled between min and max become ticks, e.g. 12 seconds gives 240.
            int duration = Math.round(Mth.randomBetween(Helper.RANDOM_SOURCE, this.minDuration.calculate(enchantmentLevel), this.maxDuration.calculate(enchantmentLevel)) * 20.0F);
            // The search box is the target's bounds grown by 2 blocks on each horizontal side and
            // by 1 block vertically. The target itself is excluded from the search.
            List<Entity> spectralWolves = target.level().getEntities(target, target.getBoundingBox().inflate(2.0D, 1.0D, 2.0D), t -> t.getType() == ModEntities.spectral_wolf && t.isAlive() && (!isPlayerOwner || ((SpectralWolf) t).isOwner((Player) itemInUse.owner())));
            if (spectralWolves.isEmpty()) {
                // The spawn point is the block at the origin; a null result means nothing was
                // spawned and no target is set.
                SpectralWolf spectralWolf = Helper.spawnSpectralWolf(level, BlockPos.containing(origin), duration, isPlayerOwner ? (Player) itemInUse.owner() : null);
                if (spectralWolf != null) {
                    spectralWolf.target = target;
                }
            } else {
                // Only the first match is reused, so when several wolves are nearby just one of
                // them gains lifetime and the target.
                SpectralWolf spectralWolf = (SpectralWolf) spectralWolves.get(0);
                spectralWolf.increaseLifetime(duration);
                spectralWolf.target = target;
            }
        }
    }

    @Override
    public MapCodec<SummonSpectralWolf> codec() {
        return CODEC;
    }
}
