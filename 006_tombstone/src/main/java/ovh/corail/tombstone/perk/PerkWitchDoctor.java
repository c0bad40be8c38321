/*
 * Witch doctor perk capped at five, costing one point per level learned.
 */
package ovh.corail.tombstone.perk;

public class PerkWitchDoctor extends Perk {
    public PerkWitchDoctor() {
        super("witch_doctor", 5);
    }
}
