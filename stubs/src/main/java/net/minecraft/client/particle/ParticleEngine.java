// Stand-in for Minecraft's ParticleEngine: the providers of each particle type, and the client's live particles, which it ticks.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import java.util.LinkedHashMap;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.Camera;

public class ParticleEngine {
	private final Map<ResourceLocation, ParticleProvider<?>> providers = new HashMap<>();
	public final List<Particle> particles = new ArrayList<>();

	/** Each type's sprite set holds one sprite named by the type's id. */
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		TextureAtlasSprite sprite = new TextureAtlasSprite(id);
		providers.put(id, registration.create(random -> sprite));
	}

	/** The particle its type's provider makes, added to the live ones; none if the type has no provider. */
	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType()));
		Particle particle = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xSpeed, ySpeed, zSpeed);
		// Live at once and unlimited here; Minecraft's queues new particles until its next tick
		// and caps each render type at 16384.
		if (particle != null) {
			particles.add(particle);
		}
		return particle;
	}

	public void tick() {
		new ArrayList<>(particles).forEach(Particle::tick);
		particles.removeIf(particle -> !particle.isAlive());
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	/** NeoForge's: a provider of the type's own, with no sprites. */
	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(BuiltInRegistries.PARTICLE_TYPE.getKey(type), provider);
	}

	/**
	 * Added at once, where Minecraft's queues it until the next tick.
	 */
	public void add(Particle particle) {
		particles.add(particle);
	}

	/** What the last frame drew: the buffer of each render type, with its particles' vertices. */
	public final Map<ParticleRenderType, BufferBuilder> rendered = new LinkedHashMap<>();

	/** The live particles, by render type: each type begins its buffer (setting its render state), then draws its particles into it. */
	public void render(Camera camera, float partialTick) {
		Map<ParticleRenderType, List<Particle>> byType = new LinkedHashMap<>();
		particles.forEach(particle -> byType.computeIfAbsent(particle.getRenderType(), type -> new ArrayList<>()).add(particle));
		rendered.clear();
		byType.forEach((type, list) -> {
			BufferBuilder buffer = type.begin(Tesselator.getInstance(), Minecraft.getInstance().getTextureManager());
			if (buffer != null) {
				list.forEach(particle -> particle.render(buffer, camera, partialTick));
				rendered.put(type, buffer);
			}
		});
	}
}
