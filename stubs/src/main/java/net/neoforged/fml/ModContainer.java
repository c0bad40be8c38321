// Stand-in for NeoForge's ModContainer: one loaded mod and its id.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;
import java.util.HashMap;
import java.util.Optional;

public class ModContainer {
	private final String modId;

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}

	private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		configs.put(type, spec);
	}

	public IModInfo getModInfo() {
		// This stub builds the info from the mod id alone, unlike NeoForge, which reads it from
		// the mod's metadata.
		return () -> modId;
	}

	private final Map<Class<? extends IExtensionPoint>, IExtensionPoint> extensionPoints = new HashMap<>();

	public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) {
		extensionPoints.put(point, extension);
	}

	@SuppressWarnings("unchecked")
	public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable((T) extensionPoints.get(point));
	}
}
