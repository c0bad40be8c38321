package ovh.corail.tombstone.helper;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Drawing of the mod's GUI: its sprites, gradients and round slots.
 */
@OnlyIn(Dist.CLIENT)
public final class RenderHelper {

    /**
     * A gradient from the top colour to the bottom one, at the depth, in the GUI's buffer;
     * blended with what is under it when asked.
     */
    public static void fillGradient(Matrix4f matrix, int x1, int y1, int x2, int y2, int colorFrom, int colorTo, int z, boolean blend) {
        // Blending is switched off again below, so it does not carry over into later drawing.
        // Without it, the alpha byte of the colours has no effect.
        if (blend) {
            RenderSystem.enableBlend();
        }
        VertexConsumer buffer = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.gui());
        // The top two vertices take colorFrom and the bottom two take colorTo, so the gradient
        // runs vertically.
        vertex(buffer, matrix, x1, y1, z, colorFrom);
        vertex(buffer, matrix, x1, y2, z, colorTo);
        vertex(buffer, matrix, x2, y2, z, colorTo);
        vertex(buffer, matrix, x2, y1, z, colorFrom);
        if (blend) {
            RenderSystem.disableBlend();
        }
    }

    private static void vertex(VertexConsumer buffer, Matrix4f matrix, int x, int y, int z, int color) {
        Vector3f pos = matrix.transformPosition(x, y, z, new Vector3f());
        // Colours are ARGB. The unsigned shift reads alpha as 0 to 255: 0x80FF0000 gives alpha
        // 128/255, not a negative value.
        buffer.addVertex(pos.x(), pos.y(), pos.z()).setColor((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F);
    }

    public static void renderCircle(GuiGraphics guiGraphics, int x, int y, int color, int size) {
        fillCircle(guiGraphics, x, y, color, size);
    }

    /**
     * A disc of the colour inside a one pixel ring of the border colour.
     */
    public static void renderCircle(GuiGraphics guiGraphics, int x, int y, int color, int border, int size) {
        fillCircle(guiGraphics, x, y, border, size);
        // Drawn one pixel in and two smaller over the border disc, leaving a one-pixel ring. For
        // example, size 10 gives an 8 pixel disc at (x+1, y+1).
        fillCircle(guiGraphics, x + 1, y + 1, color, size - 2);
    }

    /**
     * A disc of the diameter in the square from (x, y), one row of pixels at a time.
     */
    private static void fillCircle(GuiGraphics guiGraphics, int x, int y, int color, int size) {
        float radius = size / 2F;
        // A size of zero or less draws nothing.
        for (int row = 0; row < size; row++) {
            // Measured at each row's middle. For size 4 the radius is 2: row 0 has dy -1.5 and
            // half width round(1.32) = 1, and row 1 has dy -0.5 and half width round(1.94) = 2.
            float dy = row + 0.5F - radius;
            int halfWidth = Math.round((float) Math.sqrt(radius * radius - dy * dy));
            // For odd sizes the centre rounds up: size 5 gives a radius of 2.5 and a centre at x +
            // 3.
            guiGraphics.fill(x + Math.round(radius) - halfWidth, y + row, x + Math.round(radius) + halfWidth, y + row + 1, color);
        }
    }

    /**
     * The small pictures of the GUI: the mouse with its right button up or down, and an arrow.
     */
    public enum Sprites {
        MOUSE_ON("mouse_on", 16, 16),
        MOUSE_OFF("mouse_off", 16, 16),
        ARROW_SPRITE("arrow", 16, 8);

        private final ResourceLocation texture;
        private final int width;
        private final int height;

        Sprites(String name, int width, int height) {
            // Resolves to tombstone:textures/gui/<name>.png.
            texture = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/gui/" + name + ".png");
            this.width = width;
            this.height = height;
        }

        public void render(GuiGraphics guiGraphics, int x, int y) {
            render(guiGraphics, x, y, 1F);
        }

        public void render(GuiGraphics guiGraphics, int x, int y, float scale) {
            // Pushed and popped so the translate and scale affect only this sprite.
            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(x, y, 0F);
            guiGraphics.pose().scale(scale, scale, 1F);
            // The whole texture is drawn, and it is taken to be exactly width by height pixels.
            guiGraphics.blit(texture, 0, 0, 0F, 0F, width, height, width, height);
            guiGraphics.pose().popPose();
        }
    }
}
