// Stand-in for NeoForge's IModInfo: what a mod's file says of it; the stand-in reads no display names, so a mod shows as its id.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
	String getModId();

	default String getDisplayName() {
		return getModId();
	}
}
