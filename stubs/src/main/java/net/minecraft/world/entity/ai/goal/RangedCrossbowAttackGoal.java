// Stand-in for Minecraft's RangedCrossbowAttackGoal: a mob that shoots its crossbow at its target; the parts only tell it from the other goals.
package net.minecraft.world.entity.ai.goal;

public abstract class RangedCrossbowAttackGoal extends Goal {
}
