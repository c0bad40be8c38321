/*
 * Runs the listdims command through the game's console input and through a player's command
 * source, capturing System.out to check what gets printed. The console run must print a header,
 * then the overworld with its biomes, then the nether and the end with five biomes each. A source
 * below permission level two must be refused.
 */
package com.valmenex.listdimsnbiomesmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import standin.Main;
import standin.ModLoader;

class ListDimsTest {
    /** What the game prints while it runs the given input. */
    static List<String> printed(ThrowingRunnable run) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer. The finally block restores the old
        // stream even if the run throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString().lines().toList();
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void listdimsPrintsEachDimensionWithTheBiomesItsSourceCanGive() throws Exception {
        List<String> lines = printed(() -> Main.run(new BufferedReader(new StringReader("listdims\nstop\n"))));
        int header = lines.indexOf("Registered Dimensions and Biomes:");
        // The header index is counted back from the end. Exactly 66 lines follow it: three
        // dimension lines plus 53 overworld, five nether and five end biome lines. With n lines in
        // total the header sits at n - 67, and nothing is printed after the listing.
        assertEquals(lines.size() - 1 - 53 - 5 - 5 - 3, header);
        assertEquals(List.of("- Dimension: minecraft:the_nether", "  - Biome: minecraft:nether_wastes", "  - Biome: minecraft:soul_sand_valley",
                "  - Biome: minecraft:crimson_forest", "  - Biome: minecraft:warped_forest", "  - Biome: minecraft:basalt_deltas",
                "- Dimension: minecraft:the_end", "  - Biome: minecraft:the_end", "  - Biome: minecraft:end_highlands",
                "  - Biome: minecraft:end_midlands", "  - Biome: minecraft:small_end_islands", "  - Biome: minecraft:end_barrens"),
                lines.subList(lines.size() - 12, lines.size()));
        assertEquals("- Dimension: minecraft:overworld", lines.get(header + 1));
        // Every line between the overworld heading and the nether block must be a biome entry.
        // From header + 2 up to n - 12, that is exactly 53 lines.
        assertTrue(lines.subList(header + 2, lines.size() - 12).stream().allMatch(line -> line.startsWith("  - Biome: minecraft:")));
    }

    @Test
    void aSourceBelowPermissionLevelTwoIsRefused() throws Exception {
        MinecraftServer server = ModLoader.server();
        // Assumes at least one player is already connected to the server that ModLoader returns.
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        // withPermission(1) lowers the player's source to level one, below the level two the
        // command requires.
        List<String> lines = printed(() -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(1), "listdims"));
        assertFalse(lines.contains("Registered Dimensions and Biomes:"));
        // Brigadier reports the command as unknown rather than as denied, because a failed
        // requirement hides the command from that source.
        assertTrue(lines.get(0).startsWith("Unknown or incomplete command"));
    }
}
