/*
 * Defines two specs. GENERAL_SPEC is built from one builder shared by the five common groups, and
 * CLIENT_SPEC from a builder of its own. Each group's constructor pushes its section name, defines
 * its values and pops back out. The public fields hold the live value handles that the rest of the
 * mod reads. Static fields are initialized in the order they appear, so each build() call comes
 * after the groups whose values it must contain.
 */
package ovh.corail.tombstone.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import ovh.corail.tombstone.block.BlockGraveMarble.MarbleType;
import ovh.corail.tombstone.block.GraveModel;

/**
 * The common config (general, loot, alignment, decorative grave and compatibility groups) and the
 * client config.
 */
public final class ConfigTombstone {
    /**
     * Shared by the five groups below; their sections are defined in the order the constructors
     * run.
     */
    private static final ModConfigSpec.Builder GENERAL_BUILDER = new ModConfigSpec.Builder();
    public static final General general = new General(GENERAL_BUILDER);
    public static final Loot loot = new Loot(GENERAL_BUILDER);
    public static final Alignment alignment = new Alignment(GENERAL_BUILDER);
    public static final DecorativeGrave decorative_grave = new DecorativeGrave(GENERAL_BUILDER);
    public static final Compatibility compatibility = new Compatibility(GENERAL_BUILDER);
    /**
     * Placed after the group fields, so every common value is defined before build() is called.
     */
    public static final ModConfigSpec GENERAL_SPEC = GENERAL_BUILDER.build();

    private static final ModConfigSpec.Builder CLIENT_BUILDER = new ModConfigSpec.Builder();
    public static final Client client = new Client(CLIENT_BUILDER);
    /**
     * The same ordering holds here, for the client's one group.
     */
    public static final ModConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();

    public static class General {
        public final ModConfigSpec.ConfigValue<List<? extends String>> unhandledBeneficialEffects;
        public final ModConfigSpec.DoubleValue decrepitudeMaxDamage;

        General(ModConfigSpec.Builder builder) {
            builder.push("general");
            // The list may be empty. The element check accepts any String, and the supplier gives
            // the value of a newly added entry.
            unhandledBeneficialEffects = builder.comment("Beneficial effects the magic scrolls never hold").defineListAllowEmpty("unhandledBeneficialEffects", List.of(), () -> "", o -> o instanceof String);
            // A double bounded from 0 to 1000, with a default of 10.
            decrepitudeMaxDamage = builder.comment("The most damage one tick of decrepitude deals").defineInRange("decrepitudeMaxDamage", 10D, 0D, 1000D);
            builder.pop();
        }
    }

    public static class Loot {
        public final ModConfigSpec.ConfigValue<List<? extends String>> deniedModidForEquipment;
        public final ModConfigSpec.IntValue maxXpLostPage;

        Loot(ModConfigSpec.Builder builder) {
            builder.push("loot");
            deniedModidForEquipment = builder.comment("Mod ids whose equipment is never given as loot").defineListAllowEmpty("deniedModidForEquipment", List.of(), () -> "", o -> o instanceof String);
            // The lower bound of 1 keeps this cap from being set to zero or below.
            maxXpLostPage = builder.comment("The most experience a lost page holds").defineInRange("maxXpLostPage", 1000, 1, Integer.MAX_VALUE);
            builder.pop();
        }
    }

    public static class Alignment {
        public final ModConfigSpec.IntValue pointsEarthlyGarden;
        public final ModConfigSpec.IntValue pointsExorcismZombieVillager;
        public final ModConfigSpec.IntValue pointsFreeSoulReceptacle;
        public final ModConfigSpec.IntValue pointsPrayOfProtection;
        public final ModConfigSpec.IntValue pointsZombifyVillager;

        /**
         * Each value is bounded from -5000 to 5000, so points can be taken away as well as given.
         * Only pointsZombifyVillager defaults below zero, at -100.
         */
        Alignment(ModConfigSpec.Builder builder) {
            builder.push("alignment");
            pointsEarthlyGarden = builder.defineInRange("pointsEarthlyGarden", 100, -5000, 5000);
            pointsExorcismZombieVillager = builder.defineInRange("pointsExorcismZombieVillager", 100, -5000, 5000);
            pointsFreeSoulReceptacle = builder.defineInRange("pointsFreeSoulReceptacle", 100, -5000, 5000);
            pointsPrayOfProtection = builder.defineInRange("pointsPrayOfProtection", 100, -5000, 5000);
            pointsZombifyVillager = builder.defineInRange("pointsZombifyVillager", -100, -5000, 5000);
            builder.pop();
        }
    }

    public static class DecorativeGrave {
        public final ModConfigSpec.BooleanValue allowGraveGardian;
        public final ModConfigSpec.IntValue restockTimeGraveGuardian;
        public final ModConfigSpec.IntValue chancePrayReward;

