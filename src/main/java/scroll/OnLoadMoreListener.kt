/*
 * LoadMoreHelper calls this on every idle scroll state.
 */
package scroll

interface OnLoadMoreListener {
    /** triggered: the list was scrolled down and has come to rest. */
    fun onLoadMore(triggered: Boolean)
}
