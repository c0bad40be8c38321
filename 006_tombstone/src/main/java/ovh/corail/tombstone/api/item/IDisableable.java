package ovh.corail.tombstone.api.item;

/**
 * An item that the config can switch off; a disabled item is left out of the loot.
 */
public interface IDisableable {
    /**
     * False keeps the item out of the loot.
     */
    boolean isEnabled();
}
