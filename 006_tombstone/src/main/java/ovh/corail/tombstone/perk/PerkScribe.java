/*
 * Scribe perk with five levels at a cost of one point each.
 */
package ovh.corail.tombstone.perk;

public class PerkScribe extends Perk {
    public PerkScribe() {
        super("scribe", 5);
    }
}
