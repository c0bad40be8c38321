/*
 * Adds the mod's potions and the brewing recipes that produce them. onRegister writes ten potions
 * straight into the built-in potion registry and keeps their holders in static fields.
 * onBrewingRecipeRegister later reads those fields to build recipes, so onRegister has to run
 * first. Most recipes start from the effectless spectral potion, which is itself brewed from a
 * water bottle with grave dust. Every other recipe asks its config toggle on each check, so
 * turning a potion off in the config stops its brewing without re-registering anything.
 */
package ovh.corail.tombstone.registry;

import java.util.Objects;
import java.util.function.BooleanSupplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.Helper;

@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME)
public final class ModPotions {
    /**
     * Assigned by onRegister. ConfigurableBrewingRecipe turns these holders into item stacks
     * inside its constructor, so they must be set before any recipe is built.
     */
    public static Holder<Potion> spectral = Helper.unsafeNullCast();
    public static Holder<Potion> earthly_garden = Helper.unsafeNullCast();
    public static Holder<Potion> bait = Helper.unsafeNullCast();
    public static Holder<Potion> frostbite = Helper.unsafeNullCast();
    public static Holder<Potion> darkness = Helper.unsafeNullCast();
    public static Holder<Potion> discretion = Helper.unsafeNullCast();
    public static Holder<Potion> restoration = Helper.unsafeNullCast();
    public static Holder<Potion> weaver_walk = Helper.unsafeNullCast();
    public static Holder<Potion> giant_strength = Helper.unsafeNullCast();
    public static Holder<Potion> little_world = Helper.unsafeNullCast();

    static void onRegister() {
        // spectral carries no effect of its own; it only serves as the base potion for most
        // recipes below.
        spectral = registerPotion(new Potion(), "spectral");
        earthly_garden = registerPotion(ModEffects.earthly_garden, "earthly_garden");
        bait = registerPotion(ModEffects.bait, "bait");
        frostbite = registerPotion(ModEffects.frostbite, "frostbite");
        darkness = registerPotion(MobEffects.DARKNESS, "darkness");
        discretion = registerPotion(ModEffects.discretion, "discretion");
        restoration = registerPotion(ModEffects.restoration, "restoration");
        weaver_walk = registerPotion(ModEffects.weaver_walk, "weaver_walk");
        giant_strength = registerPotion(ModEffects.giant_strength, "giant_strength");
        little_world = registerPotion(ModEffects.little_world, "little_world");
    }

    private static Holder<Potion> registerPotion(Holder<MobEffect> effect, String name) {
        // Duration is 1 tick for instantaneous effects and 9600 ticks otherwise, which is eight
        // minutes at 20 ticks per second. Amplifier 4 gives effect level V, so for example bait
        // lasts eight minutes at level V.
        return registerPotion(new Potion(new MobEffectInstance(effect, effect.value().isInstantenous() ? 1 : 9600, 4)), name);
    }

    private static Holder<Potion> registerPotion(Potion potion, String name) {
        // Registers directly into BuiltInRegistries.POTION rather than through a RegisterEvent,
        // and returns the holder that recipes use to refer to the potion.
        return Registry.registerForHolder(BuiltInRegistries.POTION, ResourceLocation.fromNamespaceAndPath("tombstone", name), potion);
    }

    // brewing recipes
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBrewingRecipeRegister(RegisterBrewingRecipesEvent event) {
        PotionBrewing.Builder builder = event.getBuilder();
        // The only unconditional recipe: a water bottle plus grave dust always brews spectral,
        // whatever the config says.
        builder.addMix(Potions.WATER, ModItems.grave_dust, spectral);
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.VERDANT_FROGLIGHT, earthly_garden, SharedConfigTombstone.potions.allowEarthlyGarden::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.OCHRE_FROGLIGHT, bait, SharedConfigTombstone.potions.allowBait::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.BLUE_ICE, frostbite, SharedConfigTombstone.potions.allowFrostbite::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.ECHO_SHARD, darkness, SharedConfigTombstone.potions.allowDarkness::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.PHANTOM_MEMBRANE, discretion, SharedConfigTombstone.potions.allowDiscretion::get));
        // Restoration is the one toggleable recipe whose base is strong healing rather than
        // spectral.
        builder.addRecipe(new ConfigurableBrewingRecipe(Potions.STRONG_HEALING, ModItems.grave_dust, restoration, SharedConfigTombstone.potions.allowRestoration::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.COBWEB, weaver_walk, SharedConfigTombstone.potions.allowWeaverWalk::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.RED_MUSHROOM, giant_strength, SharedConfigTombstone.potions.allowGiantStrength::get));
        builder.addRecipe(new ConfigurableBrewingRecipe(spectral, Items.BROWN_MUSHROOM, little_world, SharedConfigTombstone.potions.allowLittleWorld::get));
    }

    /**
     * Input and output are each kept as a single potion stack built once; matching compares the
     * item and the whole potion contents.
     */
    public static class ConfigurableBrewingRecipe implements IBrewingRecipe {
        private final ItemStack input;
        private final Item ingredient;
        private final ItemStack output;
        private final BooleanSupplier supplierEnabled;

        public ConfigurableBrewingRecipe(Holder<Potion> input, Item ingredient, Holder<Potion> output, BooleanSupplier supplierEnabled) {
            this.input = PotionContents.createItemStack(Items.POTION, input);
            this.ingredient = ingredient;
            this.output = PotionContents.createItemStack(Items.POTION, output);
            this.supplierEnabled = supplierEnabled;
        }

        @Override
        public boolean isInput(ItemStack input) {
            // Requires the same item, Items.POTION, and equal POTION_CONTENTS. Splash or lingering
            // versions do not match, and neither do potions whose contents differ in any part,
            // such as a custom color. Objects.equals makes a stack without the component fail the
            // check instead of throwing.
            return supplierEnabled.getAsBoolean() && this.input.is(input.getItem()) && Objects.equals(this.input.get(DataComponents.POTION_CONTENTS), input.get(DataComponents.POTION_CONTENTS));
        }

        @Override
        public boolean isIngredient(ItemStack stack) {
            return supplierEnabled.getAsBoolean() && stack.is(ingredient);
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Returns a copy so the caller can change or consume the result without altering the
            // shared output stack. Any failed check yields ItemStack.EMPTY to signal no match.
            return supplierEnabled.getAsBoolean() && isInput(input) && isIngredient(ingredient) ? getOutput().copy() : ItemStack.EMPTY;
        }

        private ItemStack getOutput() {
            return output;
        }
    }
}
