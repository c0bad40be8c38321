/*
 * Priest perk with five levels and Perk's default cost and bonus.
 */
package ovh.corail.tombstone.perk;

public class PerkPriest extends Perk {
    public PerkPriest() {
        super("priest", 5);
    }
}
