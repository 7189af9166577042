package app.web

import android.view.View
import com.drasabex.app.news.mrkw.weight.TitleBarWhiteDetail

/**
 * which 0 fires leftAction; any other value fires rightAction. A null action makes the click do
 * nothing.
 */
class TitleBarWhiteDetailClickListener(private val titleBar: TitleBarWhiteDetail, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> titleBar.leftAction?.invoke()

            else -> titleBar.rightAction?.invoke()
        }
    }
}
