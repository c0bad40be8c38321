// Stand-in for Minecraft's SlotAccess: access to one stack, such as the one a menu's cursor carries; the parts only take it in.
package net.minecraft.world.entity;

public interface SlotAccess {
}
