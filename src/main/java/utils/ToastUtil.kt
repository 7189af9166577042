/*
 * Shows msg as a short toast using the context that ContextHolder keeps.
 */
package utils

import android.widget.Toast
import com.drasabex.app.news.lib_base.utils.ContextHolder

/** Short toasts from code that has no Context of its own. */
object ToastUtil {
    @JvmStatic fun show(msg: String) = Toast.makeText(ContextHolder.context, msg, Toast.LENGTH_SHORT).show()
}
