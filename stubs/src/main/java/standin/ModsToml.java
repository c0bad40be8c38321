// Stand-in for the host's mod file reader: the mod ids and mixin configs of each META-INF/neoforge.mods.toml on the class path.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public record ModsToml(Path root, List<String> modIds, List<String> mixinConfigs) {
	static final String FILE = "META-INF/neoforge.mods.toml";

	/** Every mod file on the system class path, with the directory or jar it lies in. */
	public static List<ModsToml> all() throws IOException {
		List<ModsToml> result = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(FILE))) {
			Path root;
			if (url.getProtocol().equals("jar")) {
				root = Path.of(URI.create(((JarURLConnection) url.openConnection()).getJarFileURL().toString()));
			} else {
				root = Path.of(URI.create(url.toString())).getParent().getParent();
			}
			try (InputStream in = url.openStream()) {
				result.add(parse(root, new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
		}
		return result;
	}

	/** Reads the modId of each [[mods]] table and the config of each [[mixins]] table. */
	static ModsToml parse(Path root, String text) {
		List<String> mods = new ArrayList<>();
		List<String> mixins = new ArrayList<>();
		String table = "";
		for (String line : text.split("\n")) {
			line = line.strip();
			if (line.startsWith("[")) {
				table = line;
			} else if (line.contains("=")) {
				String key = line.substring(0, line.indexOf('=')).strip();
				String value = line.substring(line.indexOf('=') + 1).strip();
				// Only double-quoted values lose their quotes; single-quoted strings and trailing
				// comments stay, unlike a TOML parser.
				if (value.startsWith("\"")) {
					value = value.substring(1, value.indexOf('"', 1));
				}
				if (table.equals("[[mods]]") && key.equals("modId")) {
					mods.add(value);
				} else if (table.equals("[[mixins]]") && key.equals("config")) {
					mixins.add(value);
				}
			}
		}
		return new ModsToml(root, mods, mixins);
	}
}
