// Stand-in for NeoForge's RegisterShadersEvent: posted on the mod buses for mods to load their shaders; each is handed back at once.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.neoforged.bus.api.Event;

public class RegisterShadersEvent extends Event {
	private final ResourceProvider resourceProvider = new ResourceProvider() {
	};

	public ResourceProvider getResourceProvider() {
		return resourceProvider;
	}

	public void registerShader(ShaderInstance shaderInstance, Consumer<ShaderInstance> onLoaded) {
		onLoaded.accept(shaderInstance);
	}
}
