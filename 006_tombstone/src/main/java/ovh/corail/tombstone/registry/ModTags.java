/*
 * Declares tag keys for items, blocks, entity types and damage types, grouped in one nested class
 * per registry. Each key only names a tag; which entries belong to it comes from tag data, not
 * from this code. All keys are plain constants built when their nested class loads.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The mod's tags, each named like its field under the tombstone namespace.
 */
public final class ModTags {
    /**
     * Pairs the registry key with tombstone:<name>; the registry parameter fixes T, so an item tag
     * can only be made from Registries.ITEM. For example, tag(Registries.BLOCK, "prayable") gives
     * the block tag tombstone:prayable.
     */
    private static <T> TagKey<T> tag(ResourceKey<? extends Registry<T>> registry, String name) {
        return TagKey.create(registry, ResourceLocation.fromNamespaceAndPath("tombstone", name));
    }

    public static class Items {
        public static final TagKey<Item> lootable_weapon = tag(Registries.ITEM, "lootable_weapon");
        public static final TagKey<Item> lootable_armor = tag(Registries.ITEM, "lootable_armor");
        public static final TagKey<Item> lootable_tool = tag(Registries.ITEM, "lootable_tool");
        /**
         * The vanilla variants are separate tags from lootable_weapon, lootable_armor and
         * lootable_tool above, each with its own id.
         */
        public static final TagKey<Item> lootable_vanilla_weapon = tag(Registries.ITEM, "lootable_vanilla_weapon");
        public static final TagKey<Item> lootable_vanilla_armor = tag(Registries.ITEM, "lootable_vanilla_armor");
        public static final TagKey<Item> lootable_vanilla_tool = tag(Registries.ITEM, "lootable_vanilla_tool");
        public static final TagKey<Item> magic_scrolls = tag(Registries.ITEM, "magic_scrolls");
        public static final TagKey<Item> magic_tablets = tag(Registries.ITEM, "magic_tablets");
        public static final TagKey<Item> seeds = tag(Registries.ITEM, "seeds");
    }

    public static class Blocks {
        public static final TagKey<Block> prayable = tag(Registries.BLOCK, "prayable");
    }

    public static class EntityTypes {
        /**
         * These constant names are upper case but their ids are lower case; UNHANDLED_TAMABLE
         * names tombstone:unhandled_tamable.
         */
        public static final TagKey<EntityType<?>> UNHANDLED_TAMABLE = tag(Registries.ENTITY_TYPE, "unhandled_tamable");
        public static final TagKey<EntityType<?>> UNHANDLED_TAMABLE_UNDEADS = tag(Registries.ENTITY_TYPE, "unhandled_tamable_undeads");
    }

    public static class DamageTypes {
        /**
         * Six damage type tags, each its own key under the damage type registry, with upper-case
         * fields and lower-case ids such as tombstone:earth.
         */
        public static final TagKey<DamageType> EARTH = tag(Registries.DAMAGE_TYPE, "earth");
        public static final TagKey<DamageType> FIRE = tag(Registries.DAMAGE_TYPE, "fire");
        public static final TagKey<DamageType> AIR = tag(Registries.DAMAGE_TYPE, "air");
        public static final TagKey<DamageType> WATER = tag(Registries.DAMAGE_TYPE, "water");
        public static final TagKey<DamageType> DARKNESS = tag(Registries.DAMAGE_TYPE, "darkness");
        public static final TagKey<DamageType> LIGHT = tag(Registries.DAMAGE_TYPE, "light");
    }
}
