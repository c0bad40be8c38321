/*
 * Adds an operator-only "/listdims" server command that reports every registered dimension and the
 * biomes each one can generate. The constructor subscribes to command registration, and the
 * listener registers the command. Running it reads the server's frozen registries and walks each
 * level stem's generator biome source. Every line goes both to the command sender and to the log.
 */
package com.valmenex.listdimsnbiomesmod;

import com.mojang.logging.LogUtils;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(ValmeNex.MODID)
public class ValmeNex {
    public static final String MODID = "valmenex";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * RegisterCommandsEvent is posted on NeoForge.EVENT_BUS, so the listener is added there rather
     * than to modBus.
     */
    public ValmeNex(IEventBus modBus) {
        // Register NeoForge events
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    // Command registration
    private void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("listdims")
                .requires(source -> source.hasPermission(2)) // Ensures only OPs can use
                .executes(context -> executeListDims(context.getSource())));
    }

    // Execute the command
    private static int executeListDims(CommandSourceStack source) {
        RegistryAccess.Frozen registryAccess = source.getServer().registryAccess();
        Registry<LevelStem> levelStemRegistry = registryAccess.registryOrThrow(Registries.LEVEL_STEM);

        Component header = Component.literal("Registered Dimensions and Biomes:").withStyle(ChatFormatting.BOLD);
        // Passing false keeps these lines from being broadcast to other operators.
        source.sendSuccess(() -> header, false);
        LOGGER.info(header.getString());

        // Dimensions appear in the key set's iteration order, with each dimension's biomes listed
        // right under it.
        for (ResourceKey<LevelStem> dimKey : levelStemRegistry.registryKeySet()) {
            String dimId = dimKey.location().toString();
            Component dimComponent = Component.literal("- Dimension: " + dimId).withStyle(ChatFormatting.GREEN);
            source.sendSuccess(() -> dimComponent, false);
            LOGGER.info(dimComponent.getString());

            // A null stem just skips the biome list, so the dimension line still appears.
            LevelStem stem = levelStemRegistry.get(dimKey);
            if (stem != null) {
                // possibleBiomes is a set, so a biome appears once per dimension, but a biome
                // shared by two dimensions is listed under both.
                Set<Holder<Biome>> biomes = stem.generator().getBiomeSource().possibleBiomes();
                for (Holder<Biome> biomeHolder : biomes) {
                    // Holders with no registry key print nothing and are skipped without notice.
                    biomeHolder.unwrapKey().ifPresent(biomeKey -> {
                        String biomeId = biomeKey.location().toString();
                        Component biomeComponent = Component.literal("  - Biome: " + biomeId);
                        source.sendSuccess(() -> biomeComponent, false);
                        LOGGER.info(biomeComponent.getString());
                    });
                }
            }
        }
        // Returns 1 for success, however many lines were sent.
        return 1;
    }
}
