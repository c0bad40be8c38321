// Stand-in for Minecraft's CameraType: first person, or third person from behind.
package net.minecraft.client;

public enum CameraType {
	/**
	 * No THIRD_PERSON_FRONT here.
	 */
	FIRST_PERSON, THIRD_PERSON_BACK;

	public boolean isFirstPerson() {
		return this == FIRST_PERSON;
	}
}
