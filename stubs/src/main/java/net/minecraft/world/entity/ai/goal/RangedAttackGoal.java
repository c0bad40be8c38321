// Stand-in for Minecraft's RangedAttackGoal: a mob that shoots at its target; the parts only tell it from the other goals.
package net.minecraft.world.entity.ai.goal;

public abstract class RangedAttackGoal extends Goal {
}
