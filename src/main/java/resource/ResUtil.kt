/*
 * Looks up string resources through the context held by ContextHolder.
 */
package resource

import com.drasabex.app.news.lib_base.utils.ContextHolder

/** Resources for code that has no Context of its own. */
object ResUtil {
    @JvmStatic fun getString(id: Int): String = ContextHolder.context.getString(id)
}
