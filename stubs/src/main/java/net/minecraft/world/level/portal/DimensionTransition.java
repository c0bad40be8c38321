// Stand-in for Minecraft's DimensionTransition: where an entity going to another level arrives.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record DimensionTransition(ServerLevel newLevel, Vec3 pos) {
}
