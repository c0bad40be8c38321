package ovh.corail.tombstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.item.ItemEasterEgg;
import ovh.corail.tombstone.item.ItemLollipop;

/**
 * The mod's items, and the items of its blocks. The fields hold the placeholder from
 * Helper.unsafeNullCast() until the item registry's event assigns the registered instances.
 */
public final class ModItems {
    public static Item ankh_of_prayer = Helper.unsafeNullCast();
    public static Item bag_of_seeds = Helper.unsafeNullCast();
    public static Item bone_needle = Helper.unsafeNullCast();
    public static Item christmas_hat = Helper.unsafeNullCast();
    public static Item dust_of_frost = Helper.unsafeNullCast();
    public static Item dust_of_vanishing = Helper.unsafeNullCast();
    public static ItemEasterEgg easter_egg = Helper.unsafeNullCast();
    public static Item essence_of_undeath = Helper.unsafeNullCast();
    public static Item fishing_rod_of_misadventure = Helper.unsafeNullCast();
    public static Item gemstone_of_familiar = Helper.unsafeNullCast();
    public static Item gemstone_of_guardian = Helper.unsafeNullCast();
    public static Item gemstone_of_merchant = Helper.unsafeNullCast();
    public static Item gemstone_of_prayer = Helper.unsafeNullCast();
    public static Item gift = Helper.unsafeNullCast();
    public static Item grave_dust = Helper.unsafeNullCast();
    public static ItemLollipop lollipop = Helper.unsafeNullCast();
    public static Item lost_tablet = Helper.unsafeNullCast();
    public static Item magic_scroll = Helper.unsafeNullCast();
    public static Item rabbit_mask = Helper.unsafeNullCast();
    public static Item receptacle_of_familiar = Helper.unsafeNullCast();
    public static Item receptacle_of_soul = Helper.unsafeNullCast();
    public static Item scroll_of_knowledge = Helper.unsafeNullCast();
    public static Item seeker_rod = Helper.unsafeNullCast();
    public static Item smoke_ball = Helper.unsafeNullCast();
    public static Item strange_scroll = Helper.unsafeNullCast();
    public static Item strange_tablet = Helper.unsafeNullCast();
    public static Item tablet_of_assistance = Helper.unsafeNullCast();
    public static Item tablet_of_cupidity = Helper.unsafeNullCast();
    public static Item tablet_of_guard = Helper.unsafeNullCast();
    public static Item tablet_of_home = Helper.unsafeNullCast();
    public static Item tablet_of_recall = Helper.unsafeNullCast();
    public static Item villager_gift = Helper.unsafeNullCast();
    public static Item voodoo_poppet = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.ITEM) {
            return;
        }
        ankh_of_prayer = register(event, "ankh_of_prayer", new Item(new Item.Properties()));
        bag_of_seeds = register(event, "bag_of_seeds", new Item(new Item.Properties()));
        bone_needle = register(event, "bone_needle", new Item(new Item.Properties()));
        christmas_hat = register(event, "christmas_hat", new Item(new Item.Properties()));
        dust_of_frost = register(event, "dust_of_frost", new Item(new Item.Properties()));
        dust_of_vanishing = register(event, "dust_of_vanishing", new Item(new Item.Properties()));
        easter_egg = register(event, "easter_egg", new ItemEasterEgg(new Item.Properties()));
        essence_of_undeath = register(event, "essence_of_undeath", new Item(new Item.Properties()));
        fishing_rod_of_misadventure = register(event, "fishing_rod_of_misadventure", new Item(new Item.Properties()));
        gemstone_of_familiar = register(event, "gemstone_of_familiar", new Item(new Item.Properties()));
        gemstone_of_guardian = register(event, "gemstone_of_guardian", new Item(new Item.Properties()));
        gemstone_of_merchant = register(event, "gemstone_of_merchant", new Item(new Item.Properties()));
        gemstone_of_prayer = register(event, "gemstone_of_prayer", new Item(new Item.Properties()));
        gift = register(event, "gift", new Item(new Item.Properties()));
        grave_dust = register(event, "grave_dust", new Item(new Item.Properties()));
        lollipop = register(event, "lollipop", new ItemLollipop(new Item.Properties()));
        lost_tablet = register(event, "lost_tablet", new Item(new Item.Properties()));
        magic_scroll = register(event, "magic_scroll", new Item(new Item.Properties()));
        rabbit_mask = register(event, "rabbit_mask", new Item(new Item.Properties()));
        receptacle_of_familiar = register(event, "receptacle_of_familiar", new Item(new Item.Properties()));
        receptacle_of_soul = register(event, "receptacle_of_soul", new Item(new Item.Properties()));
        scroll_of_knowledge = register(event, "scroll_of_knowledge", new Item(new Item.Properties()));
        seeker_rod = register(event, "seeker_rod", new Item(new Item.Properties()));
        smoke_ball = register(event, "smoke_ball", new Item(new Item.Properties()));
        strange_scroll = register(event, "strange_scroll", new Item(new Item.Properties()));
        strange_tablet = register(event, "strange_tablet", new Item(new Item.Properties()));
        tablet_of_assistance = register(event, "tablet_of_assistance", new Item(new Item.Properties()));
        tablet_of_cupidity = register(event, "tablet_of_cupidity", new Item(new Item.Properties()));
        tablet_of_guard = register(event, "tablet_of_guard", new Item(new Item.Properties()));
        tablet_of_home = register(event, "tablet_of_home", new Item(new Item.Properties()));
        tablet_of_recall = register(event, "tablet_of_recall", new Item(new Item.Properties()));
        villager_gift = register(event, "villager_gift", new Item(new Item.Properties()));
        voodoo_poppet = register(event, "voodoo_poppet", new Item(new Item.Properties()));
        for (Block block : ModBlocks.getBlocks()) {
            register(event, ModBlocks.getName(block), new BlockItem(block, new Item.Properties()));
        }
    }

    private static <T extends Item> T register(RegisterEvent event, String name, T item) {
        event.register(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("tombstone", name), () -> item);
        return item;
    }
}
