/*
 * Defines the server config whose values are mirrored on clients. Each value is created through
 * bool or integer, which also appends it to BOOL_VALUES or INT_VALUES, and its index in that list
 * is its position on the network. getBoolConfigs and getIntConfigs pack the values by that index,
 * and updateConfig writes them back in the same order, so both sides must define the same values
 * in the same sequence.
 */
package ovh.corail.tombstone.config;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The server config that clients receive: the switches of the magic items and potions, and the
 * values of the decorative grave and the magic items. Every value is kept in the order it is
 * defined, which is the order it has on the network.
 */
public final class SharedConfigTombstone {
    /**
     * Declared above the groups because static fields run top to bottom; the group constructors
     * add to these lists while they run.
     */
    private static final List<ModConfigSpec.BooleanValue> BOOL_VALUES = new ArrayList<>();
    private static final List<ModConfigSpec.IntValue> INT_VALUES = new ArrayList<>();
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final AllowedMagicItems allowed_magic_items = new AllowedMagicItems(BUILDER);
    public static final DecorativeGrave decorative_grave = new DecorativeGrave(BUILDER);
    public static final MagicItem magic_item = new MagicItem(BUILDER);
    public static final Potions potions = new Potions(BUILDER);
    /**
     * Built last, after every group has defined its values.
     */
    public static final ModConfigSpec SHARED_SPEC = BUILDER.build();

    /**
     * Defining a boolean through this method is what puts it on the network; a value defined
     * directly on the builder is left out of both lists and is never packed.
     */
    private static ModConfigSpec.BooleanValue bool(ModConfigSpec.Builder builder, String name, boolean defaultValue) {
        ModConfigSpec.BooleanValue value = builder.define(name, defaultValue);
        BOOL_VALUES.add(value);
        return value;
    }

    /**
     * The same applies to integers. min and max bound the value in the spec, and updateConfig
     * later writes the received value through set.
     */
    private static ModConfigSpec.IntValue integer(ModConfigSpec.Builder builder, String name, int defaultValue, int min, int max) {
        ModConfigSpec.IntValue value = builder.defineInRange(name, defaultValue, min, max);
        INT_VALUES.add(value);
        return value;
    }

    public static class AllowedMagicItems {
        public final ModConfigSpec.BooleanValue allowBagOfSeeds;
        public final ModConfigSpec.BooleanValue allowGemstoneOfFamiliar;
        public final ModConfigSpec.BooleanValue allowGemstoneOfGuardian;
        public final ModConfigSpec.BooleanValue allowGemstoneOfMerchant;
        public final ModConfigSpec.BooleanValue allowGemstoneOfPrayer;
        public final ModConfigSpec.BooleanValue allowMagicScroll;
        public final ModConfigSpec.BooleanValue allowSmokeBall;
        public final ModConfigSpec.BooleanValue allowTabletOfGuard;

        AllowedMagicItems(ModConfigSpec.Builder builder) {
            builder.push("allowed_magic_items");
            // The order of these calls fixes the bit indices: allowBagOfSeeds is bit 0 and
            // allowTabletOfGuard is bit 7. The potion switches follow at bits 8 to 16.
            allowBagOfSeeds = bool(builder, "allowBagOfSeeds", true);
            allowGemstoneOfFamiliar = bool(builder, "allowGemstoneOfFamiliar", true);
            allowGemstoneOfGuardian = bool(builder, "allowGemstoneOfGuardian", true);
            allowGemstoneOfMerchant = bool(builder, "allowGemstoneOfMerchant", true);
            allowGemstoneOfPrayer = bool(builder, "allowGemstoneOfPrayer", true);
            allowMagicScroll = bool(builder, "allowMagicScroll", true);
            allowSmokeBall = bool(builder, "allowSmokeBall", true);
            allowTabletOfGuard = bool(builder, "allowTabletOfGuard", true);
            builder.pop();
        }
    }

    public static class DecorativeGrave {
        public final ModConfigSpec.IntValue prayerCooldown;

