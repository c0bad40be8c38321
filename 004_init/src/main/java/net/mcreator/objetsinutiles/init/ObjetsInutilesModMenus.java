/*
 * Holds the mod's menu-type register and its single entry, fletching_gui, which the mod class
 * attaches to the mod event bus.
 */
package net.mcreator.objetsinutiles.init;

import net.mcreator.objetsinutiles.ObjetsInutilesMod;
import net.mcreator.objetsinutiles.world.inventory.FletchingGUIMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObjetsInutilesModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, ObjetsInutilesMod.MODID);
	/**
	 * IMenuTypeExtension.create lets the factory receive the extra-data buffer, which
	 * FletchingGUIMenu reads the block position from.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<FletchingGUIMenu>> FLETCHING_GUI = REGISTRY.register("fletching_gui", () -> IMenuTypeExtension.create(FletchingGUIMenu::new));
}
