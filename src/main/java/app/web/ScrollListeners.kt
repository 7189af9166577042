/*
 * Two single-method fun interfaces, so Kotlin callers can pass lambdas for scroll events.
 */
package app.web

/** Told on every scroll of a list. */
fun interface ScrollChangeListener {
    fun onScrollChanged()
}

/** Told which edge a list is at: 1 start, -1 end, 0 between. */
fun interface ScrollEdgeListener {
    fun onEdgeReached(edge: Int)
}
