/*
 * Alchemist perk with five levels, one point each, and no bonus levels.
 */
package ovh.corail.tombstone.perk;

public class PerkAlchemist extends Perk {
    public PerkAlchemist() {
        super("alchemist", 5);
    }
}
