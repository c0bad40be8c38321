// Stand-in for NeoForge's EntityCapability: a capability entities may have, given by the providers registered for it; none when no provider gives it.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public final class EntityCapability<T, C> {
	private final List<ICapabilityProvider<Entity, C, T>> providers = new ArrayList<>();

	public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
		// The name is ignored and each call makes a new one; NeoForge returns one instance per
		// name.
		return new EntityCapability<>();
	}

	/** What RegisterCapabilitiesEvent.registerEntity does for the mod that gives the capability. */
	public void registerProvider(ICapabilityProvider<Entity, C, T> provider) {
		providers.add(provider);
	}

	/** The first provider's answer, or none. */
	public T getCapability(Entity entity, C context) {
		for (ICapabilityProvider<Entity, C, T> provider : providers) {
			T capability = provider.getCapability(entity, context);
			if (capability != null) {
				return capability;
			}
		}
		return null;
	}
}
