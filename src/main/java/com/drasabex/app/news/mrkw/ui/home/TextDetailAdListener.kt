/*
 * Builds the list that NewTextDetailActivityMr shows from one Baidu content-feed batch, placing
 * ads among the news. onAdLoaded splits the batch into news entries and "ad" entries and trims the
 * news by the stored KEY_AD_CONTENT_LIST value. After every key-th item it fills a slot from the
 * batch's ads, HomeActivityMr.itemList or HomeActivityMr.adViews, in the order KEY_AUDIT_AD_MODE
 * selects. activity.pageType decides between replacing and appending, and the shared
 * HomeActivityMr pools are drained and refilled from here while isAuditLoaded is false.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.mrkw.ui.bean.TTAdData
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.mrkw.util.AdDialogHelper
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.util.TtFeedAdLoader
import kotlin.jvm.internal.Ref

/**
 * Listener for one NativeCPUManager request. flagHolder is set and cleared per item inside
 * onAdLoaded, so a true value already in it gives the first news item an ad slot regardless of
 * spacing.
 */
class TextDetailAdListener(
    val activity: NewTextDetailActivityMr,
    val flagHolder: Ref.BooleanRef
) : NativeCPUManager.CPUAdListener {

    /**
     * A null list only reaches the two refresh-layout calls. A batch without news entries returns
     * before the adapter is touched.
     */
    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {

        // j and h are called here and in onAdError before anything else, so they run on every
        // reply.
        activity.binding.refreshLayout.j()
        activity.binding.refreshLayout.h()

        list?.let {
            // Spacing between ad slots, 2 by default; 1, 2 and 3 have their own branches, and
            // every other value goes to the else branches.
            val key = SPUtils.getInstance().getInt("KEY_AD_CONTENT_LIST",2)

            // Typed Any, so news entries, the batch's ad entries and TTAdData wrappers share one
            // list.
            val elementList = ArrayList<Any>()
            // filter returns new lists, so the removals below leave the incoming list unchanged;
            // items holds the batch's ads not yet placed.
            val items = list.filter {
                it.type == "ad"
            } as MutableList<IBasicCPUData>

            var outerList = list.filter {
                !it.type.equals("ad")
            } as MutableList<IBasicCPUData>
            // No news means nothing is placed and the adapter keeps its current items.
            if (outerList.isEmpty()) return


            // Skips the lead entry when its title equals the open article's title. For example, 7
            // news with the open one first become 6 before trimming.
            if (outerList[0].title == activity.title) {
                outerList.removeAt(0)
            }

            // Cuts the tail so the news split into whole groups between ad slots; key 1 keeps all
            // of them.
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
                    // For example, 8 news give rest 2, and subList(0, 6) keeps 6, so slots follow
                    // items 3 and 6; the view is only read afterwards.
                    val rest = outerList.size % 3
                    outerList = outerList.subList(0, outerList.size - rest)
                }
                else -> {
                    //删除多余的新闻，使新闻条数为2的整数倍
                    if (outerList.size % 2 != 0)
                        // This branch only forces an even count, so with key 4 and 9 news, 8 stay
                        // and slots follow items 4 and 8.
                        outerList.removeAt(outerList.size - 1)
                }
            }

            //新闻序号
            var listIndex = 0
            // Each news item goes in before its possible ad, so the list never opens with an ad.
            outerList.forEach { item ->

                listIndex++

                elementList.add(item)

                // Flags an ad slot after this 1-based item. In mode 3 that is items 3, 6 and 9. In
                // the else branch with key 5, items 5 and 10.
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

                // Clearing the flag here limits each slot to one ad and starts the next item
                // unflagged.
                if (flagHolder.element) {
                    flagHolder.element = false

                    // Chooses the pool order for this slot, defaulting to 1. When every pool is
                    // empty, no ad is added and the loop moves on.
                    when (SPUtils.getInstance().getInt("KEY_AUDIT_AD_MODE",1)) {
                        1 -> {
                            // Mode 1 tries the batch's own ads, then HomeActivityMr.itemList, then
                            // HomeActivityMr.adViews, taking and removing the head of whichever
                            // list it uses.
                            when {
                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }

                                // The itemList entry is stored through setMBdNativeExpressAd,
                                // while adViews entries below use setMTtNativeExpressAd on a fresh
                                // TTAdData.
                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMBdNativeExpressAd(HomeActivityMr.itemList[0])
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)

                                }
                                //填充穿山甲模板广告
                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMTtNativeExpressAd(HomeActivityMr.adViews[0])
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)
                                }

                                else -> {
                                    // Only when pageType is 1 and isAuditLoaded is still false.
                                    // Setting the flag first means later empty slots and the final
                                    // refill block skip this.
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageType == 1) {
                                        HomeActivityMr.isAuditLoaded = true
                                        val updateDialogHelper = AdDialogHelper()
                                        ActivityTracker.getInstance().currentActivity?.let {
                                            updateDialogHelper.show(it)
                                        }
                                        // Runs even when currentActivity is null, whereas the
                                        // dialog above is skipped in that case.
                                        TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
                                    }
                                }
                            }
                        }
                        2 -> {

                            when {

                                // Mode 2 tries itemList, then adViews, and only then the batch's
                                // own ads.
                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMBdNativeExpressAd(HomeActivityMr.itemList[0])
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)
                                }
                                //填充穿山甲模板广告
                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMTtNativeExpressAd(HomeActivityMr.adViews[0])
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)
                                }

                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }
                                else -> {
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageType == 1) {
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
                                // Mode 3 tries adViews first, then itemList, then the batch's ads.
                                // Its empty case starts the loader before the dialog.
                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMTtNativeExpressAd(HomeActivityMr.adViews[0])
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)
                                }
                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMBdNativeExpressAd(HomeActivityMr.itemList[0])
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)

                                }

                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }
                                else -> {
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageType == 1) {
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

                                // Other mode values follow the mode 1 order.
                                items.size > 0 -> {
                                    //显示信息流广告
                                    elementList.add(items[0])
                                    items.removeAt(0)
                                }

                                HomeActivityMr.itemList.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMBdNativeExpressAd(HomeActivityMr.itemList[0])
                                    elementList.add(ttAdData)
                                    HomeActivityMr.itemList.removeAt(0)

                                }

                                HomeActivityMr.adViews.size > 0 -> {
                                    val ttAdData = TTAdData()
                                    ttAdData.setMTtNativeExpressAd(HomeActivityMr.adViews[0])
                                    HomeActivityMr.adViews.removeAt(0)
                                    elementList.add(ttAdData)

                                }
                                else -> {
                                    if (!HomeActivityMr.isAuditLoaded && activity.pageType == 1) {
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

            // pageType 1 replaces the adapter's items, and any other value appends to them; a null
            // adapter skips both.
            if (activity.pageType == 1) {
                activity.adapter?.items = elementList
                activity.adapter?.notifyDataSetChanged()
            } else {
                activity.adapter?.items?.addAll(elementList)
                activity.adapter?.notifyDataSetChanged()
            }

            // Refills any shared pool below maxTabCount, unless isAuditLoaded is already set. The
            // dialog is shown only when a current activity is tracked.
            if (!HomeActivityMr.isAuditLoaded) {
                // Both checks run independently, so a single call can start the loader and show
                // the dialog.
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
     * Only j and h run here, so a failed request leaves the rest of the screen as it was.
     */
    override fun onAdError(message: String?, code: Int) {
        activity.binding.refreshLayout.j()
        activity.binding.refreshLayout.h()

        // 广告请求失败
    }

    /**
     * The remaining callbacks have empty bodies and change nothing here.
     */
    override fun onExitLp() {}

    override fun onLpCustomEventCallBack(data: HashMap<Any?, Any?>?, listener: NativeCPUManager.DataPostBackListener?) {}

    override fun onVideoDownloadSuccess() {}

    override fun onVideoDownloadFailed() {}

    override fun onDisLikeAdClick(position: Int, reason: String?) {}
}
