/*
 * Registers the mod's twenty-two effects on the effect registry's event and keeps the holders of
 * fourteen of them in fields. Each name goes through register(), which hands the supplier to the
 * event and then reads the holder back from the built-in effect registry under the same key. The
 * effects without a class of their own are plain TombstoneEffect instances that differ only in
 * their category. Any other registry's event returns at once, so this method can be called on
 * every event.
 */
package ovh.corail.tombstone.registry;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.effect.BaitEffect;
import ovh.corail.tombstone.effect.DecrepitudeEffect;
import ovh.corail.tombstone.effect.EarthlyGardenEffect;
import ovh.corail.tombstone.effect.FeatherFallEffect;
import ovh.corail.tombstone.effect.FrostResistanceEffect;
import ovh.corail.tombstone.effect.GhostlyShapeEffect;
import ovh.corail.tombstone.effect.GiantStrengthEffect;
import ovh.corail.tombstone.effect.LittleWorldEffect;
import ovh.corail.tombstone.effect.MercyEffect;
import ovh.corail.tombstone.effect.PrayerEffect;
import ovh.corail.tombstone.effect.PurificationEffect;
import ovh.corail.tombstone.effect.RestorationEffect;
import ovh.corail.tombstone.effect.TombstoneEffect;
import ovh.corail.tombstone.effect.WeaverWalkEffect;
import ovh.corail.tombstone.helper.Helper;

/**
 * The mod's effects; the fields hold the placeholder from Helper.unsafeNullCast() until the effect
 * registry's event assigns the registered holders. The effects without a class of their own act
 * through the code that checks for them.
 */
public final class ModEffects {
    public static Holder<MobEffect> bait = Helper.unsafeNullCast();
    public static Holder<MobEffect> discretion = Helper.unsafeNullCast();
    public static Holder<MobEffect> diversion = Helper.unsafeNullCast();
    public static Holder<MobEffect> earthly_garden = Helper.unsafeNullCast();
    public static Holder<MobEffect> frost_resistance = Helper.unsafeNullCast();
    public static Holder<MobEffect> frostbite = Helper.unsafeNullCast();
    public static Holder<MobEffect> ghostly_shape = Helper.unsafeNullCast();
    public static Holder<MobEffect> giant_strength = Helper.unsafeNullCast();
    public static Holder<MobEffect> lightning_resistance = Helper.unsafeNullCast();
    public static Holder<MobEffect> little_world = Helper.unsafeNullCast();
    public static Holder<MobEffect> prayer = Helper.unsafeNullCast();
    public static Holder<MobEffect> restoration = Helper.unsafeNullCast();
    public static Holder<MobEffect> unstable_intangibility = Helper.unsafeNullCast();
    public static Holder<MobEffect> weaver_walk = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.MOB_EFFECT) {
            return;
        }
        // Registered without keeping its holder. The same goes for decrepitude, feather_fall,
        // mercy, preservation, purification, reach and true_sight, which are looked up elsewhere
        // by id if at all.
        register(event, "aquatic_life", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        bait = register(event, "bait", BaitEffect::new);
        register(event, "decrepitude", DecrepitudeEffect::new);
        // discretion and diversion are built exactly like the unkept plain effects; only their ids
        // and the kept holders tell them apart.
        discretion = register(event, "discretion", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        diversion = register(event, "diversion", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        earthly_garden = register(event, "earthly_garden", EarthlyGardenEffect::new);
        register(event, "feather_fall", FeatherFallEffect::new);
        frost_resistance = register(event, "frost_resistance", FrostResistanceEffect::new);
        // The only plain effect in the HARMFUL category; every other plain one is BENEFICIAL, and
        // all of them pass the same color value.
        frostbite = register(event, "frostbite", () -> new TombstoneEffect(MobEffectCategory.HARMFUL, 0xffffff));
        ghostly_shape = register(event, "ghostly_shape", GhostlyShapeEffect::new);
        giant_strength = register(event, "giant_strength", GiantStrengthEffect::new);
        lightning_resistance = register(event, "lightning_resistance", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        little_world = register(event, "little_world", LittleWorldEffect::new);
        register(event, "mercy", MercyEffect::new);
        prayer = register(event, "prayer", PrayerEffect::new);
        register(event, "preservation", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        register(event, "purification", PurificationEffect::new);
        register(event, "reach", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        restoration = register(event, "restoration", RestorationEffect::new);
        register(event, "true_sight", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        unstable_intangibility = register(event, "unstable_intangibility", () -> new TombstoneEffect(MobEffectCategory.BENEFICIAL, 0xffffff));
        weaver_walk = register(event, "weaver_walk", WeaverWalkEffect::new);
    }

    /**
     * Builds the id tombstone:<name> and registers the supplier under it. Then it returns the
     * holder that BuiltInRegistries.MOB_EFFECT has for the matching ResourceKey. The lookup
     * follows event.register so it can find the new entry, and getHolderOrThrow throws when
     * nothing is found under that key.
     */
    private static Holder<MobEffect> register(RegisterEvent event, String name, Supplier<MobEffect> effect) {
        ResourceLocation rl = ResourceLocation.fromNamespaceAndPath("tombstone", name);
        event.register(Registries.MOB_EFFECT, rl, effect);
        // For the name bait, the key is tombstone:bait in the mob effect registry, the same id
        // given to event.register above.
        return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(ResourceKey.create(Registries.MOB_EFFECT, rl));
    }
}
