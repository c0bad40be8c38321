package ovh.corail.tombstone.block;

/**
 * The marble graves; their marble types, named like the marble blocks.
 */
public class BlockGraveMarble {
    /**
     * The ordinal is the id that byId reads, so new marbles must go at the end.
     */
    public enum MarbleType {
        DARK, GREEN, BLUE, CARMIN;

        public static MarbleType getDefault() {
            return DARK;
        }

        /**
         * An unknown id gives the default marble.
         */
        public static MarbleType byId(int id) {
            // Any id outside 0 to 3 falls back to DARK instead of throwing.
            return id >= 0 && id < values().length ? values()[id] : getDefault();
        }
    }
}
