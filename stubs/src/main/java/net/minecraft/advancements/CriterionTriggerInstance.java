// Stand-in for Minecraft's CriterionTriggerInstance: the conditions of one criterion of an advancement, for its trigger.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
