// Stand-in for NeoForge's ModContainer: one loaded mod and its id.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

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
		return () -> modId;
	}
}
