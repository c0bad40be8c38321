// Stand-in for the Dragon Survival mod's dragon state: an entity is in dragon form while it carries the tag DRAGON_TAG.
package by.dragonsurvivalteam.dragonsurvival.common.capability;

import net.minecraft.world.entity.Entity;

public class DragonStateProvider {
	public static final String DRAGON_TAG = "dragonsurvival.dragon";

	public static boolean isDragon(Entity entity) {
		return entity != null && entity.getTags().contains(DRAGON_TAG);
	}
}
