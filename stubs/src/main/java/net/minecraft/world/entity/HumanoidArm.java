// Stand-in for Minecraft's HumanoidArm: an arm that holds an item (the stand-in draws the right one only).
package net.minecraft.world.entity;

public enum HumanoidArm {
	RIGHT
}
