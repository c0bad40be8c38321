// Stand-in for Minecraft's Advancement: an advancement of the data, here the names of its criteria (nothing is displayed).
package net.minecraft.advancements;

import java.util.Set;

public record Advancement(Set<String> criteria) {
}
