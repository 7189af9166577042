/*
 * Lists a video player row followed by related rows. The coverMode -1 row becomes a VideoView with
 * a Controller, playing the row's videoUrl, and other rows go through FeedRow. The player and
 * controller built in onCreateViewHolder are kept so that videoView() and controller() can return
 * them. The player's height comes from the screen width and the width and height strings passed
 * in.
 */
package adapters

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.mrkw.ui.home.HomePageActivity
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * The video screen's list: the player (row coverMode -1, stream in videoUrl, sized width:height)
 * with DKPlayer's standard controller, then related videos and ads.
 */
class VideoDetailAdapter(
    private val activity: Activity,
    private val width: String,
    private val height: String,
    private val channelName: String,
    private val startTime: Long,
) : RowListAdapter() {
    private var videoView: VideoView? = null
    private var controller: Controller? = null

    /** DKPlayer's standard controller, with play/pause open to the screen's play button. */
    class Controller(activity: Activity) : StandardVideoController(activity) {
        public override fun togglePlay() = super.togglePlay()
    }

    fun setItems(list: List<ListDTO1>) = replace(list)

    /** Appends a page of related rows. */
    fun setContent(list: List<ListDTO1>) = append(list)

    fun videoView(): VideoView? = videoView

    fun controller(): Controller? = controller

    /** The first CSJ ad shown in this list. */
    fun ttExpressAd(): TTNativeExpressAd? = items.firstOrNull { it.getCoverMode() == 4 }?.getmTTFeedAd()

    override fun getItemViewType(position: Int) = if (items[position].getCoverMode() == -1) -1 else FeedRow.type(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != -1) return FeedRow.create(parent, viewType)
        // A non-numeric, zero or negative width falls back to 16, which keeps the division below
        // from dividing by zero.
        val w = width.toIntOrNull()?.takeIf { it > 0 } ?: 16
        // A non-numeric height falls back to 9.
        val h = height.toIntOrNull() ?: 9
        val player = VideoView(activity)
        // Integer math: on a 1080-pixel-wide screen at 16 by 9, the height is 1080 * 9 / 16 = 607
        // pixels.
        player.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            activity.resources.displayMetrics.widthPixels * h / w)
        val standard = Controller(activity)
        // Titles the controller with the first row's title, or with channelName when the list is
        // empty or that title is null. Items are read only at creation time, so rows set later do
        // not change the title.
        standard.addDefaultControlComponent(items.firstOrNull()?.getTitle() ?: channelName, false)
        player.setVideoController(standard)
        // Kept for videoView() and controller(), which return the latest created player and
        // controller. Both stay null until the player row has been created.
        videoView = player
        controller = standard
        return object : RecyclerView.ViewHolder(player) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Only sets the stream address. Nothing in this adapter starts playback.
        if (item.getCoverMode() == -1) (holder.itemView as VideoView).setUrl(item.getVideoUrl())
        else FeedRow.bind(holder, item, HomePageActivity.currentPage)
    }
}
