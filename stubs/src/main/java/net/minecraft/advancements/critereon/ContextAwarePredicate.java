// Stand-in for Minecraft's ContextAwarePredicate: the conditions the player of a criterion must meet; the project's criteria have none.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
}
