/*
 * Sorts a damage source into an elemental category through damage type tags. of tests the
 * categories in declaration order and returns the first match, falling back to UNKNOWN, whose
 * predicate is always false. The static helpers answer projectile, explosion and thorns checks and
 * return false for a null source.
 */
package ovh.corail.tombstone.helper;

import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.registry.ModTags;

public enum DamageCategory implements StringRepresentable {
    EARTH(d -> d.is(ModTags.DamageTypes.EARTH)),
    FIRE(d -> d.is(ModTags.DamageTypes.FIRE)),
    AIR(d -> d.is(ModTags.DamageTypes.AIR)),
    WATER(d -> d.is(ModTags.DamageTypes.WATER)),
    DARKNESS(d -> d.is(ModTags.DamageTypes.DARKNESS)),
    LIGHT(d -> d.is(ModTags.DamageTypes.LIGHT)),
    UNKNOWN(d -> false);

    private final String name;
    private final Predicate<DamageSource> is;

    DamageCategory(Predicate<DamageSource> predicate) {
        // Serialized name is the lower-cased constant, for example DARKNESS becomes "darkness";
        // Locale.US keeps the result independent of the default locale.
        this.name = name().toLowerCase(Locale.US);
        this.is = predicate;
    }

    public static boolean isProjectile(@Nullable DamageSource damageSource) {
        return damageSource != null && damageSource.is(DamageTypeTags.IS_PROJECTILE);
    }

    public static boolean isExplosion(@Nullable DamageSource damageSource) {
        return damageSource != null && damageSource.is(DamageTypeTags.IS_EXPLOSION);
    }

    public static boolean isThorn(@Nullable DamageSource damageSource) {
        return damageSource != null && damageSource.is(DamageTypes.THORNS);
    }

    public boolean is(DamageSource damageSource) {
        return this.is.test(damageSource);
    }

    /**
     * A source tagged for several elements gets the earliest one, for example FIRE over LIGHT.
     * UNKNOWN never matches inside the loop, so it is reached only through the final return.
     */
    public static DamageCategory of(DamageSource damageSource) {
        for (DamageCategory damageCategory : values()) {
            if (damageCategory.is(damageSource)) {
                return damageCategory;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
