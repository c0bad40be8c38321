/*
 * Checks the mod once it is loaded. It counts the mod's entries in each registry by the
 * "tombstone" namespace, checks that looked-up entries are the same objects as the mod's static
 * fields, and reads the configs' defaults. It also checks that a config message sent to the player
 * sets the shared config value by value. The static block starts the server before any test runs,
 * so the registries and configs are filled.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.BitSet;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.effect.EarthlyGardenEffect;
import ovh.corail.tombstone.network.CMessageConfig;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.perk.PerkRegistry;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModLootFunctions;
import ovh.corail.tombstone.registry.ModPerks;
import ovh.corail.tombstone.registry.ModPotions;
import ovh.corail.tombstone.registry.ModTags;

import standin.ModLoader;

class TombstoneModTest {
    static {
        // Called only for its loading; the server returned is not kept.
        ModLoader.server();
    }

    static long countTombstone(Registry<?> registry) {
        // Only keys under the mod's namespace are counted, so vanilla entries in the same registry
        // don't change the totals.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("tombstone")).count();
    }

    @Test
    void theModFillsItsRegistriesUnderTombstoneAndItsConfigsHoldTheirDefaults() {
        assertInstanceOf(ModTombstone.class, ModLoader.instance("tombstone"));
        assertEquals(33, countTombstone(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertSame(ModDataComponents.SOULBOUND, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath("tombstone", "tb_soulbound")));
        assertEquals(11, countTombstone(BuiltInRegistries.LOOT_FUNCTION_TYPE));
        assertSame(ModLootFunctions.AS_GIFT, BuiltInRegistries.LOOT_FUNCTION_TYPE.get(ResourceLocation.fromNamespaceAndPath("tombstone", "as_gift")));
        assertEquals(12, countTombstone(PerkRegistry.PERK_REGISTRY));
        assertSame(ModPerks.treasure_seeker, PerkRegistry.getValue("tombstone:treasure_seeker"));
        assertEquals(1, countTombstone(BuiltInRegistries.PAINTING_VARIANT));
        assertEquals(10, countTombstone(BuiltInRegistries.POTION));
        assertEquals(22, countTombstone(BuiltInRegistries.MOB_EFFECT));
        assertInstanceOf(EarthlyGardenEffect.class, ModEffects.earthly_garden.value());
        // The potion's first effect must be the very effect the mod registered, not an equal copy.
        assertSame(ModEffects.earthly_garden.value(), ModPotions.earthly_garden.value().getEffects().get(0).getEffect().value());
        assertEquals(3, countTombstone(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(4, countTombstone(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(3, countTombstone(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE));
        assertEquals(2, countTombstone(BuiltInRegistries.SOUND_EVENT));
        assertEquals(6, countTombstone(BuiltInRegistries.BLOCK));
        assertEquals(2, countTombstone(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(49, countTombstone(BuiltInRegistries.ITEM));
        assertSame(ModItems.grave_dust, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("tombstone", "grave_dust")));
        assertEquals(42, countTombstone(BuiltInRegistries.TRIGGER_TYPES));
        // Counts the payload types registered to go to the client.
        assertEquals(19, PayloadRegistrar.CLIENTBOUND.keySet().stream().filter(id -> id.getNamespace().equals("tombstone")).count());
        // The item paths are gathered, but only their number is checked.
        List<String> tablets = StreamSupport.stream(BuiltInRegistries.ITEM.getTagOrEmpty(ModTags.Items.magic_tablets).spliterator(), false).map(h -> BuiltInRegistries.ITEM.getKey(h.value()).getPath()).toList();
        assertEquals(5, tablets.size());
        assertTrue(SharedConfigTombstone.potions.allowEarthlyGarden.get());
        assertEquals(9600, SharedConfigTombstone.magic_item.scrollDuration.get());
        assertEquals(10, SharedConfigTombstone.decorative_grave.prayerCooldown.get());
        assertEquals(-100, ConfigTombstone.alignment.pointsZombifyVillager.get());
        assertTrue(ConfigTombstone.client.displayKnowledgeMessage.get());
    }

    @Test
    void theSharedConfigReachesTheClientValueByValueInTheOrderItIsDefined() {
        ServerPlayer player = ModLoader.server().getPlayerList().getPlayers().get(0);
        BitSet bits = new BitSet();
        // Only bit 0 is set, so the first boolean option, the bag of seeds, is on and every later
        // one is off. The int array fills the int options in order, so 5 becomes the prayer
        // cooldown; the array has no second value, and the scroll duration keeps 9600.
        bits.set(0);
        try {
            PacketHandler.sendToPlayer(new CMessageConfig(bits, new int[] {5}), player);
            assertTrue(SharedConfigTombstone.allowed_magic_items.allowBagOfSeeds.get());
            assertFalse(SharedConfigTombstone.allowed_magic_items.allowGemstoneOfFamiliar.get());
            assertFalse(SharedConfigTombstone.potions.allowWeaverWalk.get());
            assertEquals(5, SharedConfigTombstone.decorative_grave.prayerCooldown.get());
            assertEquals(9600, SharedConfigTombstone.magic_item.scrollDuration.get());
        } finally {
            // Sets bits 0 to 16, all 17 booleans, and sends back the defaults of 10 and 9600 with
            // 4 between them, so later tests see the usual config.
            bits.set(0, 17);
            PacketHandler.sendToPlayer(new CMessageConfig(bits, new int[] {10, 4, 9600}), player);
        }
        // Weaver walk, turned off above, is on again after the restoring message.
        assertTrue(SharedConfigTombstone.potions.allowWeaverWalk.get());
    }
}
