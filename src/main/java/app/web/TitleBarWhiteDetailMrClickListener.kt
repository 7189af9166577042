/*
 * Runs the title bar's leftAction when which is 0 and rightAction for any other value. A null
 * action does nothing.
 */
package app.web

import android.view.View
import com.drasabex.app.news.mrkw.weight.TitleBarWhiteDetailMr

class TitleBarWhiteDetailMrClickListener(private val titleBarMr: TitleBarWhiteDetailMr, private val which:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when (which) {
            0 -> titleBarMr.leftAction?.invoke()

            else -> titleBarMr.rightAction?.invoke()
        }
    }
}
