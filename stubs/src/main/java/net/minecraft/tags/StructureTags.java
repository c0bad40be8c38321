// Stand-in for Minecraft's StructureTags: the vanilla structure tags the parts name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
	public static final TagKey<Structure> VILLAGE = create("village");
	public static final TagKey<Structure> MINESHAFT = create("mineshaft");
	public static final TagKey<Structure> SHIPWRECK = create("shipwreck");
	public static final TagKey<Structure> RUINED_PORTAL = create("ruined_portal");
	public static final TagKey<Structure> OCEAN_RUIN = create("ocean_ruin");

	private static TagKey<Structure> create(String name) {
		return TagKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(name));
	}
}
