/*
 * Creates and registers every item of the mod on the item registry's event and keeps most of them
 * in typed fields. After the named items, it adds one scroll per SpellBuff and one item per block
 * that ModBlocks recorded. It therefore depends on the block event having already filled
 * ModBlocks' map. Player graves are not in that map, so they get no item. Every item goes through
 * register(), which registers it under tombstone:<name> and returns it unchanged, so each field
 * keeps its exact class.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.block.BlockGraveBase;
import ovh.corail.tombstone.block.ItemBlockGrave;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.item.ItemAdvancement;
import ovh.corail.tombstone.item.ItemAnkhOfPrayer;
import ovh.corail.tombstone.item.ItemBagOfSeeds;
import ovh.corail.tombstone.item.ItemBoneNeedle;
import ovh.corail.tombstone.item.ItemDustOfFrost;
import ovh.corail.tombstone.item.ItemDustOfVanishing;
import ovh.corail.tombstone.item.ItemEasterEgg;
import ovh.corail.tombstone.item.ItemFishingRodOfMisadventure;
import ovh.corail.tombstone.item.ItemGemstoneOfFamiliar;
import ovh.corail.tombstone.item.ItemGemstoneOfGuardian;
import ovh.corail.tombstone.item.ItemGemstoneOfMerchant;
import ovh.corail.tombstone.item.ItemGemstoneOfPrayer;
import ovh.corail.tombstone.item.ItemGeneric;
import ovh.corail.tombstone.item.ItemGraveDust;
import ovh.corail.tombstone.item.ItemLollipop;
import ovh.corail.tombstone.item.ItemMagicScroll;
import ovh.corail.tombstone.item.ItemRabbitMask;
import ovh.corail.tombstone.item.ItemReceptacleOfFamiliar;
import ovh.corail.tombstone.item.ItemScrollBuff;
import ovh.corail.tombstone.item.ItemScrollOfKnowledge;
import ovh.corail.tombstone.item.ItemSeekerRod;
import ovh.corail.tombstone.item.ItemSmokeBall;
import ovh.corail.tombstone.item.ItemStrangeScroll;
import ovh.corail.tombstone.item.ItemStrangeTablet;
import ovh.corail.tombstone.item.ItemTablet;
import ovh.corail.tombstone.item.ItemTabletOfGuard;
import ovh.corail.tombstone.item.ItemVoodooPoppet;

/**
 * The mod's items, the scrolls of the buffs and the items of its blocks. The fields hold the
 * placeholder from Helper.unsafeNullCast() until the item registry's event assigns the registered
 * instances. The items without a class of their own are plain items of the mod.
 */
public final class ModItems {
    /**
     * The fields and the calls below run in alphabetical order of their names. Several fields
     * share ItemGeneric or ItemTablet and differ only by the name given to the constructor.
     */
    public static ItemAdvancement advancement = Helper.unsafeNullCast();
    public static ItemAnkhOfPrayer ankh_of_prayer = Helper.unsafeNullCast();
    public static ItemBagOfSeeds bag_of_seeds = Helper.unsafeNullCast();
    public static ItemBoneNeedle bone_needle = Helper.unsafeNullCast();
    public static ItemGeneric christmas_hat = Helper.unsafeNullCast();
    public static ItemDustOfFrost dust_of_frost = Helper.unsafeNullCast();
    public static ItemDustOfVanishing dust_of_vanishing = Helper.unsafeNullCast();
    public static ItemEasterEgg easter_egg = Helper.unsafeNullCast();
    public static ItemGeneric essence_of_undeath = Helper.unsafeNullCast();
    public static ItemFishingRodOfMisadventure fishing_rod_of_misadventure = Helper.unsafeNullCast();
    public static ItemGemstoneOfFamiliar gemstone_of_familiar = Helper.unsafeNullCast();
    public static ItemGemstoneOfGuardian gemstone_of_guardian = Helper.unsafeNullCast();
    public static ItemGemstoneOfMerchant gemstone_of_merchant = Helper.unsafeNullCast();
    public static ItemGemstoneOfPrayer gemstone_of_prayer = Helper.unsafeNullCast();
    public static ItemGeneric gift = Helper.unsafeNullCast();
    public static ItemGraveDust grave_dust = Helper.unsafeNullCast();
    public static ItemLollipop lollipop = Helper.unsafeNullCast();
    public static ItemGeneric lost_tablet = Helper.unsafeNullCast();
    public static ItemMagicScroll magic_scroll = Helper.unsafeNullCast();
    public static ItemRabbitMask rabbit_mask = Helper.unsafeNullCast();
    public static ItemReceptacleOfFamiliar receptacle_of_familiar = Helper.unsafeNullCast();
    public static ItemGeneric receptacle_of_soul = Helper.unsafeNullCast();
    public static ItemScrollOfKnowledge scroll_of_knowledge = Helper.unsafeNullCast();
    public static ItemSeekerRod seeker_rod = Helper.unsafeNullCast();
    public static ItemSmokeBall smoke_ball = Helper.unsafeNullCast();
    public static ItemStrangeScroll strange_scroll = Helper.unsafeNullCast();
    public static ItemStrangeTablet strange_tablet = Helper.unsafeNullCast();
    public static ItemTablet tablet_of_assistance = Helper.unsafeNullCast();
    public static ItemTablet tablet_of_cupidity = Helper.unsafeNullCast();
    public static ItemTabletOfGuard tablet_of_guard = Helper.unsafeNullCast();
    public static ItemTablet tablet_of_home = Helper.unsafeNullCast();
    public static ItemTablet tablet_of_recall = Helper.unsafeNullCast();
    public static ItemGeneric villager_gift = Helper.unsafeNullCast();
    public static ItemVoodooPoppet voodoo_poppet = Helper.unsafeNullCast();

