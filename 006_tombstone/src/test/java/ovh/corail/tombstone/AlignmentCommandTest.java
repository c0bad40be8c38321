/*
 * Drives the tombstone alignment command through the server's command dispatcher and checks both
 * the text it sends back and the alignment stored on the server player and mirrored on the client
 * player. Every call goes through run, which builds a command source at a chosen permission level
 * and appends each system message to the shared feedback list. The tests act on the first player
 * of the server's list, which the commands address as Dev, so the alignment value carries over
 * from one step to the next within a test.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.capability.PlayerAlignmentHandler;

import standin.ModLoader;

class AlignmentCommandTest {
    final MinecraftServer server = ModLoader.server();
    /**
     * The tests expect this first listed player to answer to the name Dev in commands and
     * messages.
     */
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    /**
     * Messages are only ever appended here, so run reports the newest one while earlier ones stay
     * in the list.
     */
    final List<String> feedback = new ArrayList<>();

    /** Runs the command line as a source of that permission level, and gives the last feedback. */
    String run(int permission, String command) {
        // The source accepts both success and failure output, so error texts such as
        // argument-parsing messages are captured like normal replies.
        CommandSource source = new CommandSource() {
            public void sendSystemMessage(Component component) {
                feedback.add(component.getString());
            }

            public boolean acceptsSuccess() {
                return true;
            }

            public boolean acceptsFailure() {
                return true;
            }
        };
        // performPrefixedCommand takes the line with or without a leading slash, which is why only
        // the first test command starts with one. The source has no entity, and the permission
        // argument decides whether operator commands are allowed.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(source, player.serverLevel(), permission, "test", server, null), command);
        // A command that sends nothing returns an older message, and if nothing was ever sent this
        // throws IndexOutOfBoundsException.
        return feedback.get(feedback.size() - 1);
    }

    @Test
    void anOperatorSetsShowsAndChangesTheAlignmentOfAPlayerAndItsClientFollows() {
        // set takes a level rather than a raw value: level 3 gives 3000 here, and elsewhere level
        // 4 gives 5000, 0 gives 0 and -1 gives -500.
        assertEquals("tombstone.message_set_alignment [Dev]", run(2, "/tombstone alignment Dev set 3"));
        assertEquals(3000, PlayerAlignmentHandler.getAlignmentValue(player));
        assertEquals(3000, PlayerAlignmentHandler.getAlignmentValue(Minecraft.getInstance().player));
        assertEquals("tombstone.message_show_alignment [Dev, tombstone.message_light [III], 3000]", run(2, "tombstone alignment Dev"));
        // 3000 plus 2500 gives 5000.
        run(2, "tombstone alignment Dev increase 2500");
        assertEquals(5000, PlayerAlignmentHandler.getAlignmentValue(player));
        // toward the other side, a change counts double
        assertEquals("tombstone.message_decrease_of [tombstone.message_player_alignment [Dev], 3000]", run(2, "tombstone alignment Dev decrease 3000"));
        // From light, the decrease of 3000 is applied twice: 5000 - 6000 = -1000. The message
        // still reports the 3000 that was asked for.
        assertEquals(-1000, PlayerAlignmentHandler.getAlignmentValue(player));
        run(2, "tombstone alignment Dev increase 100");
        // From darkness, the increase is also doubled: -1000 + 200 = -800.
        assertEquals(-800, PlayerAlignmentHandler.getAlignmentValue(player));
        assertEquals(-800, PlayerAlignmentHandler.getAlignmentValue(Minecraft.getInstance().player));
        // -800 is shown as darkness rank I, while 3000 above was light rank III.
        assertEquals("tombstone.message_show_alignment [Dev, tombstone.message_darkness [I], -800]", run(2, "tombstone alignment Dev show"));
        assertEquals("tombstone.command.alignment.usage", run(2, "tombstone alignment"));
    }

    @Test
    void theAlignmentOfAnotherPlayerLeavesDevsClientAsItWas() {
        ServerPlayer other = new ServerPlayer(server, player.serverLevel(), new GameProfile(UUID.randomUUID(), "Other"));
        // The extra player is added to the list and removed again in finally, so the other tests
        // still find Dev at index 0.
        server.getPlayerList().placeNewPlayer(other);
        try {
            run(2, "tombstone alignment Dev set 0");
            run(2, "tombstone alignment Other set 4");
            assertEquals(5000, PlayerAlignmentHandler.getAlignmentValue(other));
            // The client player keeps Dev's value of 0 even though Other's value changed.
            assertEquals(0, PlayerAlignmentHandler.getAlignmentValue(Minecraft.getInstance().player));
        } finally {
            server.getPlayerList().getPlayers().remove(other);
            other.discard();
        }
    }

    @Test
    void aValueOutOfRangeAnUnknownPlayerOrAMissingPermissionIsRefused() {
        run(2, "tombstone alignment Dev set -1");
        // Brigadier rejects level 5 while parsing, before the alignment code runs.
        assertEquals("Integer must not be more than 4, found 5", run(2, "tombstone alignment Dev set 5"));
        // An increase of 5001 and a decrease of 0 are both refused as invalid, and a negative
        // amount gets its own message.
        assertEquals("tombstone.message_invalid_value", run(2, "tombstone alignment Dev increase 5001"));
        assertEquals("tombstone.message_invalid_value", run(2, "tombstone alignment Dev decrease 0"));
        assertEquals("tombstone.message_positive_integer", run(2, "tombstone alignment Dev increase -1"));
        assertEquals("argument.entity.notfound.player", run(2, "tombstone alignment Nobody show"));
        // Only the set -1 at the start of this test took effect, giving -500.
        assertEquals(-500, PlayerAlignmentHandler.getAlignmentValue(player));
        // At permission 0 the command is refused, so the value stays -500.
        run(0, "tombstone alignment Dev set 4");
        assertEquals(-500, PlayerAlignmentHandler.getAlignmentValue(player));
    }
}
