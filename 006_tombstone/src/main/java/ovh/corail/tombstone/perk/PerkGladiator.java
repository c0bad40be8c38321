/*
 * Gladiator perk capped at level five, keeping every default from Perk.
 */
package ovh.corail.tombstone.perk;

public class PerkGladiator extends Perk {
    public PerkGladiator() {
        super("gladiator", 5);
    }
}
