/*
 * Necromancer perk with five levels, keeping the inherited cost, bonus and enabled state.
 */
package ovh.corail.tombstone.perk;

public class PerkNecromancer extends Perk {
    public PerkNecromancer() {
        super("necromancer", 5);
    }
}
