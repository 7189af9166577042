/*
 * Shared row logic for the feed lists: type picks NEWS or AD, create inflates the matching layout,
 * and bind fills it in. News rows show a title and the first cover image, and a tap on them runs
 * open to start a detail screen. Ad rows host the view of the ad object stored on the item.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.mrkw.ui.home.NewTextDetailActivity
import com.drasabex.app.news.mrkw.ui.home.NewVideoDetailActivity

/** The rows the 3.0.8 lists share: a news row opening its detail screen, or an ad row (coverMode 4..7) showing the ad's view. */
object FeedRow {
    const val NEWS = 0
    const val AD = 1

    /**
     * A null coverMode counts as 0, which makes it a news row. Only 4, 5, 6 and 7 are ads.
     */
    fun isAd(item: ListDTO1) = (item.getCoverMode() ?: 0) in 4..7

    fun type(item: ListDTO1) = if (isAd(item)) AD else NEWS

    fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(if (viewType == AD) R.layout.item_ad else R.layout.item_one_pic_news, parent, false)
    ) {}

    fun bind(holder: RecyclerView.ViewHolder, item: ListDTO1, channelId: Int) {
        val view = holder.itemView
        if (isAd(item)) {
            val box = view.findViewById<FrameLayout>(R.id.adView)!!
            // Cleared first because a recycled holder may still contain the previous ad's view.
            box.removeAllViews()
            // The ad view is detached from any earlier parent before it is added, since a view can
            // have only one parent and the same ad can be bound again after scrolling.
            adView(item)?.let { (it.parent as? ViewGroup)?.removeView(it); box.addView(it) }
            return
        }
        view.findViewById<TextView>(R.id.title)!!.text = item.getTitle()
        val img = view.findViewById<ImageView>(R.id.iv_img1)!!
        // With no cover URL the image is cleared, so a recycled row does not keep the previous
        // item's picture.
        item.getCoverImages()?.firstOrNull()?.getUrl()?.let { Glide.with(view).load(it).into(img) }
            ?: Glide.with(view).clear(img)
        view.setOnClickListener { open(view.context, item, channelId) }
    }

    /**
     * Modes 4 and 5 render the stored express ad before taking its view, while 6 and 7 use the
     * stored native express view. A null ad leaves the box empty.
     */
    private fun adView(item: ListDTO1): View? = when (item.getCoverMode()) {
        4 -> item.getmTTFeedAd()?.let { it.render(); it.expressAdView }
        5 -> item.getmExpressResponse()?.let { it.render(); it.expressAdView }
        else -> item.getmNativeExpressADView()
    }

    /** A video item opens the video screen with its first stream, any other item the article screen. */
    fun open(context: Context, item: ListDTO1, channelId: Int) {
        // A null hasVideo counts as an article.
        val video = item.isHasVideo() == true
        val intent = Intent(context, if (video) NewVideoDetailActivity::class.java else NewTextDetailActivity::class.java)
            .putExtra("URL", if (video) item.getVideoUrl() else item.getArticleUrl())
            .putExtra("CHANNEL_ID", channelId).putExtra("GroupId", item.getGroupId()).putExtra("ReqId", item.getReqId())
        if (video) {
            // A missing publish time is sent as 0.
            intent.putExtra("TITLE", item.getTitle()).putExtra("NAME", item.getDataSource()).putExtra("TIME", item.getPublishTime() ?: 0L)
            item.getVideoDetail()?.getVideoList()?.firstOrNull()?.let {
                // Missing stream dimensions default to 16 by 9, the same fallbacks
                // VideoDetailAdapter applies to its width and height.
                intent.putExtra("WIDTH", it.getWidth() ?: 16).putExtra("HEIGHT", it.getHeight() ?: 9)
            }
        }
        context.startActivity(intent)
    }
}
