/*
 * Lists vanilla structures, each tied either to a single structure key or to a structure tag that
 * covers several variants. is and getStructure match a structure id by the minecraft namespace and
 * by the identifier appearing in its path; getStructure returns the first matching constant in
 * declaration order. asHolderSet resolves a constant to a HolderSet for a server level, and
 * getRandomStructure does the same for a random constant that passes a filter.
 */
package ovh.corail.tombstone.helper;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum VanillaStructures {
	/**
	 * Tag-based entries cover a family of structures whose ids share the identifier, such as
	 * village variants.
	 */
	VILLAGE("village", StructureTags.VILLAGE),
	DESERT_PYRAMID("desert_pyramid", BuiltinStructures.DESERT_PYRAMID),
	IGLOO("igloo", BuiltinStructures.IGLOO),
	/**
	 * The identifier is jungle_pyramid rather than the constant name, and path matching uses the
	 * identifier.
	 */
	JUNGLE_TEMPLE("jungle_pyramid", BuiltinStructures.JUNGLE_TEMPLE),
	MANSION("mansion", BuiltinStructures.WOODLAND_MANSION),
	MONUMENT("monument", BuiltinStructures.OCEAN_MONUMENT),
	STRONGHOLD("stronghold", BuiltinStructures.STRONGHOLD),
	END_CITY("end_city", BuiltinStructures.END_CITY),
	MINESHAFT("mineshaft", StructureTags.MINESHAFT),
	FORTRESS("fortress", BuiltinStructures.FORTRESS),
	SWAMP_HUT("swamp_hut", BuiltinStructures.SWAMP_HUT),
	OCEAN_RUIN("ocean_ruin", StructureTags.OCEAN_RUIN),
	BURIED_TREASURE("buried_treasure", BuiltinStructures.BURIED_TREASURE),
	SHIPWRECK("shipwreck", StructureTags.SHIPWRECK),
	PILLAGER_OUTPOST("pillager_outpost", BuiltinStructures.PILLAGER_OUTPOST),
	RUINED_PORTAL("ruined_portal", StructureTags.RUINED_PORTAL),
	NETHER_FOSSIL("nether_fossil", BuiltinStructures.NETHER_FOSSIL),
	BASTION_REMNANT("bastion_remnant", BuiltinStructures.BASTION_REMNANT),
	ANCIENT_CITY("ancient_city", BuiltinStructures.ANCIENT_CITY),
	TRAIL_RUINS("trail_ruins", BuiltinStructures.TRAIL_RUINS),
	TRIAL_CHAMBERS("trial_chambers", BuiltinStructures.TRIAL_CHAMBERS
	);
	private final String identifier;
	/**
	 * Each constructor sets exactly one of tagKey and resourceKey, so the other stays null.
	 */
	@Nullable
	private TagKey<Structure> tagKey = null;
	@Nullable
	private ResourceKey<Structure> resourceKey = null;

	VanillaStructures(String identifier, @NotNull ResourceKey<Structure> resourceKey) {
		this.identifier = identifier;
		this.resourceKey = resourceKey;
	}

	VanillaStructures(String identifier, @NotNull TagKey<Structure> tagKey) {
		this.identifier = identifier;
		this.tagKey = tagKey;
	}

	public String getName() {
		return identifier;
	}

	/**
	 * A substring test, so "village" matches a path such as village_plains; ids from other
	 * namespaces never match.
	 */
	public boolean is(ResourceLocation structureId) {
		return "minecraft".equals(structureId.getNamespace()) && structureId.getPath().contains(getName());
	}

	/**
	 * The tag branch is tried first, and the assert relies on the constructor rule that one key is
	 * always set.
	 */
	public HolderSet<Structure> asHolderSet(ServerLevel level) {
		if (tagKey != null) {
			return WorldHelper.asHolderSet(level, tagKey).get();
		}
		assert resourceKey != null;
		return WorldHelper.asHolderSet(level, resourceKey);
	}

	@Nullable
	public static VanillaStructures getStructure(ResourceLocation structureRL) {
		// When a path contains more than one identifier, the constant declared earlier wins; a
		// non-minecraft id or no match gives null.
		return "minecraft".equals(structureRL.getNamespace()) ? Stream.of(values()).filter(structure -> structure.is(structureRL)).findFirst().orElse(null) : null;
	}

	@Nullable
	public static HolderSet<Structure> getRandomStructure(ServerLevel level, Predicate<VanillaStructures> predic) {
		// Returns null when no constant passes the predicate, so the random helper has nothing to
		// pick.
		return Helper.getRandomInList(Arrays.stream(values()).filter(predic).collect(Collectors.toList()))
				.map(vanillaStructure -> vanillaStructure.asHolderSet(level))
				.orElse(null);
	}
}
