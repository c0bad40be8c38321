package ovh.corail.tombstone.item;

/**
 * Whom a magic item is cast on: only a living entity it is used on, or that entity when there is
 * one and its user otherwise.
 */
public enum CastingTarget {
    /**
     * TARGET_ONLY makes a use fail unless an entity was clicked.
     */
    TARGET_ONLY, TARGET_OR_SELF
}
