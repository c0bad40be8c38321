// Stand-in for Minecraft's SoundManager: keeps each sound the client was asked to play, in order (nothing is heard).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();

	public void play(SoundInstance sound) {
		played.add(sound);
	}
}
