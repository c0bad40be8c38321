// Stand-in for Minecraft's AbstractHorse: a horse a player tames by riding it.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
	private UUID ownerUUID;

	protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
		super(type, level);
	}

	public UUID getOwnerUUID() {
		return ownerUUID;
	}

	/** The horse is the player's; true when it was not tamed already. */
	public boolean tameWithName(Player player) {
		// Minecraft's always gives true.
		boolean wasTame = ownerUUID != null;
		ownerUUID = player.getUUID();
		return !wasTame;
	}
}
