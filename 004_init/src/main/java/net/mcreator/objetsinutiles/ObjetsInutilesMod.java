/*
 * Entry point of the objets_inutiles mod. The constructor receives the mod event bus and hooks the
 * block, item, creative tab and menu deferred registers onto it, so their entries are created when
 * registration runs.
 */
package net.mcreator.objetsinutiles;

import net.mcreator.objetsinutiles.init.ObjetsInutilesModBlocks;
import net.mcreator.objetsinutiles.init.ObjetsInutilesModItems;
import net.mcreator.objetsinutiles.init.ObjetsInutilesModMenus;
import net.mcreator.objetsinutiles.init.ObjetsInutilesModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("objets_inutiles")
public class ObjetsInutilesMod {
	/**
	 * Must match the id in the Mod annotation, because the registers are created under this
	 * namespace.
	 */
	public static final String MODID = "objets_inutiles";

	public ObjetsInutilesMod(IEventBus modEventBus) {
		ObjetsInutilesModBlocks.REGISTRY.register(modEventBus);
		ObjetsInutilesModItems.REGISTRY.register(modEventBus);
		ObjetsInutilesModTabs.REGISTRY.register(modEventBus);
		ObjetsInutilesModMenus.REGISTRY.register(modEventBus);
	}
}
