// Stand-in for Minecraft's client: its level, its player and the screen it shows (nothing is drawn).
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.minecraft.client.gui.Gui;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.phys.BlockHitResult;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel level;
	public LocalPlayer player;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			// Always 854 by 480 here, whatever the window; Minecraft passes the window's
			// GUI-scaled width and height, and first calls removed() on the screen being replaced.
			screen.init(this, 854, 480);
		}
	}

	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final ParticleEngine particleEngine = new ParticleEngine();
	private final SoundManager soundManager = new SoundManager();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	/** The client's own server, once the game has made it. */
	public MinecraftServer singleplayerServer;

	public MinecraftServer getSingleplayerServer() {
		return singleplayerServer;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	/** The stand-in's game never pauses. */
	public boolean isPaused() {
		return false;
	}

	/** One client tick: the client level's entities, its time and block entities, then the particles, between ClientTickEvent.Pre and Post. */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (level != null) {
			List<Entity> entities = new ArrayList<>();
			level.entitiesForRendering().forEach(entities::add);
			entities.forEach(Entity::tick);
			level.tick(() -> true);
		}
		particleEngine.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	private Entity cameraEntity;

	/** The entity the camera is on: the player unless another was set. */
	public Entity getCameraEntity() {
		return cameraEntity == null ? player : cameraEntity;
	}

	public void setCameraEntity(Entity cameraEntity) {
		this.cameraEntity = cameraEntity;
	}

	public final Gui gui = new Gui();

	public final Font font = new Font();
	private final Window window = new Window();
	private final TextureManager textureManager = new TextureManager();
	private final ToastComponent toasts = new ToastComponent(this);
	private final ItemColors itemColors = new ItemColors();
	private InputType lastInputType = InputType.NONE;

	public Window getWindow() {
		return window;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public ToastComponent getToasts() {
		return toasts;
	}

	public ItemColors getItemColors() {
		return itemColors;
	}

	public InputType getLastInputType() {
		return lastInputType;
	}

	/** The block the player looks at, if any (the stand-in's look meets blocks only). */
	public BlockHitResult hitResult;
}
