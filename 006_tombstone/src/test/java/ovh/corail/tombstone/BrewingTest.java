/*
 * Checks the mod's potion recipes against the server's PotionBrewing. Water brewed with grave dust
 * gives spectral, and each listed recipe brews its output only while its config flag is on; with
 * the flag off, the mix hands back the input potion unchanged. Splash potions and stacked
 * ingredients are also checked.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModPotions;

import standin.ModLoader;

class BrewingTest {
    final PotionBrewing brewing = ModLoader.server().potionBrewing();

    /**
     * Each row pairs a config flag with the potion, ingredient and potion that its recipe should
     * turn into.
     */
    record Recipe(ModConfigSpec.BooleanValue setting, Holder<Potion> input, Item ingredient, Holder<Potion> output) {
    }

    /**
     * Mixes one ingredient into a drinkable potion stack and reads back which potion the result
     * holds. orElseThrow fails the test if the result carries no potion at all.
     */
    static Holder<Potion> brew(PotionBrewing brewing, Holder<Potion> input, Item ingredient) {
        PotionContents contents = brewing.mix(new ItemStack(ingredient), PotionContents.createItemStack(Items.POTION, input)).get(DataComponents.POTION_CONTENTS);
        return contents.potion().orElseThrow();
    }

    @Test
    void waterWithGraveDustGivesSpectralAndEachRecipeIsOfferedOnlyWhileItsSettingIsOn() {
        // assertSame compares registry holders by identity, which is enough because each potion
        // has one holder.
        assertSame(ModPotions.spectral, brew(brewing, Potions.WATER, ModItems.grave_dust));
        List<Recipe> recipes = List.of(
                new Recipe(SharedConfigTombstone.potions.allowEarthlyGarden, ModPotions.spectral, Items.VERDANT_FROGLIGHT, ModPotions.earthly_garden),
                new Recipe(SharedConfigTombstone.potions.allowBait, ModPotions.spectral, Items.OCHRE_FROGLIGHT, ModPotions.bait),
                new Recipe(SharedConfigTombstone.potions.allowFrostbite, ModPotions.spectral, Items.BLUE_ICE, ModPotions.frostbite),
                new Recipe(SharedConfigTombstone.potions.allowDarkness, ModPotions.spectral, Items.ECHO_SHARD, ModPotions.darkness),
                new Recipe(SharedConfigTombstone.potions.allowDiscretion, ModPotions.spectral, Items.PHANTOM_MEMBRANE, ModPotions.discretion),
                new Recipe(SharedConfigTombstone.potions.allowRestoration, Potions.STRONG_HEALING, ModItems.grave_dust, ModPotions.restoration),
                new Recipe(SharedConfigTombstone.potions.allowWeaverWalk, ModPotions.spectral, Items.COBWEB, ModPotions.weaver_walk),
                new Recipe(SharedConfigTombstone.potions.allowGiantStrength, ModPotions.spectral, Items.RED_MUSHROOM, ModPotions.giant_strength),
                new Recipe(SharedConfigTombstone.potions.allowLittleWorld, ModPotions.spectral, Items.BROWN_MUSHROOM, ModPotions.little_world));
        for (Recipe recipe : recipes) {
            assertSame(recipe.output(), brew(brewing, recipe.input(), recipe.ingredient()));
            // The flag is switched back on in finally so that later rows and other tests still
            // brew, even if the assertion fails.
            recipe.setting().set(false);
            try {
                // With its flag off the recipe is not offered, so mix returns the input potion
                // unchanged.
                assertSame(recipe.input(), brew(brewing, recipe.input(), recipe.ingredient()));
            } finally {
                recipe.setting().set(true);
            }
        }
        // the recipes take the drinkable potion only, and ignore the ingredient's count
        ItemStack splash = PotionContents.createItemStack(Items.SPLASH_POTION, ModPotions.spectral);
        // No recipe matches a splash potion, so mix hands back the very same stack object.
        assertSame(splash, brewing.mix(new ItemStack(Items.COBWEB), splash));
        // Five cobwebs still count as a match, and the brewed result is still a single potion.
        assertTrue(brewing.hasMix(PotionContents.createItemStack(Items.POTION, ModPotions.spectral), new ItemStack(Items.COBWEB, 5)));
        assertEquals(1, brewing.mix(new ItemStack(Items.COBWEB, 5), PotionContents.createItemStack(Items.POTION, ModPotions.spectral)).getCount());
    }
}
