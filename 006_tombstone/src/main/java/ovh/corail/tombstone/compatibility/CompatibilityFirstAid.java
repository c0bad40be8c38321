/*
 * Exposes one shared instance whose handle method performs no work.
 */
package ovh.corail.tombstone.compatibility;

public final class CompatibilityFirstAid {
    public static final CompatibilityFirstAid instance = new CompatibilityFirstAid();

    private CompatibilityFirstAid() {
        // singleton
    }

    public void handle() {
    }
}
