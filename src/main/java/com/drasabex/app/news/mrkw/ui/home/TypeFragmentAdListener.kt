/*
 * Handles the results of a content ad request for a feed fragment. It first ends the refresh and
 * load-more indicators. It then splits the returned entries into ads and content, trims the
 * content to whole groups of a configured size, and inserts an ad after each group. Ads come from
 * the response itself or from two pools held on HomeActivityMr, in an order chosen by a stored
 * mode. When every source is empty on page 1, further ad loading is triggered once. Page 1
 * replaces the adapter's items, while later pages append to them.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.mrkw.ui.bean.TTAdData
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.mrkw.util.AdDialogHelper
import com.drasabex.app.news.mrkw.util.TtFeedAdLoader
import com.drasabex.app.news.infostream.app.config.SPUtils

class TypeFragmentAdListener(
    val fragment: TypeFragmentMr
) : NativeCPUManager.CPUAdListener {

    override fun onAdLoaded(adList: MutableList<IBasicCPUData>?) {
        // Returns before the binding is touched when the fragment has no activity.
        if (fragment.activity == null){
            return
        }
        val binding = fragment.binding

        // The indicators are finished before the null check, so a null list still stops the
        // spinners.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (adList == null){
            return
        }
        val settingsStore = SPUtils.getInstance()!!

        // The group size is read from settings on each load and defaults to 2. Values other than
        // 1, 2 and 3 fall to the else branches.
        fragment.adContentCount = settingsStore.getInt("KEY_AD_CONTENT_LIST", 2)

        val pageIndex = fragment.pageIndex
        val dst = fragment.adList
        // Page 1 is a fresh load, so previously accumulated items are dropped. Later pages add to
        // them.
        if (pageIndex == 1) {
            dst.clear()
        }
        val res = ArrayList<IBasicCPUData>()
        // Entries typed "ad" form one of the ad sources. All other entries are content.
        val ad = adList.filter { it.type == "ad" }.toMutableList()
        var list = adList.filter { !it.type.equals("ad") }.toMutableList()

        when(fragment.adContentCount){
            1 ->{

            }
            2 ->{
                // The remainder is cut off so the content forms whole groups. For example, 7 items
                // become 6 with size 2, and 7 - 7 % 3 = 6 with size 3.
                if (list.size % 2 != 0) {
                    list.removeAt(list.size - 1)
                }
            }
            3 ->{
                val divisible = list.size - (list.size % 3)
                if (divisible != list.size) {
                    list = list.subList(0, divisible)
                }
            }
            else ->{
                if (list.size % 2 != 0) {
                    list.removeAt(list.size - 1)
                }
            }
        }

        list.onEachIndexed { index, data ->
            res.add(data)
            when(fragment.adContentCount){
                1 ->{
                    // With a group size of 1, an ad slot follows every content item.
                    fragment.adRequested = true
                }
                2 ->{
                    if (list.size % 2 != 0) {
                        list.removeAt(list.size - 1)
                    }
                    //每几条广告一次
                    if(index > 0 && index % fragment.adContentCount != 0){
                        // Indices 1, 3 and 5 pass this check, so an ad follows every second
                        // content item.
                        fragment.adRequested = true
                    }
                }
                3 ->{
                    val divisible = list.size - (list.size % 3)
                    if (divisible != list.size) {
                        list = list.subList(0, divisible)
                    }
                    //每几条广告一次
                    if(index > 1 && (index + 1) % fragment.adContentCount == 0){
                        // Indices 2, 5 and 8 pass this check, placing an ad after every third
                        // content item.
                        fragment.adRequested = true
                    }
                }
                else ->{
                    if (list.size % 2 != 0) {
                        list.removeAt(list.size - 1)
                    }
                    //每几条广告一次
                    if((index + 1) % fragment.adContentCount == 0){
                        // Here the group size is adContentCount itself. For example, a size of 4
                        // marks indices 3 and 7.
                        fragment.adRequested = true
                    }
                }
            }
            if(fragment.adRequested){
                // The mode sets the source order. Any value outside 2..3 (default 1) tries
                // response ads, then itemList, then adViews. Mode 2 tries itemList, adViews, then
                // response ads. Mode 3 tries adViews, itemList, then response ads.
                when(SPUtils.getInstance()!!.getInt("KEY_AUDIT_AD_MODE", 1)){
                    !in 2..3 ->{
                        if (ad.size > 0){
                            // Taking an ad removes it from the front of its list, so the response
                            // list and the shared pools shrink as slots are filled.
                            res.add(ad[0])
                            ad.removeAt(0)
                        }else{
                            val mAdView = HomeActivityMr.itemList
                            if (mAdView.size > 0){
                                // res accepts TTAdData, so TTAdData is an IBasicCPUData. The
                                // pooled ad is stored in the field that matches its kind.
                                val be = TTAdData()
                                be.mBdNativeExpressAd = (mAdView[0] as ExpressResponse)
                                res.add(be)
                                mAdView.removeAt(0)
                            }else{
                                val mTTAdView = HomeActivityMr.adViews
                                if (mTTAdView.size > 0){
                                    val be = TTAdData()
                                    be.mTtNativeExpressAd = (mTTAdView[0] as TTNativeExpressAd)
                                    mTTAdView.removeAt(0)
                                    res.add(be)
                                }else{
                                    // When every source is empty, this branch runs only on page 1
                                    // and only while the shared isAuditLoaded flag is false. It
                                    // calls AdDialogHelper.show and TtFeedAdLoader.init, and
                                    // otherwise the slot gets no ad.
                                    if (!HomeActivityMr.isAuditLoaded && fragment.pageIndex == 1){
                                        HomeActivityMr.isAuditLoaded = true
                                        val adDialogHelper = AdDialogHelper()
                                        ActivityTracker.current().currentActivity?.let { adDialogHelper.show(it) }
                                        TtFeedAdLoader().init(ActivityTracker.current().currentActivity)
                                    }
                                }
                            }
                        }
                    }
                    2 ->{
                        val mAdView = HomeActivityMr.itemList
                        if (mAdView.size > 0){
                            val be = TTAdData()
                            be.mBdNativeExpressAd = (mAdView[0] as ExpressResponse)
                            res.add(be)
                            mAdView.removeAt(0)
                        }else{
                            val mTTAdView = HomeActivityMr.adViews
                            if (mTTAdView.size > 0){
                                val be = TTAdData()
                                be.mTtNativeExpressAd = (mTTAdView[0] as TTNativeExpressAd)
                                mTTAdView.removeAt(0)
                                res.add(be)
                            }else{
                                if (ad.size > 0){
                                    res.add(ad[0])
                                    ad.removeAt(0)
                                }else{
                                    if (!HomeActivityMr.isAuditLoaded && fragment.pageIndex == 1){
                                        HomeActivityMr.isAuditLoaded = true
                                        val adDialogHelper = AdDialogHelper()
                                        ActivityTracker.current().currentActivity?.let { adDialogHelper.show(it) }
                                        TtFeedAdLoader().init(ActivityTracker.current().currentActivity)
                                    }
                                }
                            }
                        }
                    }
                    3 ->{
                        val mTTAdView = HomeActivityMr.adViews
                        if (mTTAdView.size > 0){
                            val be = TTAdData()
                            be.mTtNativeExpressAd = (mTTAdView[0] as TTNativeExpressAd)
                            mTTAdView.removeAt(0)
                            res.add(be)
                        }else{
                            val mAdView = HomeActivityMr.itemList
                            if (mAdView.size > 0){
                                val be = TTAdData()
                                be.mBdNativeExpressAd = (mAdView[0] as ExpressResponse)
                                res.add(be)
                                mAdView.removeAt(0)
                            }else if (ad.size > 0){
                                res.add(ad[0])
                                ad.removeAt(0)
                            }else{
                                if (!HomeActivityMr.isAuditLoaded && fragment.pageIndex == 1){
                                    HomeActivityMr.isAuditLoaded = true
                                    // Mode 3 initialises the loader before showing the helper,
                                    // which is the reverse of the other two modes.
                                    TtFeedAdLoader().init(ActivityTracker.current().currentActivity)
                                    val adDialogHelper = AdDialogHelper()
                                    ActivityTracker.current().currentActivity?.let { adDialogHelper.show(it) }
                                }
                            }
                        }
                    }
                }


                // The flag is reset so the next content item decides afresh whether it closes a
                // group.
                fragment.adRequested = false
            }
        }

        // dst keeps every page's content and ads together for the fragment.
        dst.addAll(res)

        // Page 1 hands res itself to the adapter and redraws everything. Later pages append to the
        // adapter's existing list.
        if (pageIndex == 1) {
            fragment.adapter?.run {
                items = res
                notifyDataSetChanged()
            }
        } else {
            fragment.adapter?.run {
                items.addAll(res)
                notifyDataSetChanged()
            }
        }
        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        // While isAuditLoaded is false, each load calls the feed loader when adViews holds fewer
        // than maxTabCount entries. It shows the helper when itemList holds fewer than maxTabCount
        // entries.
        if (!HomeActivityMr.isAuditLoaded){
            if (HomeActivityMr.adViews.size < HomeActivityMr.maxTabCount){
                TtFeedAdLoader().init(ActivityTracker.current().currentActivity)
            }
            if (HomeActivityMr.itemList.size < HomeActivityMr.maxTabCount){
                AdDialogHelper().show(fragment.requireActivity())
            }
        }

    }

    /**
     * On failure both indicators stop, but only page 1 switches to the error view. canLoad lets
     * loadMore run at most once before it is cleared.
     */
    override fun onAdError(p0: String?, p1: Int) {
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.refreshLayout.finishLoadMore()
        if (fragment.pageIndex == 1){
            fragment.binding.loadingView.visibility = View.GONE
            fragment.binding.errorView.visibility = View.VISIBLE
            if (fragment.canLoad){
                fragment.loadMore()
                fragment.canLoad = false
            }
        }

    }

    /**
     * The remaining callbacks are required by the listener interface and do nothing here.
     */
    override fun onLpCustomEventCallBack(
        p0: HashMap<String, Any>?,
        p1: NativeCPUManager.DataPostBackListener?
    ) {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onDisLikeAdClick(p0: Int, p1: String?) {
    }

    override fun onExitLp() {
    }

}
