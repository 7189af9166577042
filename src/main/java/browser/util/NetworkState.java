/*
 * Two-value enum for network availability, which also exposes the Kotlin entries list to Java
 * callers.
 */
package browser.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkState {
    Available,
    Unavailable;
    public static EnumEntries<NetworkState> getEntries() {
        // ENTRIES is assigned after the enum constants exist, so values() is ready when it runs.
        return ENTRIES;
    }
    /**
     * Built once from values(), so getEntries() returns the same instance on every call.
     */
    private static final EnumEntries<NetworkState> ENTRIES = EnumEntriesKt.enumEntries(values());
}
