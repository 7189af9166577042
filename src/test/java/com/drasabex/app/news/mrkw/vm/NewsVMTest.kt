/*
 * Checks on Robolectric how NewsVM.reorderingAds trims a page of parsed feed items and fills its
 * ad places. The tab's express ads come from a BdAdLoader whose cache is filled by hand, so no
 * request is made.
 */
package com.drasabex.app.news.mrkw.vm

import org.robolectric.RuntimeEnvironment
import com.baidu.mobads.sdk.api.CPUData
import com.baidu.mobads.sdk.api.ExpressResponse
import com.drasabex.app.news.lib_ads.baidu.BdAdLoader
import com.drasabex.app.news.mrkw.app.Injection
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.TTAdData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsVMTest {
    /** A page keeps 8 news; ads go to places 2, 5, 8 and 11: the tab's express ads first, then the feed's own. */
    @Test
    fun placesExpressAdsBeforeTheFeedsOwnAds() {
        val app = RuntimeEnvironment.getApplication()
        val tab = TabVM(app, Injection.provideDemoRepository())
        // Three cached express ads fill places 2, 5 and 8, so place 11 falls to the feed's own ad
        // item.
        tab.mFeedAdLoader = BdAdLoader().apply { repeat(3) { mCacheAdLists.add(ExpressResponse(app, "feed")) } }
        val vm = NewsVM(app, Injection.provideDemoRepository())
        vm.initNewsData(Config().Data().apply { channel_code = "1001" }, tab)
        // Eleven news items are more than a page keeps, so n9 to n11 are expected to be dropped.
        // Gson sets each CPUData's title and type from these objects.
        val page = (1..11).map { """{"title":"n$it","type":"news"}""" } + """{"title":"own","type":"ad"}"""
        val placed = vm.reorderingAds(page.map { Gson().fromJson(it, CPUData::class.java) })
        assertEquals(
            listOf("n1", "n2", "E", "n3", "n4", "E", "n5", "n6", "E", "n7", "n8", "own"),
            placed.map { if (it is TTAdData) "E" else it.title }
        )
    }
}
