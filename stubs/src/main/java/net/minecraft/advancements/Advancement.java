// Stand-in for Minecraft's Advancement: an advancement of the data, here how it is shown (if it is) and the names of its criteria.
package net.minecraft.advancements;

import java.util.Optional;
import java.util.Set;

public record Advancement(Optional<DisplayInfo> display, Set<String> criteria) {
}
