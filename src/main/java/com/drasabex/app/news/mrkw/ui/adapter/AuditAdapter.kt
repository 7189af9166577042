/*
 * Renders a RecyclerView list of AuditListBean.DataDTO entries as video, three-image or one-image
 * rows, with a plain placeholder row for anything else. getItemViewType picks a type from each
 * item's type field and image-list sizes. onCreateViewHolder inflates the matching binding into a
 * holder class. onBindViewHolder casts the holder back to that class, so all three methods must
 * keep the same type-to-holder pairing. Each bound row shows author, title and time, and gets a
 * click listener wrapping its item.
 */
package com.drasabex.app.news.mrkw.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.CpuItemBdAdBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemOnepicBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemThreepicsBinding
import com.drasabex.app.news.mrkw.databinding.CpuItemVideo3Binding
import com.drasabex.app.news.mrkw.databinding.ListitemAdExpressBinding
import app.news.listeners.AuditItemClickListener
import com.drasabex.app.news.mrkw.ui.bean.AuditListBean
import common.timeStampChangeTime
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class AuditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type ids returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder, so they only need to be distinct from each other.
     */
    private val VIEW_TYPE_ONE_IMG = 0 // 单图模式
    private val VIEW_TYPE_THREE_IMG = 1 // 三图模式
    private val VIEW_TYPE_VIDEO = 2 // 视频播放
    private val VIEW_TYPE_AD_VIDEO = 3 // 广告视频播放
    private val VIEW_TYPE_AD_TEXT = 4 // 广告文字链
    private val VIEW_TYPE_AUDIO = 5 //音频（暂无）

    /**
     * Every adapter callback reads this list. RecyclerView is not told when it changes, so code
     * that replaces or edits it must call a notify method afterwards.
     */
    var items = ArrayList<AuditListBean.DataDTO>()

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Rules are checked in order, so a video item becomes a video row even if it has three
        // images. Three images also win over one: smallImageUrls of size 1 with imageUrls of size
        // 3 gives VIEW_TYPE_THREE_IMG. Two images in both lists, or none at all, falls through to
        // VIEW_TYPE_AUDIO.
        return when {
            item.type == "video" -> {
                VIEW_TYPE_VIDEO
            }
            (item.smallImageUrls != null && item.smallImageUrls!!.size >= 3) || (item.imageUrls != null && item.imageUrls!!.size >= 3) -> {
                VIEW_TYPE_THREE_IMG
            }
            (item.smallImageUrls != null && item.smallImageUrls!!.size == 1) || (item.imageUrls != null && item.imageUrls!!.size == 1) -> {
                VIEW_TYPE_ONE_IMG
            }
            else -> {
                VIEW_TYPE_AUDIO
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Switching on holder.itemViewType instead of recomputing from the item keeps each cast
        // below in line with the holder built in onCreateViewHolder for that type.
        when (holder.itemViewType) {
            //单图模式
            VIEW_TYPE_ONE_IMG -> {
                val viewHolder = holder as TextTypeViewHolder
                val viewBinding = viewHolder.onePicBinding
                // The avatar is loaded only when iconUrl is present, and DiskCacheStrategy.ALL
                // keeps both the original and the transformed image in Glide's disk cache.
                if (item.iconUrl != null) {
                    Glide.with(viewBinding.ivTempPhoto.context)
                        .load(item.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewBinding.ivTempPhoto)
                }
                viewBinding.tvTempTitle.text = item.title
                // The font size is reread from FontSizeUtil on every bind, so a changed default
                // takes effect as rows are rebound.
                viewBinding.tvTempTitle.textSize = FontSizeUtil.defaultSize.toFloat()
                // Falls back to imageUrls when smallImageUrls has no entry, since either list may
                // have matched in getItemViewType.
                val urls = if (item.smallImageUrls.isNullOrEmpty()) item.imageUrls else item.smallImageUrls
                // Only the first URL is shown. For example, smallImageUrls with two entries plus
                // imageUrls with one makes a one-image row that shows smallImageUrls[0].
                Glide.with(holder.itemView.context).load(urls!![0])
                    .into(viewBinding.ivTempImg)
                viewBinding.ivTempPhoto.visibility = View.VISIBLE
                viewBinding.tvTempAuthor.text = item.author
                viewBinding.tvTempTime.text = timeStampChangeTime(item.updateTime)
                val array = ArrayList<View>()
                //创建填充View的集合
                val clickViews = ArrayList<Any?>()
                array.add(viewHolder.itemView)
                // The listener is replaced on each bind, so a recycled row refers to the item now
                // bound to it; the 0 is passed to AuditItemClickListener as is.
                viewHolder.itemView.setOnClickListener(AuditItemClickListener(item, 0))

            }
            //三图模式
            VIEW_TYPE_THREE_IMG -> {
                val viewHolder = holder as ImageTypeViewHolder
                // Failures in this bind are caught and logged, leaving the row partly bound with
                // its earlier content.
                try {

                    val viewBinding = viewHolder.threePicsBinding
                    if (item.iconUrl != null) {
                        Glide.with(viewBinding.ivTempPhoto.context)
                            .load(item.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewBinding.ivTempPhoto)
                    }
                    viewBinding.tvTempTitle.text = item.title
                    viewBinding.tvTempTitle.textSize = FontSizeUtil.defaultSize.toFloat()
                    // smallImageUrls is used only when it has three or more entries, otherwise
                    // imageUrls is used. getItemViewType guarantees imageUrls then has at least
                    // three, so indices 0 to 2 exist.
                    val urls = if ((item.smallImageUrls?.size ?: 0) >= 3) item.smallImageUrls else item.imageUrls
                    Glide.with(viewHolder.itemView.context).load(urls!![0])
                        .into(viewBinding.ivTempPhoto1)
                    Glide.with(viewHolder.itemView.context).load(urls[1])
                        .into(viewBinding.ivTempPhoto2)
                    Glide.with(viewHolder.itemView.context).load(urls[2])
                        .into(viewBinding.ivTempPhoto3)
                    viewBinding.ivTempPhoto.visibility = View.VISIBLE
                    viewBinding.tvTempAuthor.text = item.author
                    viewBinding.tvTempTime.text = timeStampChangeTime(item.updateTime)
                    val array = ArrayList<View>()
                    //创建填充View的集合
                    val clickViews = ArrayList<Any?>()
                    array.add(viewHolder.itemView)
                    viewHolder.itemView.setOnClickListener(AuditItemClickListener(item, 0))

                } catch (e: Throwable) {
                    Result.failure<Unit>(e)
                }

            }
            //播放视频模式
            VIEW_TYPE_VIDEO -> {

                val viewHolder = holder as VideoTypeViewHolder
                val viewBinding = viewHolder.videoBinding

                if (item.iconUrl != null) {
                    Glide.with(viewBinding.ivTempPhoto.context)
                        .load(item.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewBinding.ivTempPhoto)
                }

                viewBinding.tvTempTitle.text = item.title
                viewBinding.tvTempTitle.textSize = FontSizeUtil.defaultSize.toFloat()
                viewBinding.ivTempPhoto.visibility = View.VISIBLE
                viewBinding.tvTempAuthor.text = item.author
                viewBinding.tvTempTime.text = timeStampChangeTime(item.updateTime)

                // Formats duration seconds as minutes and seconds: 125 becomes 125000 ms and shows
                // as 02:05. The GMT zone keeps a local offset from shifting the epoch-based time.
                // Hours are not in the pattern, so 3725 also shows 02:05.
                val duration = SimpleDateFormat("mm:ss")
                duration.timeZone = TimeZone.getTimeZone("GMT")
                val timeStr = duration.format(Date(item.duration.toInt() * 1000L))

                viewBinding.tvTempDuration.text = timeStr

                // thumbUrl is loaded into ivTempPhoto1 only when it is non-null, using the same
                // full disk caching as the avatar.
                val url = item.thumbUrl
                if (url != null) {
                    Glide.with(holder.itemView.context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewBinding.ivTempPhoto1)
                }
                val array = ArrayList<View>()
                array.add(viewHolder.itemView)
                viewHolder.itemView.setOnClickListener(AuditItemClickListener(item, 0))

            }
            // Fallback rows bind nothing and keep the layout inflated from item_temp_type as it
            // is.
            VIEW_TYPE_AUDIO -> {

            }
        }
    }


    /**
     * Each known type inflates its binding without attaching it to parent, because RecyclerView
     * attaches rows itself. VIEW_TYPE_AUDIO and any unknown type fall through to item_temp_type
     * and AudioTypeViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_THREE_IMG -> {
                val viewBinding = CpuItemThreepicsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ImageTypeViewHolder(viewBinding)
            }
            VIEW_TYPE_ONE_IMG -> {
                val viewBinding =
                    CpuItemOnepicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TextTypeViewHolder(viewBinding)
            }
            VIEW_TYPE_VIDEO -> {
                val viewBinding = CpuItemVideo3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return VideoTypeViewHolder(viewBinding)
            }
            VIEW_TYPE_AD_VIDEO -> {
                val viewBinding = ListitemAdExpressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The two ad holders keep only the root view, not the binding, so their child
                // views would need findViewById to reach.
                return CSJAdTypeViewHolder(viewBinding.root)
            }
            VIEW_TYPE_AD_TEXT -> {
                val viewBinding = CpuItemBdAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BDAdTypeViewHolder(viewBinding.root)
            }
        }
        val viewBinding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_temp_type, parent, false)
        return AudioTypeViewHolder(viewBinding)
    }

    //文章模式
    inner class TextTypeViewHolder(val onePicBinding: CpuItemOnepicBinding) :
        RecyclerView.ViewHolder(onePicBinding.root)

    //图集模式
    inner class ImageTypeViewHolder(val threePicsBinding: CpuItemThreepicsBinding) :
        RecyclerView.ViewHolder(threePicsBinding.root)

    //视频模式
    inner class VideoTypeViewHolder(val videoBinding: CpuItemVideo3Binding) :
        RecyclerView.ViewHolder(videoBinding.root)

    //广告视频模式
    inner class VideoAdTypeViewHolder() :
        RecyclerView.ViewHolder(null!!)

    inner class BDAdTypeViewHolder(binding: View) :
        RecyclerView.ViewHolder(binding)

    inner class CSJAdTypeViewHolder(binding: View) :
        RecyclerView.ViewHolder(binding)

    // 音频模式标签
    inner class AudioTypeViewHolder(binding: View) :
        RecyclerView.ViewHolder(binding)


}
