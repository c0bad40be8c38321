// Stand-in for the Dragon Survival mod's DragonStateHandler: the dragon state of one entity, a dragon while it is in dragon form (DragonStateProvider).
package by.dragonsurvivalteam.dragonsurvival.common.capability;

import net.minecraft.world.entity.Entity;

public class DragonStateHandler {
	private final Entity entity;

	public DragonStateHandler(Entity entity) {
		this.entity = entity;
	}

	public boolean isDragon() {
		return DragonStateProvider.isDragon(entity);
	}
}
