/*
 * Holds the mod identifier and a shared init hook whose body is empty.
 */
package net.ixderix.abandoned_camps;

public final class AbandonedCampsMain {
    public static final String MOD_ID = "abandoned_camps";

    public static void init() {
    }
}
