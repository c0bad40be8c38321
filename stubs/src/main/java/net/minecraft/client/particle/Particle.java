// Stand-in for Minecraft's Particle: a client-side particle that moves by its speed and is removed at the end of its lifetime (nothing is drawn).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.RandomSource;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;

public abstract class Particle {
	protected final ClientLevel level;
	protected final RandomSource random = RandomSource.create();
	protected double x;
	protected double y;
	protected double z;
	protected double xd;
	protected double yd;
	protected double zd;
	protected int age;
	protected int lifetime;
	protected boolean removed;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		// Unlike Minecraft, this stub leaves xo, yo and zo at zero rather than the start position.
		this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

	/**
	 * This stub's tick only adds speed to position, with no gravity, friction, collision or saved
	 * previous position as in Minecraft.
	 */
	public void tick() {
		if (age++ >= lifetime) {
			remove();
		} else {
			x += xd;
			y += yd;
			z += zd;
		}
	}

	public void remove() {
		removed = true;
	}

	public boolean isAlive() {
		return !removed;
	}

	protected double xo;
	protected double yo;
	protected double zo;
	protected float roll;
	protected float oRoll;
	protected float rCol = 1.0F;
	protected float gCol = 1.0F;
	protected float bCol = 1.0F;
	protected float alpha = 1.0F;
	protected float bbWidth = 0.6F;
	protected float bbHeight = 1.8F;

	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}

	protected void setSize(float width, float height) {
		bbWidth = width;
		bbHeight = height;
	}

	public void setColor(float r, float g, float b) {
		rCol = r;
		gCol = g;
		bCol = b;
	}

	protected void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A fifth of a block times the scale. */
	public Particle scale(float scale) {
		setSize(0.2F * scale, 0.2F * scale);
		return this;
	}

	/** Full brightness: the stand-in has no light engine. */
	protected int getLightColor(float partialTick) {
		return LightTexture.FULL_BRIGHT;
	}

	public abstract ParticleRenderType getRenderType();

	public void render(VertexConsumer buffer, Camera camera, float partialTick) {
	}
}
