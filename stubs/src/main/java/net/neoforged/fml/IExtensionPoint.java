// Stand-in for NeoForge's IExtensionPoint: something a mod gives the loader or the game to use, such as its config screen.
package net.neoforged.fml;

public interface IExtensionPoint {
}
