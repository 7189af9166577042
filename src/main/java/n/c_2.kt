package n

import agree.AgreeCallback
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr

/** The home screen's consent callback (kind 2): once consent is given the screen starts. */
class c_2(override val activity: HomeActivityMr, private val kind: Int) : AgreeCallback {
    override fun onAgree() = activity.init()
}
