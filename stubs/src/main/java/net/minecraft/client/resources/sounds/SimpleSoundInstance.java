// Stand-in for Minecraft's SimpleSoundInstance: a sound played once at a place.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;
	private final SoundSource source;
	private final float volume;
	private final float pitch;
	private final double x;
	private final double y;
	private final double z;

	/**
	 * The random source is ignored here, while Minecraft's keeps it for picking a variant of the
	 * sound.
	 */
	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
		this.location = sound.getLocation();
		this.source = source;
		this.volume = volume;
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public ResourceLocation getLocation() {
		return location;
	}

	@Override
	public SoundSource getSource() {
		return source;
	}

	@Override
	public float getPitch() {
		return pitch;
	}
}
