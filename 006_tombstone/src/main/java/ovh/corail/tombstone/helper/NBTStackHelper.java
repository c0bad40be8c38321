/*
 * Static helpers that read and write this mod's values in a CompoundTag. Perks go in a
 * sub-compound under "tb_perks", mapping each registry name to its level. A location goes in a
 * sub-compound with x, y, z and dim. The readers give empty results or the origin for missing
 * data, but getListOrCreate changes the tag it is given.
 */
package ovh.corail.tombstone.helper;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

import ovh.corail.tombstone.perk.Perk;
import ovh.corail.tombstone.perk.PerkRegistry;

/**
 * Reading and writing this mod's values in NBT compounds.
 */
public final class NBTStackHelper {
    private static final String PERKS = "tb_perks";

    /**
     * The list under the key, added to the compound when it is missing.
     */
    public static ListTag getListOrCreate(CompoundTag tag, String key) {
        // The type check means a key holding something other than a list counts as missing and is
        // overwritten with an empty list.
        if (!tag.contains(key, Tag.TAG_LIST)) {
            tag.put(key, new ListTag());
        }
        // The list returned is the one stored in the tag, so adding to it changes the compound.
        return (ListTag) tag.get(key);
    }

    public static Optional<ListTag> getListOrEmpty(CompoundTag tag, String key) {
        // Unlike getListOrCreate, this leaves the tag unchanged.
        return tag.contains(key, Tag.TAG_LIST) ? Optional.of((ListTag) tag.get(key)) : Optional.empty();
    }

    public static Optional<UUID> getUUID(CompoundTag tag, String key) {
        return tag.hasUUID(key) ? Optional.of(tag.getUUID(key)) : Optional.empty();
    }

    /**
     * Perks are kept by registry name with their level; unknown names are skipped.
     */
    public static void readPerks(Map<Perk, Integer> perks, CompoundTag tag) {
        // getCompound gives an empty compound when the key is absent, so the loop then adds
        // nothing.
        CompoundTag perkTag = tag.getCompound(PERKS);
        for (String key : perkTag.getAllKeys()) {
            Perk perk = PerkRegistry.getValue(key);
            if (perk != null) {
                // The map is not cleared first: entries already in it are kept, and those read
                // from the tag overwrite them.
                perks.put(perk, perkTag.getInt(key));
            }
        }
    }

    public static void writePerks(Map<Perk, Integer> perks, CompoundTag tag) {
        // A fresh compound replaces any earlier one, so perks missing from the map disappear from
        // the tag.
        CompoundTag perkTag = new CompoundTag();
        perks.forEach((perk, level) -> perkTag.putInt(PerkRegistry.getKey(perk).toString(), level));
        tag.put(PERKS, perkTag);
    }

    /**
     * An absent or unreadable location reads as the origin.
     */
    public static Location getLocation(CompoundTag tag, String key) {
        CompoundTag locationTag = tag.getCompound(key);
        // Only dim decides whether a location is present; missing x, y or z read as 0.
        if (!locationTag.contains("dim", Tag.TAG_STRING)) {
            return Location.ORIGIN;
        }
        return new Location(new BlockPos(locationTag.getInt("x"), locationTag.getInt("y"), locationTag.getInt("z")), ResourceLocation.parse(locationTag.getString("dim")));
    }

    public static void setLocation(CompoundTag tag, String key, Location location) {
        CompoundTag locationTag = new CompoundTag();
        locationTag.putInt("x", location.x);
        locationTag.putInt("y", location.y);
        locationTag.putInt("z", location.z);
        // The id is written as its "namespace:path" text, which getLocation reads back with
        // ResourceLocation.parse.
        locationTag.putString("dim", location.dim.toString());
        // Any value already under the key is replaced.
        tag.put(key, locationTag);
    }
}
