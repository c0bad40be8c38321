package net.zennerio.blockfactorysbosses.client.screens;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;
import net.zennerio.blockfactorysbosses.procedures.CinematicBarDisplayOverlayIngameProcedure;

/**
 * The bars of a boss cinematic, drawn over the whole GUI while the overlay's condition holds at the
 * player. The mod's files give the bars no art, so each is a black band over an eighth of the screen.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class CinematicBarDisplayOverlay {
	@SubscribeEvent
	public static void registerGuiLayers(RegisterGuiLayersEvent event) {
		// Registered above every other GUI layer, so the lower bar also covers the hotbar.
		event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(BlockFactorysBossesMod.MODID, "cinematic_bar_display"), CinematicBarDisplayOverlay::render);
	}

	public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
		// This runs every frame. The player is null before a world is joined, and nothing is drawn
		// then.
		Player entity = Minecraft.getInstance().player;
		if (entity != null && CinematicBarDisplayOverlayIngameProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ())) {
			int w = guiGraphics.guiWidth();
			int h = guiGraphics.guiHeight();
			// Integer division: at h = 240 each bar is 30 pixels, and the lower one spans 210 to
			// 240. 0xFF000000 is opaque black in ARGB.
			guiGraphics.fill(0, 0, w, h / 8, 0xFF000000);
			guiGraphics.fill(0, h - h / 8, w, h, 0xFF000000);
		}
	}
}
