package ovh.corail.tombstone.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.neoforged.fml.loading.FMLPaths;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.ModTombstone;

/**
 * Text and JSON files in the mod's own config folder.
 */
public final class StorageHelper {
    private static final Gson GSON = new Gson();
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The folder "tombstone" under the loader's config folder; it is not created here.
     */
    public static File getTombstoneConfigFolder() {
        return FMLPaths.CONFIGDIR.get().resolve("tombstone").toFile();
    }

    public static String load(File file) throws IOException {
        // Throws when the file is absent or unreadable.
        return Files.readString(file.toPath(), StandardCharsets.UTF_8);
    }

    /**
     * A failed write is logged and otherwise ignored.
     */
    public static void save(File file, String content) {
        try {
            // Replaces the whole content; a missing parent folder makes the write fail and be
            // logged.
            Files.writeString(file.toPath(), content, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ModTombstone.LOGGER.warn("Can't write " + file);
        }
    }

    /**
     * The value the codec reads from the JSON file, or null when the file is absent or unreadable.
     */
    @Nullable
    public static <T> T load(Codec<T> codec, File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            // A text that is not JSON throws and is handled by the catch below.
            JsonElement json = JsonParser.parseString(load(file));
            // A partial result is still returned, with its error logged; null only when nothing
            // could be read.
            return codec.parse(JsonOps.INSTANCE, json).resultOrPartial(ModTombstone.LOGGER::warn).orElse(null);
        } catch (Exception e) {
            ModTombstone.LOGGER.warn("Can't read " + file);
            return null;
        }
    }

    /**
     * Writes the value as JSON, indented when pretty is set.
     */
    public static <T> void save(Codec<T> codec, File file, T value, boolean pretty) {
        // Nothing is written when encoding gives no result at all; a partial result is written.
        codec.encodeStart(JsonOps.INSTANCE, value).resultOrPartial(ModTombstone.LOGGER::warn).ifPresent(json -> save(file, (pretty ? PRETTY_GSON : GSON).toJson(json)));
    }
}
