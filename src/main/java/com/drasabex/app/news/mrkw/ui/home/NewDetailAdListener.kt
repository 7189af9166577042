/*
 * Turns one batch from the Baidu content feed into the list that NewDetailActivityMr shows, with
 * ads placed among the news items. onAdLoaded splits the batch into news entries and "ad" entries
 * and trims the news to suit the stored KEY_AD_CONTENT_LIST value. After every key-th news item it
 * fills one ad slot from the batch's own ads, HomeActivityMr.itemList or HomeActivityMr.adViews,
 * in an order set by KEY_AUDIT_AD_MODE. The shared HomeActivityMr pools are consumed here, and
 * while isAuditLoaded is false their refill is started here too.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.mrkw.ui.bean.TTAdData
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.mrkw.util.AdDialogHelper
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.util.TtFeedAdLoader
import kotlin.jvm.internal.Ref

/**
 * Listener for one NativeCPUManager request. flagHolder comes from the creator and onAdLoaded sets
 * and clears it per item, so a true value already in it makes the first news item get an ad slot
 * even off the key spacing.
 */
class NewDetailAdListener(
    val activity: NewDetailActivityMr,
    val flagHolder: Ref.BooleanRef
) : NativeCPUManager.CPUAdListener {
    /**
     * A null list only ends the two loading indicators. A batch with no news entries returns
     * before the adapter or any view changes.
     */
    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {

        // Both indicators are ended first, whatever the batch holds, so neither pull-to-refresh
        // nor load-more keeps spinning after a reply.
        activity.binding.refreshLayout.finishRefresh()
        activity.binding.refreshLayout.finishLoadMore()

        list?.let {
            // Spacing between ad slots, 2 when nothing is stored; 1, 2 and 3 have their own
            // branches below and any other value falls to the else branches.
            val key = SPUtils.getInstance().getInt("KEY_AD_CONTENT_LIST",2)

            val elementList = ArrayList<IBasicCPUData>()
            // filter builds new lists, so the removals below change these copies and never the
            // list passed in; items holds this batch's ad entries that are still unused.
            val items = list.filter {
                it.type == "ad"
            } as MutableList<IBasicCPUData>

            var outerList = list.filter {
                !it.type.equals("ad")
            } as MutableList<IBasicCPUData>
            // With no news, progressView is left as it is and the adapter is not touched.
            if (outerList.isEmpty()) return

            // Drops the lead entry when it repeats the title of the article already open; for
            // example, 9 news with the open article first leaves 8. This runs before the trim, so
            // the trim counts the shorter list.
            if (outerList[0].title == activity.title) {
                outerList.removeAt(0)
            }

            // Trims the tail so the news fill whole groups between ad slots; key 1 keeps every
            // item.
            when (key) {
                1 -> {
                }
                2 -> {
                    //删除多余的新闻，使新闻条数为2的整数倍
                    if (outerList.size % 2 != 0)
                        outerList.removeAt(outerList.size - 1)
                }
                //剪掉3的倍数之外的新闻
                3 -> {
                    // For example, 11 news give rest 2, and subList(0, 9) keeps 9, so slots follow
                    // items 3, 6 and 9. subList is a view onto the filtered list, which is only
                    // read after this.
                    val rest = outerList.size % 3
                    outerList = outerList.subList(0, outerList.size - rest)
                }
                else -> {
                    //删除多余的新闻，使新闻条数为2的整数倍
                    if (outerList.size % 2 != 0)
                        // Only an even count is enforced here, whatever key is. With key 5 and 11
                        // news, 10 stay and slots follow items 5 and 10.
                        outerList.removeAt(outerList.size - 1)
                }
            }

            //新闻序号
            var listIndex = 0
            // Each news item is added before its possible ad, so an ad never leads the list and at
            // most one follows any item.
            outerList.forEach { item ->

                listIndex++

                elementList.add(item)

                // Decides whether an ad slot follows this item (listIndex is 1-based): every key-th
                // item, so with key 4 (else branch) items 4 and 8 set the flag.
                when (key) {
                    1 -> {
                        if (listIndex > 0 && listIndex % key == 0) {
                            flagHolder.element = true
                        }
                    }

                    2 -> {
                        if (listIndex > 0 && listIndex % key == 0) {
                            flagHolder.element = true
                        }
                    }
                    3 -> {
                        if (listIndex > 2 && listIndex % key == 0) {
                            flagHolder.element = true
                        }
                    }
                    else -> {
                        if (listIndex > 1 && listIndex % key == 0) {
                            flagHolder.element = true
                        }
                    }
                }

                // The flag is cleared at once, so each slot takes at most one ad and the next item
                // starts unflagged.
                if (flagHolder.element) {
                    flagHolder.element = false

                    // Picks which pool is tried first, with 1 as the default. A slot whose pools
                    // are all empty gets no ad and the news simply continue.
                    when (SPUtils.getInstance().getInt("KEY_AUDIT_AD_MODE",1)) {
                        1 -> {
                            when {
                                // Mode 1 tries this batch's ad entries first, then
                                // HomeActivityMr.itemList, then HomeActivityMr.adViews. Each use
                                // takes the head of its list and removes it, so consecutive slots
                                // walk down that pool.
                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }

                                // An itemList entry goes into the mBdNativeExpressAd field of a
                                // fresh TTAdData, while an adViews entry goes into
                                // mTtNativeExpressAd instead.
                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mBdNativeExpressAd = HomeActivityMr.itemList[0]
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)

                                }
                                //填充穿山甲模板广告
                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mTtNativeExpressAd = HomeActivityMr.adViews[0]
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)
                                }

                                else -> {
                                    // With every pool empty, this runs only on page 1 and only
                                    // while isAuditLoaded is false. Setting the flag first stops
                                    // later empty slots, and the refill block at the end, from
                                    // repeating the dialog and loader. The slot itself stays
                                    // empty.
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageIndex == 1) {
                                        HomeActivityMr.isAuditLoaded = true
                                        val updateDialogHelper = AdDialogHelper()
                                        ActivityTracker.getInstance().currentActivity?.let {
                                            updateDialogHelper.show(it)
                                        }
                                        // The loader is started even when currentActivity is null,
                                        // whereas the dialog is skipped in that case.
                                        TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
                                    }
                                }
                            }
                        }
                        2 -> {

                            when {

                                // Mode 2 tries itemList, then adViews, and uses this batch's ad
                                // entries last.
                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mBdNativeExpressAd = HomeActivityMr.itemList[0]
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)
                                }
                                //填充穿山甲模板广告
                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mTtNativeExpressAd = HomeActivityMr.adViews[0]
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)
                                }

                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }
                                else -> {
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageIndex == 1) {
                                        HomeActivityMr.isAuditLoaded = true
                                        val updateDialogHelper = AdDialogHelper()
                                        ActivityTracker.getInstance().currentActivity?.let {
                                            updateDialogHelper.show(it)
                                        }
                                        TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
                                    }
                                }
                            }
                        }
                        3 -> {

                            when {
                                // Mode 3 tries adViews, then itemList, then this batch's ad
                                // entries. Its empty case starts the loader before showing the
                                // dialog, the reverse of the other modes.
                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mTtNativeExpressAd = HomeActivityMr.adViews[0]
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)
                                }
                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mBdNativeExpressAd = HomeActivityMr.itemList[0]
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)

                                }

                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }
                                else -> {
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageIndex == 1) {
                                        HomeActivityMr.isAuditLoaded = true
                                        TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
                                        val updateDialogHelper = AdDialogHelper()
                                        ActivityTracker.getInstance().currentActivity?.let {
                                            updateDialogHelper.show(it)
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            when {

                                // Any other mode value uses the same order as mode 1.
                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }

                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mBdNativeExpressAd = HomeActivityMr.itemList[0]
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)

                                }

                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.mTtNativeExpressAd = HomeActivityMr.adViews[0]
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)

                                }
                                else -> {
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageIndex == 1) {
                                        HomeActivityMr.isAuditLoaded = true
                                        val updateDialogHelper = AdDialogHelper()
                                        ActivityTracker.getInstance().currentActivity?.let {
                                            updateDialogHelper.show(it)
                                        }
                                        TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
                                    }
                                }

                            }
                        }
                    }

                }
            }

            // Page 1 replaces the adapter's items with this batch and later pages append to them;
            // with a null adapter neither happens.
            if (activity.pageIndex == 1) {
                activity.adapter?.items = elementList
                activity.adapter?.notifyDataSetChanged()
            } else {
                activity.adapter?.items?.addAll(elementList)
                activity.adapter?.notifyDataSetChanged()
            }

            // Both views are hidden only once a batch with news arrives; onAdError shows errorView
            // instead.
            activity.binding.progressView.visibility = View.GONE
            activity.binding.errorView.visibility = View.GONE

            // Tops up whichever shared pool is below maxTabCount, for use on later pages. It is
            // skipped once isAuditLoaded is set. The dialog is shown only when a current activity
            // is tracked.
            if (!HomeActivityMr.isAuditLoaded) {
                // The two checks are independent, so when both pools are short, the loader starts
                // and the dialog shows in the same call.
                if (HomeActivityMr.adViews.size < HomeActivityMr.maxTabCount) {
                    TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
                }

                if (HomeActivityMr.itemList.size < HomeActivityMr.maxTabCount) {
                    val updateDialogHelper = AdDialogHelper()
                    ActivityTracker.getInstance().currentActivity?.let {
                        updateDialogHelper.show(it)
                    }
                }
            }
        }
    }

    /**
     * Ends both loading indicators. Only a failure on page 1 swaps the progress view for the error
     * view, so later pages keep what is already listed.
     */
    override fun onAdError(message: String?, code: Int) {
        activity.binding.refreshLayout.finishRefresh()
        activity.binding.refreshLayout.finishLoadMore()
        if (activity.pageIndex == 1) {
            activity.binding.progressView.visibility = View.GONE
            activity.binding.errorView.visibility = View.VISIBLE
        }
        // 广告请求失败
    }

    /**
     * The remaining callbacks have empty bodies, so landing-page exits, custom events, video
     * downloads and dislike clicks change nothing here.
     */
    override fun onExitLp() {}

    override fun onLpCustomEventCallBack(data: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {}

    override fun onVideoDownloadSuccess() {}

    override fun onVideoDownloadFailed() {}

    override fun onDisLikeAdClick(position: Int, reason: String?) {}
}
