package ovh.corail.tombstone.command;

import java.util.Locale;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The sub-commands of a command, as enum constants named like their literal.
 */
public interface ISubCommand {
    /**
     * An enum gets name() for itself, so its constants need no more than this.
     */
    String name();

    default LiteralArgumentBuilder<CommandSourceStack> literal() {
        // Lower-cased with Locale.US so the literal doesn't depend on the system locale.
        return Commands.literal(name().toLowerCase(Locale.US));
    }
}
