/*
 * Client screen for the fletching menu. It adds nothing to the base container screen, which shows
 * the menu under the given title.
 */
package net.mcreator.objetsinutiles.client.gui;

import net.mcreator.objetsinutiles.world.inventory.FletchingGUIMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FletchingGUIScreen extends AbstractContainerScreen<FletchingGUIMenu> {
	public FletchingGUIScreen(FletchingGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}
}
