/*
 * Jailer perk with up to five levels, no disabling and no bonus levels.
 */
package ovh.corail.tombstone.perk;

public class PerkJailer extends Perk {
    public PerkJailer() {
        super("jailer", 5);
    }
}
