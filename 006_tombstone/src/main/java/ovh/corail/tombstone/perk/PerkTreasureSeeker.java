/*
 * Treasure seeker perk with five levels, relying on all of Perk's defaults.
 */
package ovh.corail.tombstone.perk;

public class PerkTreasureSeeker extends Perk {
    public PerkTreasureSeeker() {
        super("treasure_seeker", 5);
    }
}
