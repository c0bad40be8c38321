/*
 * Memento mori perk, capped at five levels at one point each.
 */
package ovh.corail.tombstone.perk;

public class PerkMementoMori extends Perk {
    public PerkMementoMori() {
        super("memento_mori", 5);
    }
}
