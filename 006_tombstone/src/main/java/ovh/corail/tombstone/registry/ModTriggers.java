/*
 * Defines the mod's advancement criterion trigger type and creates one instance per achievement,
 * plus one wololo trigger per dye color. All of them are static fields built at class load, and
 * onRegister later registers each instance under its id on the trigger registry's event. Game code
 * fires a trigger with an optional count. SimpleCriterionTrigger then awards the listening
 * criteria of that player whose Instance accepts the count. Criteria carry no player condition, so
 * the count alone decides.
 */
package ovh.corail.tombstone.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The advancement triggers of the mod, each registered under its field's name; the wololo
 * triggers are registered as "wololo_" followed by the dye color.
 */
public final class ModTriggers {
    public static final TombstoneTrigger cancel_ghostly_shape = new TombstoneTrigger();
    public static final TombstoneTrigger cast_on_ally = new TombstoneTrigger();
    public static final TombstoneTrigger color_smoke_ball = new TombstoneTrigger();
    public static final TombstoneTrigger combine_in_inventory = new TombstoneTrigger();
    public static final TombstoneTrigger consume_soul = new TombstoneTrigger();
    public static final TombstoneTrigger create_ancient_item = new TombstoneTrigger();
    public static final TombstoneTrigger exorcism = new TombstoneTrigger();
    public static final TombstoneTrigger first_knowledge = new TombstoneTrigger();
    public static final TombstoneTrigger free_soul = new TombstoneTrigger();
    public static final TombstoneTrigger grave_dust_from_cat_morning = new TombstoneTrigger();
    public static final TombstoneTrigger grave_dust_from_undead = new TombstoneTrigger();
    public static final TombstoneTrigger knowledge_wasted = new TombstoneTrigger();
    public static final TombstoneTrigger mastery_1 = new TombstoneTrigger();
    public static final TombstoneTrigger mastery_2 = new TombstoneTrigger();
    public static final TombstoneTrigger pray_of_protection = new TombstoneTrigger();
    public static final TombstoneTrigger pray_on_grave = new TombstoneTrigger();
    public static final TombstoneTrigger prayer_of_empathy = new TombstoneTrigger();
    public static final TombstoneTrigger prayer_of_undead = new TombstoneTrigger();
    public static final TombstoneTrigger talk_grave_guardian = new TombstoneTrigger();
    public static final TombstoneTrigger trade_easter_mask = new TombstoneTrigger();
    public static final TombstoneTrigger trade_grave_guardian = new TombstoneTrigger();
    public static final TombstoneTrigger trade_lollipop = new TombstoneTrigger();
    public static final TombstoneTrigger trade_lollipop_for_essence = new TombstoneTrigger();
    public static final TombstoneTrigger use_guard = new TombstoneTrigger();
    public static final TombstoneTrigger use_vanishing = new TombstoneTrigger();
    public static final TombstoneTrigger zombify = new TombstoneTrigger();
    /**
     * An EnumMap, so forEach visits the colors in DyeColor's declaration order, and registration
     * follows that order.
     */
    public static final Map<DyeColor, TombstoneTrigger> wololo = new EnumMap<>(DyeColor.class);

    static {
        for (DyeColor dyeColor : DyeColor.values()) {
            wololo.put(dyeColor, new TombstoneTrigger());
        }
    }

    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.TRIGGER_TYPE) {
            return;
        }
        register(event, "cancel_ghostly_shape", cancel_ghostly_shape);
        register(event, "cast_on_ally", cast_on_ally);
        register(event, "color_smoke_ball", color_smoke_ball);
        register(event, "combine_in_inventory", combine_in_inventory);
        register(event, "consume_soul", consume_soul);
        register(event, "create_ancient_item", create_ancient_item);
        register(event, "exorcism", exorcism);
        register(event, "first_knowledge", first_knowledge);
        register(event, "free_soul", free_soul);
        register(event, "grave_dust_from_cat_morning", grave_dust_from_cat_morning);
        register(event, "grave_dust_from_undead", grave_dust_from_undead);
        register(event, "knowledge_wasted", knowledge_wasted);
        register(event, "mastery_1", mastery_1);
        register(event, "mastery_2", mastery_2);
        register(event, "pray_of_protection", pray_of_protection);
        register(event, "pray_on_grave", pray_on_grave);
        register(event, "prayer_of_empathy", prayer_of_empathy);
        register(event, "prayer_of_undead", prayer_of_undead);
        register(event, "talk_grave_guardian", talk_grave_guardian);
        register(event, "trade_easter_mask", trade_easter_mask);
        register(event, "trade_grave_guardian", trade_grave_guardian);
        register(event, "trade_lollipop", trade_lollipop);
        register(event, "trade_lollipop_for_essence", trade_lollipop_for_essence);
        register(event, "use_guard", use_guard);
        register(event, "use_vanishing", use_vanishing);
        register(event, "zombify", zombify);
        // DyeColor.getName() gives the lower-case serialized name, so the ids read like
        // wololo_white or wololo_light_blue; toLowerCase leaves them as they are.
        wololo.forEach((dyeColor, trigger) -> register(event, "wololo_" + dyeColor.getName().toLowerCase(Locale.US), trigger));
    }

    /**
     * The triggers exist before the event, so the supplier just returns the existing instance, and
     * the final fields keep that same object.
     */
    private static void register(RegisterEvent event, String name, TombstoneTrigger trigger) {
        event.register(Registries.TRIGGER_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> trigger);
    }

    /**
     * A trigger whose criteria may ask for a count: a criterion of count n is met when the trigger
     * fires with a count of at least n, and any criterion without one when it fires at all.
     */
    public static class TombstoneTrigger extends SimpleCriterionTrigger<TombstoneTrigger.Instance> {
        @Override
        public Codec<Instance> codec() {
            return Instance.CODEC;
        }

        /**
         * Fires with count 0, which meets criteria whose count is 0 or below, including every
         * criterion whose data omits the count.
         */
        public void trigger(ServerPlayer player) {
            trigger(player, 0);
        }

        /**
         * Each listening criterion is tested with count >= its own count. For a criterion of count
         * 3, firing with 2 fails and firing with 5 succeeds.
         */
        public void trigger(ServerPlayer player, int count) {
            trigger(player, instance -> count >= instance.count());
        }

        public record Instance(int count) implements SimpleCriterionTrigger.SimpleInstance {
            /**
             * count is optional in the data and defaults to 0 when absent, so a criterion with no
             * count decodes as Instance(0).
             */
            public static final Codec<Instance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Codec.INT.optionalFieldOf("count", 0).forGetter(Instance::count)
            ).apply(instance, Instance::new));

            @Override
            public Optional<ContextAwarePredicate> player() {
                return Optional.empty();
            }
        }
    }
}
