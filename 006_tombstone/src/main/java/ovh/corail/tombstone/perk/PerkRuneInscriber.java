/*
 * Rune inscriber perk with five levels, never disabled and without bonus levels.
 */
package ovh.corail.tombstone.perk;

public class PerkRuneInscriber extends Perk {
    public PerkRuneInscriber() {
        super("rune_inscriber", 5);
    }
}
