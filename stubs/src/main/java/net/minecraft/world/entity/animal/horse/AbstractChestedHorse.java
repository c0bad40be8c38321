// Stand-in for Minecraft's AbstractChestedHorse: a horse that may carry a chest.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractChestedHorse extends AbstractHorse {
	private boolean chest;

	protected AbstractChestedHorse(EntityType<? extends AbstractChestedHorse> type, Level level) {
		super(type, level);
	}

	public void setChest(boolean chest) {
		this.chest = chest;
	}
}
