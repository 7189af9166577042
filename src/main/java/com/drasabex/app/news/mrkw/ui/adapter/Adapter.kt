/*
 * Feeds a RecyclerView with a mixed list of IBasicCPUData items: content rows, in-feed native ad
 * rows, and two kinds of express ad rows wrapped in TTAdData. getItemViewType sorts each item into
 * a view type from its type string, the express ad it carries and the sizes of its image lists.
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder fills it.
 * Native ads register the whole row for interaction and wire a close button, content rows get a
 * click listener, and express ads have their ready-made view moved into a container.
 */
package com.drasabex.app.news.mrkw.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bumptech.glide.Glide
import com.drasabex.app.news.mrkw.databinding.AudioTypeBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemBdAdBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemOnepicBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemThreepicsBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemVideo3Binding
import com.drasabex.app.news.mrkw.databinding.ListitemAdExpressBinding
import com.drasabex.app.news.mrkw.ui.bean.TTAdData
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.mrkw.util.ImageOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.Date
import app.news.listeners.AdapterItemClickListener
import listener.BdDislikeListener
import listener.BdInteractionListener
import listener.BdPrivacyListener
import listener.CsjDislikeListener
import app.news.listeners.QuietCpuStatusCallback as ImageInteractionListener
import app.news.listeners.CpuItemClickListener
import app.news.listeners.EmptyCpuStatusCallback as TextInteractionListener
import app.news.listeners.LoggingCpuStatusCallback as VideoInteractionListener
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil

/**
 * Row types are computed anew on each getItemViewType call. Changing items and sending a notify
 * call is enough to switch a row's layout.
 */
