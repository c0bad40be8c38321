// Stand-in for Minecraft's ClientLevel: the client's copy of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.RegistryAccess;
import java.util.function.BooleanSupplier;

public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}

	public Iterable<Entity> entitiesForRendering() {
		entities.removeIf(Entity::isRemoved);
		return entities;
	}

	/** Played only when it is the client's own player's sound, which its server does not send back. */
	@Override
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (player == Minecraft.getInstance().player) {
			playLocalSound(x, y, z, sound, source, volume, pitch, false);
		}
	}

	/**
	 * distanceDelay is ignored; Minecraft's delays a distant sound by its distance when it is set.
	 */
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, RandomSource.create(), x, y, z));
	}

	public void addParticle(ParticleOptions particleData, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		Minecraft.getInstance().particleEngine.createParticle(particleData, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	/** The registries the client has from its server. */
	@Override
	public RegistryAccess registryAccess() {
		return Minecraft.getInstance().getSingleplayerServer() != null ? Minecraft.getInstance().getSingleplayerServer().registryAccess() : super.registryAccess();
	}

	/** The time its server sends it. */
	public void setGameTime(long gameTime) {
		this.gameTime = gameTime;
	}

	/** One tick of the client's level: its time, then its block entities. */
	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		tickBlockEntities();
	}
}
