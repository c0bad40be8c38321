// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode; the messages sent to it are printed.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.Stat;
import com.mojang.datafixers.util.Either;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerPlayer extends Player implements CommandSource {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
		super(level, gameProfile);
		this.server = server;
	}

	/** The respawned player takes over the dead one's: of its data, only the persistent data's PlayerPersisted compound is kept (the stand-in keeps no inventory or experience across death). */
	public void restoreFrom(ServerPlayer that, boolean keepEverything) {
		if (that.getPersistentData().contains(PERSISTED_NBT_TAG)) {
			getPersistentData().put(PERSISTED_NBT_TAG, that.getPersistentData().get(PERSISTED_NBT_TAG));
		}
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	public boolean setGameMode(GameType gameType) {
		return gameMode.changeGameModeForPlayer(gameType);
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	/** Opens the menu on the server; the player's client, sent the block position, opens its own side of it with its screen (only the client's own player has one here). */
	@Override
	public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
		// Unlike Minecraft, a menu that is already open is not closed before the new one replaces
		// it.
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = menuProvider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) {
			return OptionalInt.empty();
		}
		containerMenu = menu;
		if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.getUUID().equals(getUUID())) {
			RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
			data.writeBlockPos(pos);
			MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerCounter, menuProvider.getDisplayName(), data);
		}
		return OptionalInt.of(containerCounter);
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, serverLevel(), server.getProfilePermissions(getGameProfile()), getGameProfile().getName(), server, this);
	}

	@Override
	public void sendSystemMessage(Component component) {
		System.out.println(component.getString());
	}

	/**
	 * Always true here; Minecraft follows the sendCommandFeedback game rule.
	 */
	@Override
	public boolean acceptsSuccess() {
		return true;
	}

	@Override
	public boolean acceptsFailure() {
		return true;
	}

	private final PlayerAdvancements advancements = new PlayerAdvancements();
	private final Map<Stat<?>, Integer> stats = new HashMap<>();

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public void awardStat(Stat<?> stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
	}

	public void resetStat(Stat<?> stat) {
		stats.remove(stat);
	}

	/** The player may lie down in the bed unless, out of creative mode, a monster within 8 blocks (5 up and down) keeps it from resting (the stand-in's nights do not pass). */
	public Either<Player.BedSleepingProblem, Unit> startSleepInBed(BlockPos pos) {
		if (!isCreative() && !level().getEntitiesOfClass(Monster.class, new AABB(pos).inflate(8.0, 5.0, 8.0), monster -> monster.isPreventingPlayerRest(this)).isEmpty()) {
			return Either.left(Player.BedSleepingProblem.NOT_SAFE);
		}
		return Either.right(Unit.INSTANCE);
	}

	/** Whether the player may use the block: the world border holds it (an integrated server protects no spawn). */
	public boolean mayInteract(Level level, BlockPos pos) {
		return level.getWorldBorder().isWithinBounds(pos);
	}
}
