/*
 * Concentration perk with five levels, each costing the default single point.
 */
package ovh.corail.tombstone.perk;

public class PerkConcentration extends Perk {
    public PerkConcentration() {
        super("concentration", 5);
    }
}
