/*
 * The two open Bd classes implement every callback as a no-op, so subclasses override only the
 * ones they use. The two dislike listeners call Adapter.removeItem for the position captured at
 * construction.
 */
package listener

import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.drasabex.app.news.mrkw.ui.adapter.Adapter

/** Baidu express ad events of a feed row: nothing to do on the app's side. */
open class BdInteractionListener : ExpressResponse.ExpressInteractionListener {
    override fun onAdClick() {}
    override fun onAdExposed() {}
    override fun onAdRenderFail(view: View, reason: String, code: Int) {}
    override fun onAdRenderSuccess(view: View, width: Float, height: Float) {}
    override fun onAdUnionClick() {}
}

/** Baidu express ad download-window and privacy events: nothing to do on the app's side. */
open class BdPrivacyListener : ExpressResponse.ExpressAdDownloadWindowListener {
    override fun adDownloadWindowShow() {}
    override fun adDownloadWindowClose() {}
    override fun onADPermissionShow() {}
    override fun onADPermissionClose() {}
    override fun onADPrivacyClick() {}
}

/** A disliked Baidu express ad row is taken out of the feed. */
class BdDislikeListener(private val adapter: Adapter, private val position: Int) : ExpressResponse.ExpressDislikeListener {
    override fun onDislikeWindowShow() {}
    /**
     * The chosen reason is not passed on; only the row index reaches the adapter.
     */
    override fun onDislikeItemClick(reason: String) = adapter.removeItem(position)
    override fun onDislikeWindowClose() {}
}

/** A disliked Pangle express ad row is taken out of the feed. */
class CsjDislikeListener(private val adapter: Adapter, private val position: Int) : TTAdDislike.DislikeInteractionCallback {
    /**
     * The callback's own position parameter shadows the field, so this.position, captured at
     * construction, is what gets removed.
     */
    override fun onSelected(position: Int, value: String, enforce: Boolean) = adapter.removeItem(this.position)
    override fun onCancel() {}
    override fun onShow() {}
}
