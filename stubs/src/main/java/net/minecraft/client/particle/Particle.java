// Stand-in for Minecraft's Particle: a client-side particle that moves by its speed and is removed at the end of its lifetime (nothing is drawn).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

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
		this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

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
}
