// Stand-in for Minecraft's Fox: an animal that trusts the players it knows.
package net.minecraft.world.entity.animal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Fox extends Animal {
	private final List<UUID> trustedUUIDs = new ArrayList<>();

	public Fox(EntityType<? extends Fox> type, Level level) {
		super(type, level);
	}

	public void addTrustedUUID(UUID uuid) {
		trustedUUIDs.add(uuid);
	}
}
