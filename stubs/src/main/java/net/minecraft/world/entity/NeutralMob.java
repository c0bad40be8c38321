// Stand-in for Minecraft's NeutralMob: a mob that turns angry at whoever hurts it, for a while.
package net.minecraft.world.entity;

import java.util.UUID;

public interface NeutralMob {
	UUID getPersistentAngerTarget();

	void setPersistentAngerTarget(UUID target);

	void setRemainingPersistentAngerTime(int time);
}
