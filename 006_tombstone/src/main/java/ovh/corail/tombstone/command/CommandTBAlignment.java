/*
 * Defines the server command that reads and changes a player's alignment. getBuilder wires each
 * branch to a handler. With no arguments or an unfinished subcommand it prints usage, and show
 * reports the level and the raw value. Set maps a level from -4 to 4 onto a fixed value and syncs
 * it to the player's client, while increase and decrease apply a bounded signed amount through
 * PlayerAlignmentHandler. The handlers shown return 1 on success and report bad input by throwing
 * command exceptions.
 */
package ovh.corail.tombstone.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.network.CMessagePlayerCapSyncAlignment;
import ovh.corail.tombstone.network.PacketHandler;

public class CommandTBAlignment extends TombstoneCommand {
    @Override
    protected CommandName getCommandName() {
        return CommandName.ALIGNMENT;
    }

    @Override
    LiteralArgumentBuilder<CommandSourceStack> getBuilder(LiteralArgumentBuilder<CommandSourceStack> argument, CommandBuildContext buildContext) {
        argument.executes(this::showUsage);// alignment
        // Every amount argument is named amount. Set is bounded to -4..4 by its argument type,
        // while increase and decrease accept any integer and are range-checked in modifyAlignment.
        argument.then(Commands.argument("player", EntityArgument.player())
                .executes(this::showAlignment) // alignment <player>
                .then(SubCommand.SHOW.literal().executes(this::showAlignment)) // alignment <player> show
                .then(SubCommand.SET.literal().executes(this::showUsage)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(-4, 4)).suggests(ALIGNMENT_SUGGESTION)
                                .executes(this::setAlignment)
                        )
                ) // alignment <player> set [-4/-3/-2/-1/0/1/2/3/4]
                .then(SubCommand.INCREASE.literal().executes(this::showUsage)
                        .then(Commands.argument("amount", IntegerArgumentType.integer()).suggests(ALIGNMENT_AMOUNT_SUGGESTION)
                                .executes(this::increaseAlignment)
                        )
                ) // alignment <player> increase [1-5000]
                .then(SubCommand.DECREASE.literal().executes(this::showUsage)
                        .then(Commands.argument("amount", IntegerArgumentType.integer()).suggests(ALIGNMENT_AMOUNT_SUGGESTION)
                                .executes(this::decreaseAlignment)
                        )
                ) // alignment <player> decrease [1-5000]
        );
        return argument;
    }

    private int showAlignment(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        int alignmentLevel = PlayerAlignmentHandler.getAlignmentLevel(target);
        // A level of 0 reads as neutral. Otherwise the sign picks darkness or light and the
        // magnitude becomes a bold Roman numeral, so -3 gives darkness III.
        Component alignmentText = alignmentLevel == 0 ? LangKey.MESSAGE_NEUTRAL.getText() :
                (alignmentLevel < 0 ? LangKey.MESSAGE_DARKNESS : LangKey.MESSAGE_LIGHT).getText(ChatFormatting.BOLD, Helper.getRomanNumber(Math.abs(alignmentLevel)));
        sendMessage(ctx.getSource(), LangKey.MESSAGE_SHOW_ALIGNMENT.getText(StyleType.MESSAGE_SPELL, target.getName(), alignmentText, PlayerAlignmentHandler.getAlignmentValue(target)), false);
        return 1;
    }

    /**
     * Suggests each level from -4 to 4 as text.
     */
    private static final SuggestionProvider<CommandSourceStack> ALIGNMENT_SUGGESTION = (ctx, build) -> SharedSuggestionProvider.suggest(IntStream.rangeClosed(-4, 4).mapToObj(String::valueOf), build);

    private int setAlignment(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        // The index is level + 4, so level 2 picks index 6, value 1500, and level -4 picks index
        // 0, value -5000.
        int[] values = new int[] {-5000, -3000, -1500, -500, 0, 500, 1500, 3000, 5000};
        // The clamp keeps the index inside the nine-entry table, even though the argument type
        // already bounds the level.
        int alignment = values[Mth.clamp(IntegerArgumentType.getInteger(ctx, "amount"), -4, 4) + 4];
        PlayerAlignmentHandler.setAlignment(target, alignment);
        // The new value is sent to the target's client so the client holds the same alignment as
        // the server.
        PacketHandler.sendToPlayer(new CMessagePlayerCapSyncAlignment(alignment), target);
        sendMessage(ctx.getSource(), LangKey.MESSAGE_SET_ALIGNMENT.getText(target.getName()), false);
        return 1;
    }

    /**
     * Upper bound for a single increase or decrease, equal to the largest magnitude in the set
     * table.
     */
    private static final int MAX_ALIGNMENT_VALUE = 5000;

    private int increaseAlignment(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        return modifyAlignment(ctx, true);
    }

    private int decreaseAlignment(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        return modifyAlignment(ctx, false);
    }

    private int modifyAlignment(CommandContext<CommandSourceStack> ctx, boolean increase) throws CommandSyntaxException {
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        // A negative amount gets its own error before the range check. Zero and anything above
        // 5000 are then rejected as invalid, so rewardAlignment only receives 1..5000 with the
        // sign applied below.
        if (amount < 0) {
            throw LangKey.MESSAGE_POSITIVE_INTEGER.asCommandException();
        }
        if (amount == 0 || amount > MAX_ALIGNMENT_VALUE) {
            throw LangKey.MESSAGE_INVALID_VALUE.asCommandException();
        }
        final ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        PlayerAlignmentHandler.rewardAlignment(target, increase ? amount : -amount);
        // only display a specific message if it's not a self increase
        if (!target.equals(ctx.getSource().getEntity()) || !PlayerPreference.get(target).displayAlignmentMessage()) {
            sendMessage(ctx.getSource(), (increase ? LangKey.MESSAGE_INCREASE_OF : LangKey.MESSAGE_DECREASE_OF).getText(LangKey.MESSAGE_PLAYER_ALIGNMENT.getText(target.getName()), amount), false);
        }
        return 1;
    }

    /**
     * Offers the value 1 with a tooltip showing the accepted range.
     */
    private static final SuggestionProvider<CommandSourceStack> ALIGNMENT_AMOUNT_SUGGESTION = (ctx, build) -> build.suggest(1, () -> "[1-5000]").buildFuture();

    /**
     * Supplies the literal nodes for the show, set, increase and decrease branches used in
     * getBuilder.
     */
    private enum SubCommand implements ISubCommand {
        SHOW, SET, INCREASE, DECREASE
    }
}
