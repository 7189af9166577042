/*
 * Routes a click on an SDK content item to one of the app's detail screens, passing the item's
 * URL, its title and the home screen's current channel code. Modes 0 and 1 always open the text
 * detail page with contentClickUrl. Any other mode reads the stored detail-type setting to choose
 * between the video page and the article page. In every branch, when the click comes from a detail
 * page, that page is finished after the new one starts. Nothing happens if ActivityTracker has no
 * current activity.
 */
package app.news.listeners

import android.content.Intent
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr
import com.drasabex.app.news.mrkw.ui.home.NewDetailActivityMr
import com.drasabex.app.news.mrkw.ui.home.NewTextDetailActivityMr
import com.drasabex.app.news.mrkw.ui.home.NewVideoDetailActivityMr
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.infostream.app.config.SPUtils

class CpuItemClickListener(private val item: IBasicCPUData, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                //文章详情
                ActivityTracker.getInstance().currentActivity?.let {
                    // Matches on the exact simple class name, so a differently named subclass of
                    // either detail page does not count as one.
                    val flag =
                        it.javaClass.simpleName.equals("NewTextDetailActivityMr") || it.javaClass.simpleName.equals(
                            "NewDetailActivityMr"
                        )
                    val intent = Intent(it, NewTextDetailActivityMr::class.java)
                    intent.putExtra("URL", item.contentClickUrl)
                    // Reads the shared static channel code at click time, not when the listener
                    // was created.
                    intent.putExtra("ID", HomeActivityMr.currentChannelCode)
                    intent.putExtra("TITLE", item.title)
                    it.startActivity(intent)
                    // Finishing after startActivity replaces the current detail page instead of
                    // stacking another one on top of it.
                    if (flag) {
                        it.finish()
                    }
                }
            }
            1 -> {
                //文章详情
                ActivityTracker.getInstance().currentActivity?.let {
                    val flag =
                        it.javaClass.simpleName.equals("NewTextDetailActivityMr") || it.javaClass.simpleName.equals(
                            "NewDetailActivityMr"
                        )
                    val intent = Intent(it, NewTextDetailActivityMr::class.java)
                    intent.putExtra("URL", item.contentClickUrl)
                    intent.putExtra("ID", HomeActivityMr.currentChannelCode)
                    intent.putExtra("TITLE", item.title)
                    it.startActivity(intent)
                    if (flag) {
                        it.finish()
                    }
                }
            }
            else -> {
                ActivityTracker.getInstance().currentActivity?.let {
                    var flag = false
                    // Same check as the other branches, with the two names in the opposite order.
                    if (it.javaClass.simpleName.equals("NewDetailActivityMr") || it.javaClass.simpleName.equals(
                            "NewTextDetailActivityMr"
                        )
                    ) {
                        flag = true
                    }
                    // detail type 1 opens the video detail page
                    if (SPUtils.getInstance()!!
                            .getInt("KEY_USE_DETAIL_TYPE", 2) == 1
                    ) {
                        // The setting defaults to 2 when unset, so only a stored 1 reaches here;
                        // getInstance()!! throws if SPUtils has no instance.
                        val intent = Intent(it, NewVideoDetailActivityMr::class.java)
                        intent.putExtra("URL", item.contentClickUrl)
                        intent.putExtra("ID", HomeActivityMr.currentChannelCode)
                        intent.putExtra("TITLE", item.title)
                        it.startActivity(intent)
                        if (flag) {
                            it.finish()
                        }
                    } else {
                        //文章详情
                        val intent = Intent(it, NewDetailActivityMr::class.java)
                        // Unlike every other branch, the article page is given the item's vUrl,
                        // not contentClickUrl.
                        intent.putExtra("URL", item.vUrl)
                        intent.putExtra("ID", HomeActivityMr.currentChannelCode)
                        intent.putExtra("TITLE", item.title)
                        it.startActivity(intent)
                        if (flag) {
                            it.finish()
                        }
                    }
                }
            }
        }
    }
}
