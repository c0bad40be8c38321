package ovh.corail.tombstone.block;

/**
 * The models of the graves; the ordinal is the id kept in saves and sent over the network.
 */
public enum GraveModel {
    /**
     * The ordinal is the saved id, so new models must go after GRAVE.
     */
    GRAVE;

    public static GraveModel getDefault() {
        return GRAVE;
    }

    /**
     * An unknown id gives the default model.
     */
    public static GraveModel byId(int id) {
        // With one model, every id but 0 gives GRAVE.
        return id >= 0 && id < values().length ? values()[id] : getDefault();
    }
}
