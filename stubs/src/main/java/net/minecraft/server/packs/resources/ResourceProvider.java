// Stand-in for Minecraft's ResourceProvider: where resources such as shaders are read from (the stand-in reads none).
package net.minecraft.server.packs.resources;

/**
 * Has no getResource, unlike Minecraft's.
 */
public interface ResourceProvider {
}
