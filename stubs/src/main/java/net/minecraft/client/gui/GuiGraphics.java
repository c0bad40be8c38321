// Stand-in for Minecraft's GuiGraphics: draws the GUI's shapes, in screen pixels, into the render buffers (which only collect their corners).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
	/** The stand-in's window, at GUI scale 1. */
	private static final int WIDTH = 854;
	private static final int HEIGHT = 480;
	private final MultiBufferSource.BufferSource bufferSource;

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.bufferSource = bufferSource;
	}

	public int guiWidth() {
		// A fixed size here; Minecraft's follows the window and the GUI scale.
		return WIDTH;
	}

	public int guiHeight() {
		return HEIGHT;
	}

	/** A rectangle between two corners in one colour (ARGB): its four corners. */
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		VertexConsumer buffer = bufferSource.getBuffer(RenderType.gui());
		// The colour is not written and the pose is not applied, unlike Minecraft's fill, which
		// does both.
		buffer.addVertex(minX, minY, 0.0F);
		buffer.addVertex(minX, maxY, 0.0F);
		buffer.addVertex(maxX, maxY, 0.0F);
		buffer.addVertex(maxX, minY, 0.0F);
	}

	private final PoseStack pose = new PoseStack();

	public PoseStack pose() {
		return pose;
	}

	/** A rectangle whose colour goes from the first at the top to the second at the bottom: its four corners. */
	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		VertexConsumer buffer = bufferSource.getBuffer(RenderType.gui());
		// Both colours are ignored here; Minecraft writes them to the corners.
		buffer.addVertex(x1, y1, 0.0F);
		buffer.addVertex(x1, y2, 0.0F);
		buffer.addVertex(x2, y2, 0.0F);
		buffer.addVertex(x2, y1, 0.0F);
	}

	/** The part of a texture at (u, v), drawn at (x, y) in the width and height, moved by the pose. */
	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		VertexConsumer buffer = bufferSource.getBuffer(RenderType.guiTextured(texture));
		int[][] corners = {{x, y}, {x, y + height}, {x + width, y + height}, {x + width, y}};
		for (int[] corner : corners) {
			Vector3f position = pose.last().pose().transformPosition(corner[0], corner[1], 0.0F, new Vector3f());
			buffer.addVertex(position.x, position.y, position.z);
		}
	}

	/** The stack's item, drawn as its icon (its item texture) in 16 by 16 pixels; nothing for an empty stack. */
	public void renderItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) {
			ResourceLocation item = BuiltInRegistries.ITEM.getKey(stack.getItem());
			blit(ResourceLocation.fromNamespaceAndPath(item.getNamespace(), "textures/item/" + item.getPath() + ".png"), x, y, 0.0F, 0.0F, 16, 16, 16, 16);
		}
	}

	public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
		return font.drawInBatch(text, x, y, color, dropShadow, pose.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text.getVisualOrderText(), x, y, color, true);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean dropShadow) {
		return font.drawInBatch(text, x, y, color, dropShadow, pose.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
	}

	/** The tooltip of the lines, with the image under the first line, beside the mouse: its frame, then each part's text and image. */
	public void renderTooltip(Font font, List<Component> lines, Optional<TooltipComponent> image, int mouseX, int mouseY) {
		List<ClientTooltipComponent> components = new ArrayList<>();
		lines.forEach(line -> components.add(ClientTooltipComponent.create(line.getVisualOrderText())));
		image.ifPresent(data -> components.add(Math.min(1, components.size()), ClientTooltipComponent.create(data)));
		int width = components.stream().mapToInt(component -> component.getWidth(font)).max().orElse(0);
		int height = components.stream().mapToInt(ClientTooltipComponent::getHeight).sum();
		// Not moved to stay on the screen, unlike Minecraft's tooltip.
		int x = mouseX + 12;
		int y = mouseY - 12;
		fill(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
		int lineY = y;
		for (ClientTooltipComponent component : components) {
			component.renderText(font, x, lineY, pose.last().pose(), bufferSource);
			lineY += component.getHeight();
		}
		lineY = y;
		for (ClientTooltipComponent component : components) {
			component.renderImage(font, x, lineY, this);
			lineY += component.getHeight();
		}
	}
}
