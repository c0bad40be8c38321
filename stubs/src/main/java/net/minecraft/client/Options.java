// Stand-in for Minecraft's Options: the client's settings that the parts read and set, and its key mappings.
package net.minecraft.client;

public class Options {
	public KeyMapping[] keyMappings = new KeyMapping[0];
	private CameraType cameraType = CameraType.FIRST_PERSON;

	public CameraType getCameraType() {
		return cameraType;
	}

	public void setCameraType(CameraType cameraType) {
		this.cameraType = cameraType;
	}

	/** Whether the HUD is hidden. */
	public boolean hideGui;

	/** The language of the game's texts. */
	public String languageCode = "en_us";
}
