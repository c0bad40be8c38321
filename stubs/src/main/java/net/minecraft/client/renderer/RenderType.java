// Stand-in for Minecraft's RenderType: how something is drawn and with which texture; equal kinds are the same object.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
	private final String name;

	private RenderType(String name) {
		this.name = name;
	}

	public static RenderType entityCutoutNoCull(ResourceLocation location) {
		return TYPES.computeIfAbsent("entity_cutout_no_cull " + location, RenderType::new);
	}

	@Override
	public String toString() {
		return name;
	}

	/** Drawn at full brightness over what is under it. */
	public static RenderType eyes(ResourceLocation location) {
		return TYPES.computeIfAbsent("eyes " + location, RenderType::new);
	}

	/** The flat shapes of the GUI. */
	public static RenderType gui() {
		return TYPES.computeIfAbsent("gui", RenderType::new);
	}

	/** The text drawn with the glyphs of a font. */
	public static RenderType text(ResourceLocation location) {
		return TYPES.computeIfAbsent("text " + location, RenderType::new);
	}

	/** The GUI's quads of a texture, such as a blit or an item's icon. */
	public static RenderType guiTextured(ResourceLocation location) {
		return TYPES.computeIfAbsent("gui_textured " + location, RenderType::new);
	}
}
