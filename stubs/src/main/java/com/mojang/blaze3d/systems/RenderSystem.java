// Stand-in for Mojang's RenderSystem: the render state (shader, textures, depth, blending, colour, model-view matrix) kept in plain fields; nothing is drawn.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4fStack;

/**
 * Nothing here checks that calls come on the render thread; Minecraft asserts this or queues the
 * call.
 */
public class RenderSystem {
	private static ShaderInstance shader;
	private static final Map<Integer, ResourceLocation> SHADER_TEXTURES = new HashMap<>();
	private static boolean depthMask = true;
	private static boolean depthTest = true;
	private static int depthFunc = 515;
	private static boolean blend;
	private static GlStateManager.SourceFactor sourceFactor;
	private static GlStateManager.DestFactor destFactor;
	private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
	private static final Matrix4fStack MODEL_VIEW_STACK = new Matrix4fStack(16);

	/** The shader the supplier gives is the one drawing uses from now on. */
	public static void setShader(Supplier<ShaderInstance> supplier) {
		shader = supplier.get();
	}

	public static ShaderInstance getShader() {
		return shader;
	}

	public static void setShaderTexture(int unit, ResourceLocation texture) {
		SHADER_TEXTURES.put(unit, texture);
	}

	public static void depthMask(boolean mask) {
		depthMask = mask;
	}

	public static void enableDepthTest() {
		depthTest = true;
	}

	public static void disableDepthTest() {
		depthTest = false;
	}

	public static void depthFunc(int func) {
		depthFunc = func;
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
		sourceFactor = source;
		destFactor = dest;
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
		SHADER_COLOR[0] = red;
		SHADER_COLOR[1] = green;
		SHADER_COLOR[2] = blue;
		SHADER_COLOR[3] = alpha;
	}

	public static Matrix4fStack getModelViewStack() {
		return MODEL_VIEW_STACK;
	}

	/** The model-view stack's matrix is the one drawing uses (the stand-in draws nothing). */
	public static void applyModelViewMatrix() {
	}
}
