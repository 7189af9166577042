package app.web

import android.view.View
import com.drasabex.app.news.mrkw.weight.TitleBarWhiteDetail

/**
 * which 0 fires onBackInvoke; any other value fires onSettingInvoke. A null action makes the click
 * do nothing.
 */
class TitleBarWhiteDetailClickListener(private val titleBar: TitleBarWhiteDetail, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> titleBar.onBackInvoke?.invoke()

            else -> titleBar.onSettingInvoke?.invoke()
        }
    }
}
