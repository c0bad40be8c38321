// Stand-in for Minecraft's TamableAnimal: an animal a player can tame, its owner saved with it.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import java.util.UUID;
import net.minecraft.world.entity.player.Player;
import net.minecraft.nbt.CompoundTag;

public abstract class TamableAnimal extends Animal {
	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	private UUID ownerUUID;

	public UUID getOwnerUUID() {
		return ownerUUID;
	}

	/** The player tames the animal: it is the player's. */
	public void tame(Player player) {
		// Only the owner is set; Minecraft also marks it tamed.
		ownerUUID = player.getUUID();
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (ownerUUID != null) {
			tag.putUUID("Owner", ownerUUID);
		}
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		if (tag.hasUUID("Owner")) {
			ownerUUID = tag.getUUID("Owner");
		}
	}
}