        DecorativeGrave(ModConfigSpec.Builder builder) {
            builder.push("decorative_grave");
            // builder.comment returns the builder, so the comment attaches to the value defined
            // next. The range 0..1440 minutes reaches up to a full day. This is integer slot 0.
            prayerCooldown = integer(builder.comment("In minutes"), "prayerCooldown", 10, 0, 1440);
            builder.pop();
        }
    }

    public static class MagicItem {
        public final ModConfigSpec.IntValue levelMaxMagicScrolls;
        public final ModConfigSpec.IntValue scrollDuration;

        MagicItem(ModConfigSpec.Builder builder) {
            builder.push("magic_item");
            // levelMaxMagicScrolls is integer slot 1 and scrollDuration is slot 2.
            levelMaxMagicScrolls = integer(builder.comment("The highest amplifier of the magic scrolls"), "levelMaxMagicScrolls", 4, 0, 255);
            // The default of 9600 ticks is 8 minutes at 20 ticks per second.
            scrollDuration = integer(builder.comment("In ticks"), "scrollDuration", 9600, 1, 1000000);
            builder.pop();
        }
    }

    public static class Potions {
        public final ModConfigSpec.BooleanValue allowBait;
        public final ModConfigSpec.BooleanValue allowDarkness;
        public final ModConfigSpec.BooleanValue allowDiscretion;
        public final ModConfigSpec.BooleanValue allowEarthlyGarden;
        public final ModConfigSpec.BooleanValue allowFrostbite;
        public final ModConfigSpec.BooleanValue allowGiantStrength;
        public final ModConfigSpec.BooleanValue allowLittleWorld;
        public final ModConfigSpec.BooleanValue allowRestoration;
        public final ModConfigSpec.BooleanValue allowWeaverWalk;

        Potions(ModConfigSpec.Builder builder) {
            builder.push("potions");
            allowBait = bool(builder, "allowBait", true);
            allowDarkness = bool(builder, "allowDarkness", true);
            allowDiscretion = bool(builder, "allowDiscretion", true);
            allowEarthlyGarden = bool(builder, "allowEarthlyGarden", true);
            allowFrostbite = bool(builder, "allowFrostbite", true);
            allowGiantStrength = bool(builder, "allowGiantStrength", true);
            allowLittleWorld = bool(builder, "allowLittleWorld", true);
            allowRestoration = bool(builder, "allowRestoration", true);
            allowWeaverWalk = bool(builder, "allowWeaverWalk", true);
            builder.pop();
        }
    }

    /**
     * The boolean values as bits, bit i being the i-th value, as updateConfig reads them.
     */
    public static BitSet getBoolConfigs() {
        // A BitSet grows as bits are set, and false bits at the end add no length; updateConfig
        // reads any missing bit back as false, so nothing is lost.
        BitSet boolConfigs = new BitSet();
        for (int i = 0; i < BOOL_VALUES.size(); i++) {
            boolConfigs.set(i, BOOL_VALUES.get(i).get());
        }
        return boolConfigs;
    }

    public static int[] getIntConfigs() {
        // Gives one int per value in definition order: prayerCooldown, levelMaxMagicScrolls,
        // scrollDuration.
        return INT_VALUES.stream().mapToInt(ModConfigSpec.IntValue::get).toArray();
    }

    /**
     * Takes the server's values, bit i and slot i being the i-th boolean and integer value; a bit
     * past the end of the set reads as false, an integer past the end of the array is left as it
     * is.
     */
    public static void updateConfig(BitSet boolConfigs, int[] intConfigs) {
        // Loops over the local list rather than the set, so every local boolean is written. For
        // example, with 17 values and a set whose highest true bit is 5, bits 6 to 16 all become
        // false.
        for (int i = 0; i < BOOL_VALUES.size(); i++) {
            BOOL_VALUES.get(i).set(boolConfigs.get(i));
        }
        // Stops at the shorter of the two lengths. For example, with 3 local values and an array
        // of 2, scrollDuration keeps its current value.
        for (int i = 0; i < INT_VALUES.size() && i < intConfigs.length; i++) {
            INT_VALUES.get(i).set(intConfigs[i]);
        }
    }
}
