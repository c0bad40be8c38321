// Stand-in for Minecraft's BuiltinStructures: the keys of the game's structures the parts name.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these keys are declared here, while Minecraft's class also has others, such as the village
 * and shipwreck keys.
 */
public class BuiltinStructures {
	public static final ResourceKey<Structure> PILLAGER_OUTPOST = create("pillager_outpost");
	public static final ResourceKey<Structure> WOODLAND_MANSION = create("mansion");
	public static final ResourceKey<Structure> JUNGLE_TEMPLE = create("jungle_pyramid");
	public static final ResourceKey<Structure> DESERT_PYRAMID = create("desert_pyramid");
	public static final ResourceKey<Structure> IGLOO = create("igloo");
	public static final ResourceKey<Structure> SWAMP_HUT = create("swamp_hut");
	public static final ResourceKey<Structure> STRONGHOLD = create("stronghold");
	public static final ResourceKey<Structure> OCEAN_MONUMENT = create("monument");
	public static final ResourceKey<Structure> FORTRESS = create("fortress");
	public static final ResourceKey<Structure> NETHER_FOSSIL = create("nether_fossil");
	public static final ResourceKey<Structure> END_CITY = create("end_city");
	public static final ResourceKey<Structure> BURIED_TREASURE = create("buried_treasure");
	public static final ResourceKey<Structure> BASTION_REMNANT = create("bastion_remnant");
	public static final ResourceKey<Structure> ANCIENT_CITY = create("ancient_city");
	public static final ResourceKey<Structure> TRAIL_RUINS = create("trail_ruins");
	public static final ResourceKey<Structure> TRIAL_CHAMBERS = create("trial_chambers");

	private static ResourceKey<Structure> create(String name) {
		return ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(name));
	}
}
