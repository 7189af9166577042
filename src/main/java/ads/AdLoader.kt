/*
 * Loads express ads into the static ad lists on HomePageActivity and tells a FeedAdListener when a
 * load ends. All three entry points share one private load. In it, ContentMapper.getStrategy
 * decides whether BaiduNativeManager or the TTAdSdk native loader is asked, and therefore which
 * list the results join.
 */
package ads

import adapter.ArticleDetailAdapter
import adapters.VideoDetailAdapter
import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.mrkw.ui.home.HomePageActivity
import com.drasabex.app.news.mrkw.util.ContentMapper
import com.drasabex.app.news.mrkw.util.FeedAdListener

/**
 * Fills the shared ad pools of HomePageActivity for a placement: three express ads from the
 * network whose turn it is (ContentMapper.getStrategy: 1 = Baidu, else CSJ; no GDT loader is in
 * the app), then tells the listener which pool grew (1 = CSJ, 2 = Baidu).
 */
object AdLoader {
    /** The feed pools (ttAds, baiduExpressAds). */
    @JvmStatic
    fun loadFeedAd(activity: Activity, placement: String, listener: FeedAdListener) =
        load(activity, placement, listener, HomePageActivity.ttAds, HomePageActivity.baiduExpressAds)

    /** The detail pools (ttExpressAds, baiduNativeAds). */
    @JvmStatic
    fun load(activity: Activity, placement: String, listener: FeedAdListener, adapter: ArticleDetailAdapter?, extra: Any?) =
        load(activity, placement, listener, HomePageActivity.ttExpressAds, HomePageActivity.baiduNativeAds)

    /**
     * Fills the same pools as load, with the parameter order used by the video screen's adapter
     * type.
     */
    @JvmStatic
    fun loadFeedAds(activity: Activity, placement: String, listener: FeedAdListener, extra: Any?, adapter: VideoDetailAdapter?) =
        load(activity, placement, listener, HomePageActivity.ttExpressAds, HomePageActivity.baiduNativeAds)

    /**
     * Results are appended to tt or baidu and never replace what the pools already hold.
     */
    private fun load(activity: Activity, placement: String, listener: FeedAdListener,
                     tt: MutableList<TTNativeExpressAd>, baidu: MutableList<ExpressResponse>) {
        if (ContentMapper.getStrategy() == 1) {
            // On this path the placement string goes to the manager's constructor, while the
            // TTAdSdk path passes it to setCodeId.
            BaiduNativeManager(activity, placement).loadExpressAd(null, object : BaiduNativeManager.ExpressAdListener {
                override fun onNativeLoad(list: List<ExpressResponse>) {
                    // Adds the whole returned list, even an empty one, and still reports success.
                    baidu.addAll(list)
                    listener.onAdLoaded(2)
                }
                // Failure and no-fill end in the same onError, so the listener cannot tell them
                // apart.
                override fun onNativeFail(code: Int, message: String) = listener.onError()
                override fun onNoAd(code: Int, message: String) = listener.onError()
            })
            // Returning here means a BaiduNativeManager turn never also requests TTAdSdk ads.
            return
        }
        // Only this path sets an ad count. The BaiduNativeManager request takes no count from this
        // code.
        val slot = AdSlot.Builder().setCodeId(placement).setAdCount(3).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) = listener.onError()
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // The pool already holds the new ads before the listener is told.
                tt.addAll(ads)
                listener.onAdLoaded(1)
            }
        })
    }
}
