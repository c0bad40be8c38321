// Stand-in for Minecraft's RelativeMovement: which parts of a teleport are added to where the entity is; the project's one teleport gives none, so none is held here.
package net.minecraft.world.entity;

public enum RelativeMovement {
}
