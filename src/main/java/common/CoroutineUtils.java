/*
 * The subList view writes the reversal straight into the given list; to must be a valid index or
 * subList throws.
 */
package common;

import java.util.Collections;
import java.util.List;

/** List helper for the channel drag-sort. */
public final class CoroutineUtils {
    /** Reverses list[from..to], both ends included; a range with to <= from leaves the list as it is. */
    public static void reverseRange(int from, int to, List<?> list) {
        if (to > from) Collections.reverse(list.subList(from, to + 1));
    }
}
