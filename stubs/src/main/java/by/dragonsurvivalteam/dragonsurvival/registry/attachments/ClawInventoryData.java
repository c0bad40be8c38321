// Stand-in for the Dragon Survival mod's ClawInventoryData: a dragon's four claw slots (sword, pickaxe, axe, shovel).
package by.dragonsurvivalteam.dragonsurvival.registry.attachments;

import net.minecraft.world.SimpleContainer;

public class ClawInventoryData {
	private final SimpleContainer container = new SimpleContainer(4);

	public SimpleContainer getContainer() {
		return container;
	}
}
