/*
 * Fallback row provider with view type -1 and the item_unsupport layout; its setData binds no item
 * data, so the row shows only the layout's own content.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.content.Context
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.util.DetailActivityHelper

class NotSupportProvider(
    context: Context,
    val mdetailActivityHelper: DetailActivityHelper,
    configData: Config.Data,
) : BaseNewsItemProvider(context, configData) {
    var TAG = NotSupportProvider::class.java.simpleName

    override fun layout(): Int {
        return R.layout.item_unsupport
    }

    override fun viewType(): Int {
        return -1
    }


    /**
     * Nothing is read from nrAd and no listener is registered, so this row reports no impressions
     * or clicks.
     */
    override fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData) {
        try {
        } catch (throwable: Throwable) {
        }
    }
}
