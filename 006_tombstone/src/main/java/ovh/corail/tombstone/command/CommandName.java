package ovh.corail.tombstone.command;

import java.util.Locale;

/**
 * The names of the mod's commands, each the literal that follows the root.
 */
public enum CommandName {
    ALIGNMENT;

    public String getName() {
        // Locale.US keeps the literal the same in every locale: ALIGNMENT gives "alignment".
        return name().toLowerCase(Locale.US);
    }
}