    /**
     * This method is called on every registry's event; the key check keeps items from being
     * registered on any other.
     */
    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.ITEM) {
            return;
        }
        advancement = register(event, "advancement", new ItemAdvancement());
        ankh_of_prayer = register(event, "ankh_of_prayer", new ItemAnkhOfPrayer());
        bag_of_seeds = register(event, "bag_of_seeds", new ItemBagOfSeeds());
        bone_needle = register(event, "bone_needle", new ItemBoneNeedle());
        // A plain item gets its name twice: once as the registry path and once for the ItemGeneric
        // constructor. The two strings are written out separately on each line.
        christmas_hat = register(event, "christmas_hat", new ItemGeneric("christmas_hat"));
        dust_of_frost = register(event, "dust_of_frost", new ItemDustOfFrost());
        dust_of_vanishing = register(event, "dust_of_vanishing", new ItemDustOfVanishing());
        // Unlike the other item classes here, these two take their Item.Properties from the
        // caller, a fresh default set each.
        easter_egg = register(event, "easter_egg", new ItemEasterEgg(new Item.Properties()));
        essence_of_undeath = register(event, "essence_of_undeath", new ItemGeneric("essence_of_undeath"));
        fishing_rod_of_misadventure = register(event, "fishing_rod_of_misadventure", new ItemFishingRodOfMisadventure());
        gemstone_of_familiar = register(event, "gemstone_of_familiar", new ItemGemstoneOfFamiliar());
        gemstone_of_guardian = register(event, "gemstone_of_guardian", new ItemGemstoneOfGuardian());
        gemstone_of_merchant = register(event, "gemstone_of_merchant", new ItemGemstoneOfMerchant());
        gemstone_of_prayer = register(event, "gemstone_of_prayer", new ItemGemstoneOfPrayer());
        gift = register(event, "gift", new ItemGeneric("gift"));
        grave_dust = register(event, "grave_dust", new ItemGraveDust());
        lollipop = register(event, "lollipop", new ItemLollipop(new Item.Properties()));
        lost_tablet = register(event, "lost_tablet", new ItemGeneric("lost_tablet"));
        magic_scroll = register(event, "magic_scroll", new ItemMagicScroll());
        rabbit_mask = register(event, "rabbit_mask", new ItemRabbitMask());
        receptacle_of_familiar = register(event, "receptacle_of_familiar", new ItemReceptacleOfFamiliar());
        receptacle_of_soul = register(event, "receptacle_of_soul", new ItemGeneric("receptacle_of_soul"));
        scroll_of_knowledge = register(event, "scroll_of_knowledge", new ItemScrollOfKnowledge());
        seeker_rod = register(event, "seeker_rod", new ItemSeekerRod());
        smoke_ball = register(event, "smoke_ball", new ItemSmokeBall());
        strange_scroll = register(event, "strange_scroll", new ItemStrangeScroll());
        strange_tablet = register(event, "strange_tablet", new ItemStrangeTablet());
        // The four plain tablets share ItemTablet and differ only in name; each is given a
        // supplier that always returns true.
        tablet_of_assistance = register(event, "tablet_of_assistance", new ItemTablet("tablet_of_assistance", () -> true));
        tablet_of_cupidity = register(event, "tablet_of_cupidity", new ItemTablet("tablet_of_cupidity", () -> true));
        tablet_of_guard = register(event, "tablet_of_guard", new ItemTabletOfGuard());
        tablet_of_home = register(event, "tablet_of_home", new ItemTablet("tablet_of_home", () -> true));
        tablet_of_recall = register(event, "tablet_of_recall", new ItemTablet("tablet_of_recall", () -> true));
        villager_gift = register(event, "villager_gift", new ItemGeneric("villager_gift"));
        voodoo_poppet = register(event, "voodoo_poppet", new ItemVoodooPoppet());
        // Registers one scroll per SpellBuff constant, in declaration order, named scroll_of_ plus
        // the buff's getName(): a buff whose name is x gives tombstone:scroll_of_x. These scrolls
        // are not kept in fields, so other code can only reach them through the registry.
        for (ItemScrollBuff.SpellBuff spellBuff : ItemScrollBuff.SpellBuff.values()) {
            register(event, "scroll_of_" + spellBuff.getName(), new ItemScrollBuff(spellBuff));
        }
        // Iterates ModBlocks' recorded blocks in registration order: the decorative graves model
        // by model, then the marble stairs, the two slabs and the wall. If this ran before the
        // block event, the set would be empty and no block item would be made.
        for (Block block : ModBlocks.getBlocks()) {
            // Each block item takes its block's registry name, so block and item share one id. A
            // grave, bound by the pattern variable, gets an ItemBlockGrave; any other block gets a
            // plain BlockItem with default properties.
            register(event, ModBlocks.getName(block), block instanceof BlockGraveBase grave ? new ItemBlockGrave(grave) : new BlockItem(block, new Item.Properties()));
        }
    }

    /**
     * The supplier returns the item the caller built, so the registered object and the field are
     * the same instance.
     */
    private static <T extends Item> T register(RegisterEvent event, String name, T item) {
        event.register(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> item);
        return item;
    }
}