        DecorativeGrave(ModConfigSpec.Builder builder) {
            builder.push("decorative_grave");
            allowGraveGardian = builder.define("allowGraveGardian", true);
            // In minutes, at least 1, with no upper bound short of Integer.MAX_VALUE.
            restockTimeGraveGuardian = builder.comment("In minutes").defineInRange("restockTimeGraveGuardian", 20, 1, Integer.MAX_VALUE);
            // A percentage, bounded from 0 to 100.
            chancePrayReward = builder.comment("In percent").defineInRange("chancePrayReward", 50, 0, 100);
            builder.pop();
        }
    }

    public static class Compatibility {
        public final ModConfigSpec.BooleanValue keepCosmeticArmor;

        Compatibility(ModConfigSpec.Builder builder) {
            builder.push("compatibility");
            keepCosmeticArmor = builder.define("keepCosmeticArmor", false);
            builder.pop();
        }
    }

    /**
     * The client's own preferences. defineEnum accepts the constant names of each enum as the
     * stored value.
     */
    public static class Client {
        public final ModConfigSpec.EnumValue<GraveModel> favoriteGrave;
        public final ModConfigSpec.EnumValue<MarbleType> favoriteGraveMarble;
        public final ModConfigSpec.EnumValue<AutoEquipRule> autoEquipRule;
        public final ModConfigSpec.BooleanValue equipElytraInPriority;
        public final ModConfigSpec.BooleanValue equipShieldInPriority;
        public final ModConfigSpec.BooleanValue reverseInventorySorting;
        public final ModConfigSpec.BooleanValue displayKnowledgeMessage;
        public final ModConfigSpec.BooleanValue displayAlignmentMessage;
        public final ModConfigSpec.BooleanValue priorizeToolOnHotbar;
        public final ModConfigSpec.BooleanValue activateGraveBySneaking;
        public final ModConfigSpec.BooleanValue allowGraveInWater;
        public final ModConfigSpec.EnumValue<FontRule> fontRule;
        public final ModConfigSpec.BooleanValue showTooltipCombine;
        public final ModConfigSpec.IntValue fogColor;
        public final ModConfigSpec.IntValue particleCastingColor;
        public final ModConfigSpec.EnumValue<MarkerType> markerType;

        Client(ModConfigSpec.Builder builder) {
            builder.push("client");
            // These defaults come from each enum's getDefault, so they match what that enum's byId
            // falls back to.
            favoriteGrave = builder.defineEnum("favoriteGrave", GraveModel.getDefault());
            favoriteGraveMarble = builder.defineEnum("favoriteGraveMarble", MarbleType.getDefault());
            autoEquipRule = builder.defineEnum("autoEquipRule", AutoEquipRule.getDefault());
            equipElytraInPriority = builder.define("equipElytraInPriority", false);
            equipShieldInPriority = builder.define("equipShieldInPriority", false);
            reverseInventorySorting = builder.define("reverseInventorySorting", false);
            displayKnowledgeMessage = builder.define("displayKnowledgeMessage", true);
            displayAlignmentMessage = builder.define("displayAlignmentMessage", true);
            priorizeToolOnHotbar = builder.define("priorizeToolOnHotbar", false);
            activateGraveBySneaking = builder.define("activateGraveBySneaking", true);
            allowGraveInWater = builder.define("allowGraveInWater", true);
            fontRule = builder.defineEnum("fontRule", FontRule.FANTASY);
            showTooltipCombine = builder.define("showTooltipCombine", true);
            // A 24-bit colour value: the range 0..0xffffff leaves no byte for alpha. Both colours
            // default to the top of the range.
            fogColor = builder.defineInRange("fogColor", 0xffffff, 0, 0xffffff);
            particleCastingColor = builder.defineInRange("particleCastingColor", 0xffffff, 0, 0xffffff);
            markerType = builder.defineEnum("markerType", MarkerType.SPARK);
            builder.pop();
        }

        /**
         * Whether the items of a grave are put back in the equipment slots.
         */
        public enum AutoEquipRule {
            /**
             * The ordinals act as ids: NEVER is 0 and ALWAYS is 1.
             */
            NEVER, ALWAYS;

            public static AutoEquipRule getDefault() {
                return ALWAYS;
            }

            public static AutoEquipRule byId(int id) {
                // Any id outside the constants falls back to ALWAYS; for example, -1 and 2 both
                // give ALWAYS.
                return id >= 0 && id < values().length ? values()[id] : getDefault();
            }
        }

        public enum FontRule {
            VANILLA, FANTASY;

            /**
             * The config's default for fontRule is FANTASY, so this is false unless the player
             * chooses VANILLA.
             */
            public boolean isVanilla() {
                return this == VANILLA;
            }
        }

        public enum MarkerType {
            SPARK, NOTE, WING
        }
    }
}
