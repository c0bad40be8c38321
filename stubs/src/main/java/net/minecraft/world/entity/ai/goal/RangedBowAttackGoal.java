// Stand-in for Minecraft's RangedBowAttackGoal: a mob that shoots arrows at its target; the parts only tell it from the other goals.
package net.minecraft.world.entity.ai.goal;

public abstract class RangedBowAttackGoal extends Goal {
}
