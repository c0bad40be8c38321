// Stand-in for Minecraft's Options: the client's settings that the parts read and set, and its key mappings.
package net.minecraft.client;

public class Options {
	/**
	 * Empty here, whereas Minecraft lists every mapping.
	 */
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

	public final KeyMapping keyUp = new KeyMapping("key.forward", 87, "key.categories.movement");
	public final KeyMapping keyLeft = new KeyMapping("key.left", 65, "key.categories.movement");
	public final KeyMapping keyDown = new KeyMapping("key.back", 83, "key.categories.movement");
	public final KeyMapping keyRight = new KeyMapping("key.right", 68, "key.categories.movement");

	/** The language of the game's texts. */
	public String languageCode = "en_us";
}
