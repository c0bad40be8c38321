// Stand-in for NeoForge's ModContainer: one loaded mod and its id.
package net.neoforged.fml;

public class ModContainer {
	private final String modId;

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}
}
