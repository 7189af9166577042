/*
 * Compares two values by their own Comparable order, ascending for mode 0 and descending for any
 * other mode. The two shared instances let reversed() flip direction without allocating a new
 * comparator.
 */
package app.util.ordering

import java.util.Comparator

class ReversibleComparator(private val mode:Int):Comparator<Any?> {
    companion object {
        val NATURAL = ReversibleComparator(0)
        val REVERSE = ReversibleComparator(1)
    }
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            // Both arguments must implement Comparable; any other value throws ClassCastException.
            0 -> (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>)
            else -> (o2 as Comparable<Any?>).compareTo(o1 as Comparable<Any?>)
        }
    }
    /**
     * Returns the shared instance of the opposite direction, so reversing twice gives back NATURAL
     * or REVERSE.
     */
    override fun reversed(): Comparator<Any?> {
        return when (mode) {
            0 -> REVERSE
            else -> NATURAL
        }
    }
}
