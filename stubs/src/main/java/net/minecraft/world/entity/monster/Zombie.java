// Stand-in for Minecraft's Zombie: an undead monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.EquipmentSlot;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	/** By day a zombie under the open sky catches fire, unless its head is covered. */
	@Override
	public void aiStep() {
		// No helmet wear, unlike Minecraft's.
		if (isAlive() && isSunBurnTick() && getItemBySlot(EquipmentSlot.HEAD).isEmpty()) {
			igniteForSeconds(8.0F);
		}
		super.aiStep();
	}
}