class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        //状态键值
        //status key
        const val STATUS_ONE_PIC: Int = 0
        /**
         * These view type constants also serve as the type code passed to the click listeners.
         * getItemViewType can also return 5, which has no constant and falls to the audio layout
         * in onCreateViewHolder.
         */
        const val STATUS_THREE_PIC: Int = 1
        const val STATUS_VIDEOS: Int = 2
        const val STATUS_CSJ_AD: Int = 3
        const val STATUS_BD_AD: Int = 4

    }

    //外界传入的资讯列表数据
    var items = ArrayList<IBasicCPUData>()

    /**
     * Each binding field is reassigned every time onCreateViewHolder inflates that layout. It
     * therefore refers to the last row of its kind created, not to any particular visible row.
     */
    lateinit var onePicBinding : CpuItemOnepicBinding
    lateinit var threePicsBinding : CpuItemThreepicsBinding
    lateinit var videoBinding : CpuItemVideo3Binding
    lateinit var bdAdBinding: CpuItemBdAdBinding
    lateinit var expressAdBinding: ListitemAdExpressBinding

    lateinit var audioBinding : AudioTypeBinding
    /**
     * Likewise, each holder field is overwritten on every bind of its type and ends up as the
     * holder most recently bound.
     */
    internal lateinit var textTypeHolder : TextTypeViewHolder
    internal lateinit var imageTypeHolder: ImageTypeViewHolder
    internal lateinit var videoTypeHolder: VideoTypeViewHolder
    internal lateinit var bdAdTypeHolder: BDAdTypeViewHolder
    internal lateinit var csjAdTypeHolder: CSJAdTypeViewHolder

    /**
     * Reassigned on each video bind. It holds the duration as a millisecond Date so that
     * timeFormat can print its minutes and seconds.
     */
    lateinit var duration :Date
    //时间转换格式
    //time format
    val timeFormat = SimpleDateFormat("mm:ss")


    /**
     * Read once when the adapter is built, so a later change to FontSizeUtil.defaultSize only
     * reaches a new adapter. TextView.setTextSize(float) treats the value as sp.
     */
    val textSize = FontSizeUtil.defaultSize.toFloat()




    /** Drops every row (ads included) before a new list is set. */
    fun clearAdData() = items.clear()

    /**
     * Removes the row and tells the RecyclerView to animate it out. It then marks the rows from
     * that position onward as changed, so they are rebound and the close and dislike listeners
     * receive their new positions.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // 可选：更新剩余item的位置索引
        notifyItemRangeChanged(position, items.size)
    }

    /**
     * adapter内部资讯列表长度
     */
    override fun getItemCount(): Int {
        // Counts every entry, ads included, so each ad occupies a row of its own.
        return items.size
    }

    /**
     * Returns first when it holds at least three URLs, otherwise other, or an empty list when
     * other is null. For example, first = [a, b] and other = [x, y, z] yields [x, y, z]. first =
     * null and other = null yields [], and reading index 0 then throws inside the caller's
     * runCatching.
     */
    private fun threeUrls(first: List<String>?, other: List<String>?): List<String> =
        if (first != null && first.size >= 3) first else other.orEmpty()

    override fun getItemViewType(position: Int): Int {
        val data = (items[position] as IBasicCPUData)
        // Checks run in a fixed order: the express ad wrapper first, then video, then three
        // images, then one image.
        val materialType = data.type
        val images = data.imageUrls
        val smallImages = data.smallImageUrls
        // A TTAd item carrying mBdNativeExpressAd becomes a BD ad row and any other TTAdData
        // becomes a CSJ ad row. A "TTAd" item that is not a TTAdData falls through to the media
        // checks below.
        if ("TTAd" == materialType && data is TTAdData) {
            return if (data.mBdNativeExpressAd != null) {
                STATUS_BD_AD
            } else {
                STATUS_CSJ_AD
            }
        }
        // && binds tighter than ||, so this reads "video" OR ("ad" AND vUrl non-empty). A "video"
        // item with an empty vUrl is still a video row, while an "ad" with an empty vUrl is judged
        // by its images.
        return if ("video" == materialType || "ad" == materialType && !TextUtils.isEmpty(data.vUrl)) {
            STATUS_VIDEOS
        } else if (smallImages != null && smallImages.size >= 3 || images != null && images.size >= 3) {
            STATUS_THREE_PIC
        } else if (smallImages != null && smallImages.size == 1 || images != null && images.size == 1) {
            STATUS_ONE_PIC
        } else 5 // 其余类型使用音频视图
    }

    /**
     * Reads data by position and switches on holder.itemViewType, which comes from getItemViewType
     * when the holder was created, so each cast below matches the holder built by
     * onCreateViewHolder. Type 5 has no branch here, so audio rows are left as inflated.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position] as IBasicCPUData
        when (holder.itemViewType) {
            //小图文视图区域绑定资讯数据 （一张图）
            //Article binding area (image preview)
            STATUS_ONE_PIC -> {
                textTypeHolder = holder as TextTypeViewHolder

                // Glide's ALL disk strategy stores both the fetched source and the resized result,
                // so rebinding a recycled row reuses the cached icon.
                if (data.iconUrl != null) {
                    Glide.with(textTypeHolder.binding.authorIcon.context)
                        .load(data.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(textTypeHolder.binding.authorIcon)
                }
                textTypeHolder.binding.titleText.text = data.title
                textTypeHolder.binding.titleText.setTextSize(textSize)
                // The ad path prefers imageUrls[0] and the content path prefers smallImageUrls[0].
                // getItemViewType accepts an item when either list has one element, so each path
                // falls back to the other list when its own is empty or null.
                if ("ad" == data.type) {
                    Glide.with(holder.itemView.context).load(data.imageUrls?.firstOrNull() ?: data.smallImageUrls?.firstOrNull())
                        .into(textTypeHolder.binding.coverImage)
                    // Every visibility is set in both branches because a holder is recycled
                    // between ad and content rows of the same view type.
                    textTypeHolder.binding.authorIcon.visibility = View.GONE
                    textTypeHolder.binding.closeButton.visibility = View.VISIBLE
                    textTypeHolder.binding.adLabel.visibility = View.VISIBLE

                    textTypeHolder.binding.authorText.text = "精选推荐"
                    textTypeHolder.binding.countText.text = "广告"

                    // 如果需要自己进行广告关闭，使用这行代码进行关闭
                    textTypeHolder.binding.closeButton.setOnClickListener(AdapterItemClickListener(this, position, STATUS_ONE_PIC))

                    // The item's own registerViewForInteraction receives the whole row as its only
                    // click view, an empty creative list, and the status callback.
                    val clickViews = ArrayList<View>()
                    val creativeViews = ArrayList<View>()
                    clickViews.add(textTypeHolder.itemView)
                    data.registerViewForInteraction(textTypeHolder.itemView, clickViews, creativeViews,
                        TextInteractionListener()
                    )
                } else { //普通内容模式
                    Glide.with(holder.itemView.context).load(data.smallImageUrls?.firstOrNull() ?: data.imageUrls?.firstOrNull())
                        .into(textTypeHolder.binding.coverImage)
                    textTypeHolder.binding.authorIcon.visibility = View.VISIBLE
                    textTypeHolder.binding.closeButton.visibility = View.GONE
                    textTypeHolder.binding.adLabel.visibility = View.GONE
                    textTypeHolder.binding.authorText.text = data.author
                    // readCounts is printed with the plays suffix, so 1200 becomes 1200次播放.
                    textTypeHolder.binding.countText.text = data.readCounts.toString() + "次播放"
                    // Content rows get a plain click listener carrying the item and its view type.
                    // No close button is wired for them.
                    textTypeHolder.itemView.setOnClickListener(CpuItemClickListener(data, STATUS_ONE_PIC))
                }
            }
            //中图文视图区域绑定资讯数据（三张图）
            //Article binding area (three pictures)
            STATUS_THREE_PIC -> {
                imageTypeHolder = holder as ImageTypeViewHolder
                // runCatching swallows any failure in this branch. The image reads fall back to the
                // other list when the preferred one holds fewer than three URLs. On a failure the row
                // keeps whatever the recycled holder showed before.
                runCatching {
                    if (data.iconUrl != null) {
                        Glide.with(imageTypeHolder.binding.authorIcon.context)
                            .load(data.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageTypeHolder.binding.authorIcon)
                    }
                    imageTypeHolder.binding.titleText.text = data.title
                    imageTypeHolder.binding.titleText.setTextSize(textSize)
                    if ("ad" == data.type) {
                        // Ads prefer imageUrls and content prefers smallImageUrls, mirroring the
                        // one-picture branch.
                        val urls = threeUrls(data.imageUrls, data.smallImageUrls)
                        Glide.with(imageTypeHolder.itemView.context).load(urls[0])
                            .into(imageTypeHolder.binding.coverImage1)
                        Glide.with(imageTypeHolder.itemView.context).load(urls[1])
                            .into(imageTypeHolder.binding.coverImage2)
                        Glide.with(imageTypeHolder.itemView.context).load(urls[2])
                            .into(imageTypeHolder.binding.coverImage3)
                        imageTypeHolder.binding.authorIcon.visibility = View.GONE
                        imageTypeHolder.binding.closeButton.visibility = View.VISIBLE
                        imageTypeHolder.binding.adLabel.visibility = View.VISIBLE

                        imageTypeHolder.binding.authorText.text = "精选推荐"
                        imageTypeHolder.binding.countText.text="广告"

                        // 如果需要自己进行广告关闭，使用这行代码进行关闭
                        imageTypeHolder.binding.closeButton.setOnClickListener(AdapterItemClickListener(this, position, STATUS_THREE_PIC))

                        val clickViews = ArrayList<View>()
                        val creativeViews = ArrayList<View>()
                        clickViews.add(imageTypeHolder.itemView)
                        data.registerViewForInteraction(imageTypeHolder.itemView, clickViews, creativeViews,
                            ImageInteractionListener()
                        )
                    } else { // 普通内容模式
                        val urls = threeUrls(data.smallImageUrls, data.imageUrls)
                        Glide.with(imageTypeHolder.itemView.context).load(urls[0])
                            .into(imageTypeHolder.binding.coverImage1)
                        Glide.with(imageTypeHolder.itemView.context).load(urls[1])
                            .into(imageTypeHolder.binding.coverImage2)
                        Glide.with(imageTypeHolder.itemView.context).load(urls[2])
                            .into(imageTypeHolder.binding.coverImage3)
                        imageTypeHolder.binding.authorIcon.visibility = View.VISIBLE
                        imageTypeHolder.binding.closeButton.visibility = View.GONE
                        imageTypeHolder.binding.adLabel.visibility = View.GONE
                        imageTypeHolder.binding.authorText.text = data.author
                        imageTypeHolder.binding.countText.text = data.readCounts.toString() + "次播放"
                        imageTypeHolder.itemView.setOnClickListener(CpuItemClickListener(data, STATUS_THREE_PIC))

                    }
                }

            }
            //视频文件视图区域绑定资讯数据
            //Video item binding area
            STATUS_VIDEOS -> {
                videoTypeHolder = holder as VideoTypeViewHolder

                if (data.iconUrl != null) {
                    Glide.with(videoTypeHolder.binding.authorIcon.context)
                        .load(data.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(videoTypeHolder.binding.authorIcon)
                }
                videoTypeHolder.binding.titleText.text = data.title
                videoTypeHolder.binding.titleText.setTextSize(textSize)
                // Unlike the picture branches, this branch loads no cover through Glide. The
                // thumbnail is set after both paths, below.
                if ("ad" == data.type) {
                    videoTypeHolder.binding.authorIcon.visibility = View.GONE
                    videoTypeHolder.binding.closeButton.visibility = View.VISIBLE
                    videoTypeHolder.binding.adLabel.visibility = View.VISIBLE

                    videoTypeHolder.binding.authorText.text = "精选推荐"
                    videoTypeHolder.binding.countText.text="广告"

                    // 如果需要自己进行广告关闭，使用这行代码进行关闭
                    videoTypeHolder.binding.closeButton.setOnClickListener(AdapterItemClickListener(this, position, STATUS_VIDEOS))
                    val clickViews = ArrayList<View>()
                    val creativeViews = ArrayList<View>()
                    clickViews.add(videoTypeHolder.itemView)
                    data.registerViewForInteraction(videoTypeHolder.itemView, clickViews, creativeViews,
                        VideoInteractionListener()
                    )
                } else { //普通内容模式
                    videoTypeHolder.binding.authorIcon.visibility = View.VISIBLE
                    videoTypeHolder.binding.closeButton.visibility = View.GONE
                    videoTypeHolder.binding.adLabel.visibility = View.GONE
                    videoTypeHolder.binding.authorText.text = data.author
                    // Video rows show playCounts rather than readCounts.
                    videoTypeHolder.binding.countText.text =data.playCounts.toString() + "次播放"
                    videoTypeHolder.itemView.setOnClickListener(CpuItemClickListener(data,STATUS_VIDEOS))
                }

                //视频时长与封面
                duration = Date(data.duration.toLong() * 1000)
                // data.duration is taken as seconds and multiplied into milliseconds, so 125
                // seconds becomes 125000 ms and its minutes and seconds read 02:05.
                videoTypeHolder.binding.durationText.text = timeFormat.format(duration)
                val imgUrl = data.thumbUrl
                // The thumbnail goes through the ImageOptions singleton instead of Glide and is
                // skipped when thumbUrl is null.
                imgUrl?.let { ImageOptions.getInstance().displayImage(videoTypeHolder.binding.thumbImage, it) }
            }
            STATUS_CSJ_AD -> {
                csjAdTypeHolder = holder as CSJAdTypeViewHolder
                val adData = data
                // The early return leaves the container as it was when the item is not a TTAdData.
                if (adData !is TTAdData) return
                val ad = adData.mTtNativeExpressAd
                if (ad != null) {
                    try {
                        // A View can have only one parent, and ViewGroup.addView throws if it
                        // still has one. The express view is therefore detached from wherever an
                        // earlier bind placed it before being added here.
                        if (ad.expressAdView != null) {
                            // The dislike callback is tied to the activity ActivityTracker reports
                            // as current, and it carries this adapter and the bound position.
                            ad.setDislikeCallback(ActivityTracker.getInstance().currentActivity,
                                CsjDislikeListener(this, position)
                            )
                            val parentAdContainer = ad.expressAdView.parent
                            if (parentAdContainer is ViewGroup) {
                                parentAdContainer.removeView(ad.expressAdView)
                            }
                            csjAdTypeHolder.binding.expressAdContainer.removeAllViews()
                            csjAdTypeHolder.binding.expressAdContainer.addView(ad.expressAdView)
                        }
                    } catch (e: Exception) {
                        // Any exception while attaching is printed, and the row keeps whatever it
                        // held before.
                        e.printStackTrace()
                    }
                }
            }
            STATUS_BD_AD -> {
                bdAdTypeHolder = holder as BDAdTypeViewHolder
                val data1 = data
                // Same guard as the CSJ branch: non-TTAdData items leave the container untouched.
                if (data1 !is TTAdData) return
                val ad = data1.mBdNativeExpressAd
                if (ad != null) {
                    // Order here: clear the container, set the three listeners, render, then read
                    // expressAdView. The container is cleared again before the view is moved in.
                    bdAdTypeHolder.binding.adContainer.removeAllViews()
                    ad.setInteractionListener(BdInteractionListener())
                    ad.setAdPrivacyListener(BdPrivacyListener())
                    ad.setAdDislikeListener(BdDislikeListener(this, position))
                    ad.render()
                    val adView = ad.expressAdView
                    // Interaction is bound to the current activity from ActivityTracker.
                    ad.bindInteractionActivity(ActivityTracker.getInstance().currentActivity)
                    bdAdTypeHolder.binding.adContainer.removeAllViews()
                    // The view is detached from any earlier parent for the same single-parent
                    // reason as in the CSJ branch.
                    val parentAdContainer = adView.parent
                    if (parentAdContainer is ViewGroup) {
                        parentAdContainer.removeView(adView)
                    }
                    bdAdTypeHolder.binding.adContainer.addView(adView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToParent false, since RecyclerView attaches the row
        // itself. It stores the binding in the matching field before wrapping it in a holder.
        return when (viewType) {
            STATUS_ONE_PIC -> {
                 onePicBinding = CpuItemOnepicBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                TextTypeViewHolder(onePicBinding)

            }
            STATUS_THREE_PIC -> {
                 threePicsBinding = CpuItemThreepicsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                ImageTypeViewHolder(threePicsBinding)
            }
            STATUS_VIDEOS -> {
                 videoBinding = CpuItemVideo3Binding.inflate(LayoutInflater.from(parent.context),parent,false)
                VideoTypeViewHolder(videoBinding)
            }
            STATUS_CSJ_AD -> {
                 expressAdBinding = ListitemAdExpressBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                CSJAdTypeViewHolder(expressAdBinding)
            }
            STATUS_BD_AD -> {
                 bdAdBinding = CpuItemBdAdBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                 BDAdTypeViewHolder(bdAdBinding)

            }
            else -> {
                 // Any unlisted type, including the 5 from getItemViewType, gets the audio layout
                 // with a holder that exposes only the root view.
                 audioBinding = AudioTypeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                AudioTypeViewHolder(audioBinding.root)
            }
        }
    }


    // 单图资讯的 ViewHolder
    // Holder for single-image items
    internal inner class TextTypeViewHolder(binding: CpuItemOnepicBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * The holders are inner classes, so each keeps a reference to this adapter. The binding is
         * kept for the bind branches to reach the row's views.
         */
        val binding:CpuItemOnepicBinding = binding
    }

    // 三图资讯的 ViewHolder
    // Holder for three-image items
    internal inner class ImageTypeViewHolder(binding: CpuItemThreepicsBinding)
        : RecyclerView.ViewHolder(binding.root) {

            val binding: CpuItemThreepicsBinding = binding
    }

    // 视频资讯的 ViewHolder
    // Holder for video items
    internal inner class VideoTypeViewHolder(binding: CpuItemVideo3Binding)
         : RecyclerView.ViewHolder(binding.root) {

        val binding: CpuItemVideo3Binding = binding
    }

    // 穿山甲模板广告的 ViewHolder
    // Holder for Pangolin express ads
    internal inner class CSJAdTypeViewHolder(binding: ListitemAdExpressBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val binding: ListitemAdExpressBinding = binding
    }

    // 百度模板广告的 ViewHolder
    // Holder for Baidu express ads
    internal inner class BDAdTypeViewHolder(binding: CpuItemBdAdBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val binding: CpuItemBdAdBinding = binding
    }

    /**
     * view!! throws NullPointerException when given null. onCreateViewHolder always passes the
     * inflated root.
     */
    internal inner class AudioTypeViewHolder(view: View?) :
        RecyclerView.ViewHolder(view!!)
}
