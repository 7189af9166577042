/*
 * map copies a ListDTO into a ListDTO1 through a Gson round trip, so fields carry over by JSON
 * name, then fills reqId and videoUrl when the copy left them unset. fromDto, toListItem and
 * toVideoItem all call map.
 */
package com.drasabex.app.news.mrkw.util

import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.google.gson.Gson

/** Turns a news-list item into a list row (same fields), and picks the ad network for the next batch. */
object ContentMapper {
    private val gson = Gson()

    @JvmStatic
    fun map(dto: ListDTO, requestId: String?): ListDTO1 = gson.fromJson(gson.toJson(dto), ListDTO1::class.java).apply {
        if (reqId.isNullOrEmpty()) reqId = requestId
        if (videoUrl == null) videoUrl = videoDetail?.videoList?.firstOrNull()?.url
    }

    @JvmStatic fun fromDto(dto: ListDTO, requestId: String?) = map(dto, requestId)
    @JvmStatic fun toListItem(dto: ListDTO, requestId: String?) = map(dto, requestId)
    @JvmStatic fun toVideoItem(dto: ListDTO, requestId: String?) = map(dto, requestId)

    /**
     * Ad network of the next batch (1 = Baidu, 2 = CSJ, else GDT), in turns weighted by the stored
     * counts KEY_AD_BD_TIME, KEY_AD_CSJ_TIME and KEY_AD_YLH_TIME (3, 2, 1 by default).
     */
    @JvmStatic
    fun getStrategy(): Int {
        val sp = SPUtils.getInstance()
        val bd = sp.getInt("KEY_AD_BD_TIME", 3)
        val csj = sp.getInt("KEY_AD_CSJ_TIME", 2)
        val total = bd + csj + sp.getInt("KEY_AD_YLH_TIME", 1)
        // Guards the modulo below against a zero divisor; in that case the turn counter is not
        // advanced.
        if (total <= 0) return 1
        // With the defaults total is 6: stored turns 0 to 2 give 1, 3 and 4 give 2, 5 gives 3, and
        // the stored 6 then wraps back to 0.
        val turn = sp.getInt("KEY_AD_STRATEGY_TURN", 0) % total
        sp.putInt("KEY_AD_STRATEGY_TURN", turn + 1)
        return if (turn < bd) 1 else if (turn < bd + csj) 2 else 3
    }
}
