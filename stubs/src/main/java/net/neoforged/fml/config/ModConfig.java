// Stand-in for NeoForge's ModConfig: the kinds of mod settings.
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER
	}
}
