// Stand-in for Minecraft's GameRenderer: sets up the camera of a frame (with NeoForge's camera event) and draws the client level's entities into the render buffers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public class GameRenderer {
	private final Camera mainCamera = new Camera();

	public Camera getMainCamera() {
		return mainCamera;
	}

	/** One frame at the part of a tick, seen by the client's player; in first person the player itself is not drawn. */
	public void renderLevel(float partialTick) {
		Minecraft minecraft = Minecraft.getInstance();
		mainCamera.setup(minecraft.level, minecraft.getCameraEntity(), !minecraft.options.getCameraType().isFirstPerson(), false, partialTick);
		ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(mainCamera, partialTick, mainCamera.getYRot(), mainCamera.getXRot(), mainCamera.getRoll()));
		mainCamera.setRotation(angles.getYaw(), angles.getPitch(), angles.getRoll());
		// The FOV set by handlers is discarded here; the game projects with it.
		NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(mainCamera, partialTick, DEFAULT_FOV));
		for (Entity entity : minecraft.level.entitiesForRendering()) {
			if (entity != mainCamera.getEntity() || mainCamera.isDetached()) {
				// Full brightness for every entity here; the game uses each one's light.
				minecraft.getEntityRenderDispatcher().render(entity, entity.getX() - mainCamera.getPosition().x(), entity.getY() - mainCamera.getPosition().y(),
						entity.getZ() - mainCamera.getPosition().z(), entity.getYRot(), partialTick, new PoseStack(), minecraft.renderBuffers().bufferSource(), LightTexture.FULL_BRIGHT);
			}
		}
		minecraft.particleEngine.render(mainCamera, partialTick);
	}

	/** The field of view of the options, in degrees (the stand-in keeps the default). */
	private static final double DEFAULT_FOV = 70.0;

	/** One frame: the level, then the GUI over it, and the toasts. */
	public void render(DeltaTracker deltaTracker, boolean renderLevel) {
		Minecraft minecraft = Minecraft.getInstance();
		if (renderLevel && minecraft.level != null) {
			renderLevel(deltaTracker.getGameTimeDeltaPartialTick(true));
			minecraft.gui.render(new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource()), deltaTracker);
		}
		minecraft.getToasts().render(new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource()));
	}

	private static final ShaderInstance PARTICLE_SHADER = new ShaderInstance("minecraft:particle");

	/** The shader of the vanilla particles. */
	public static ShaderInstance getParticleShader() {
		return PARTICLE_SHADER;
	}
}
