// Stand-in for Minecraft's ServerLevelAccessor: a level on the server side.
package net.minecraft.world.level;

/**
 * Declares no getLevel(), unlike Minecraft's, which gives the ServerLevel.
 */
public interface ServerLevelAccessor extends LevelAccessor {
}
