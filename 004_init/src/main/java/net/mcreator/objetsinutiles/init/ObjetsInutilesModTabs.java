package net.mcreator.objetsinutiles.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Handles the mod-bus event that fills creative tabs. It adds this mod's items to four vanilla
 * tabs and leaves every other tab alone.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ObjetsInutilesModTabs {
	/**
	 * This deferred register is for creative tabs in the "objets_inutiles" namespace. It is kept
	 * apart from the vanilla-tab event below.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "objets_inutiles");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The == check works because ResourceKey instances are interned, so the event's key and
		// the CreativeModeTabs constant are the same object. Items are added to the tab in the
		// order these accept calls run.
		if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			tabData.accept(ObjetsInutilesModItems.DIAMOND_BOW.get());
			tabData.accept(ObjetsInutilesModItems.NETHERITE_BOW.get());
			tabData.accept(ObjetsInutilesModItems.GOLDEN_BOW.get());
			tabData.accept(ObjetsInutilesModItems.IRON_BOW.get());
			tabData.accept(ObjetsInutilesModItems.LONG_BOW.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			tabData.accept(ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT.get());
			tabData.accept(ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT_ENTAMEE.get());
			tabData.accept(ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT_3.get());
			tabData.accept(ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT_4.get());
			tabData.accept(ObjetsInutilesModItems.OEUF_AU_PLAT.get());
			tabData.accept(ObjetsInutilesModItems.OEUF_DE_DRAGON_AU_PLAT.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// The block's asItem() gives the BlockItem that ObjetsInutilesModItems registered
			// under the same name.
			tabData.accept(ObjetsInutilesModBlocks.CACTUS_SEC.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			// Only the four tab keys tested above get entries. Any other tab's event passes
			// through without a change.
			tabData.accept(ObjetsInutilesModBlocks.FLETCHING_WORKBENCH.get().asItem());
		}
	}
}
