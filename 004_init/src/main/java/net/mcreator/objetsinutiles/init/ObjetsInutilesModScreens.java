/*
 * On the physical client only, this handles the mod-bus menu-screen event and links the fletching
 * menu type to FletchingGUIScreen. When that menu opens on the client, its screen is built with
 * that constructor.
 */
package net.mcreator.objetsinutiles.init;

import net.mcreator.objetsinutiles.client.gui.FletchingGUIScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ObjetsInutilesModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(ObjetsInutilesModMenus.FLETCHING_GUI.get(), FletchingGUIScreen::new);
	}
}
