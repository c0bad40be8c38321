// Stand-in for Minecraft's GiveCommand: /give <player> <item> [<count>] puts the stacks in the player's inventory (dropped at its feet when full).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Registers /give for one player with an optional count of at least 1, given a stack at a time;
 * the game takes several players and rejects counts above 100 stacks.
 */
public class GiveCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
		dispatcher.register(Commands.literal("give").requires(source -> source.hasPermission(2))
				.then(Commands.argument("targets", EntityArgument.player())
						.then(Commands.argument("item", ItemArgument.item(context))
								.executes(c -> giveItem(c.getSource(), ItemArgument.getItem(c, "item"), EntityArgument.getPlayer(c, "targets"), 1))
								.then(Commands.argument("count", IntegerArgumentType.integer(1))
										.executes(c -> giveItem(c.getSource(), ItemArgument.getItem(c, "item"), EntityArgument.getPlayer(c, "targets"), IntegerArgumentType.getInteger(c, "count")))))));
	}

	private static int giveItem(CommandSourceStack source, ItemInput item, ServerPlayer player, int count) throws CommandSyntaxException {
		int maxStackSize = item.createItemStack(1, false).getMaxStackSize();
		int left = count;
		while (left > 0) {
			ItemStack stack = item.createItemStack(Math.min(left, maxStackSize), false);
			left -= stack.getCount();
			if (!player.getInventory().add(stack) && !stack.isEmpty()) {
				player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
			}
		}
		ItemStack shown = item.createItemStack(1, false);
		source.sendSuccess(() -> Component.translatable("commands.give.success.single", count, shown.getHoverName(), player.getDisplayName()), true);
		// The game returns the number of players.
		return count;
	}
}
