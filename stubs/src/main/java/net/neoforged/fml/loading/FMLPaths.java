// Stand-in for NeoForge's FMLPaths: the game's folders; the game folder is the system property standin.gamedir, else "run".
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR(""),
	CONFIGDIR("config");

	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public Path get() {
		return Path.of(System.getProperty("standin.gamedir", "run")).resolve(relative).toAbsolutePath();
	}
}
