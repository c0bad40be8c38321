// Stand-in for Minecraft's Player: a living entity with a game profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;

	public Player(Level level, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public abstract boolean isCreative();

	@Override
	public abstract boolean isSpectator();
}
