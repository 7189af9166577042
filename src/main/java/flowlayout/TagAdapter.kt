/*
 * TagMrFlowLayout calls createView once per entry, each time the adapter is set.
 */
package flowlayout

import android.view.View

/** The tags of a TagMrFlowLayout: one view per list entry. */
abstract class TagAdapter(val list: List<*>?) {
    abstract fun createView(obj: Any): View
}
