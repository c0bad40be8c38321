// Stand-in for Minecraft's ResourceLocation: a namespaced id.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ResourceLocation {
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/**
	 * No character check, unlike Minecraft, which throws on an invalid id.
	 */
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation location && namespace.equals(location.namespace) && path.equals(location.path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	/** A namespace:path id; without a colon the namespace is minecraft. */
	public static ResourceLocation parse(String location) {
		// Unchecked too, where Minecraft's parse throws on invalid characters.
		int colon = location.indexOf(':');
		return colon < 0 ? withDefaultNamespace(location) : fromNamespaceAndPath(location.substring(0, colon), location.substring(colon + 1));
	}

	public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);

	/** The id, or null when the text is not one: ids are lower case letters, digits and _-. (and / in the path). */
	public static ResourceLocation tryParse(String location) {
		return read(location).result().orElse(null);
	}

	public static DataResult<ResourceLocation> read(String location) {
		ResourceLocation id = parse(location);
		if (!id.namespace.matches("[a-z0-9_.-]+") || !id.path.matches("[a-z0-9_./-]+")) {
			return DataResult.error(() -> "Not a valid resource location: " + location);
		}
		return DataResult.success(id);
	}

	/** The characters an id is written with: lower-case letters, digits and "_-./:". */
	public static boolean isAllowedInResourceLocation(char c) {
		return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
	}
}
