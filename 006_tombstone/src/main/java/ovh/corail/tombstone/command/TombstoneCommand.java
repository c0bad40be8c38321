/*
 * Builds the "/tombstone" command tree. Each subclass names its literal through CommandName and
 * fills in its branch in getBuilder. onRegisterCommands hangs every listed command under the root
 * and then registers the root with the dispatcher. showUsage and sendMessage let a branch answer
 * with its translated usage line.
 */
package ovh.corail.tombstone.command;

import java.util.List;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * A command of the mod, hung under the root "/tombstone" by its name; the root asks for the
 * permission level of the operators' game commands.
 */
public abstract class TombstoneCommand {
    private static final String ROOT = "tombstone";
    /**
     * Level 2 is vanilla's level for operators' game commands; because the check sits on the root,
     * it gates every branch beneath it.
     */
    private static final int PERMISSION_LEVEL = 2;

    protected abstract CommandName getCommandName();

    abstract LiteralArgumentBuilder<CommandSourceStack> getBuilder(LiteralArgumentBuilder<CommandSourceStack> argument, CommandBuildContext buildContext);

    int showUsage(CommandContext<CommandSourceStack> ctx) {
        // The key is built from the command name, so for ALIGNMENT it is
        // "tombstone.command.alignment.usage".
        sendMessage(ctx.getSource(), Component.translatable("tombstone.command." + getCommandName().getName() + ".usage"), false);
        // Brigadier reads 1 as one success.
        return 1;
    }

    void sendMessage(CommandSourceStack source, Component message, boolean allowLogging) {
        source.sendSuccess(() -> message, allowLogging);
    }

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal(ROOT).requires(source -> source.hasPermission(PERMISSION_LEVEL));
        // Only the commands in this list are registered; a new subclass appears only once it is
        // added here.
        for (TombstoneCommand command : List.of(new CommandTBAlignment())) {
            root.then(command.getBuilder(Commands.literal(command.getCommandName().getName()), event.getBuildContext()));
        }
        event.getDispatcher().register(root);
    }
}
