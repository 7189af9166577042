/*
 * Holds one video entry of a feed. Every field is optional and defaults to null, except type,
 * which defaults to an empty string, so a partly filled record still builds.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The author type is also Serializable, which Java serialization of this object relies on. Title,
 * video_id and type stay mutable after construction.
 */
@Keep
data class YilanNewsItem(
    val author: YlFeedAuthor? = null,
    val category: String? = null,
    val cover: String? = null,
    val duration: Int? = null,
    val file_size: Int? = null,
    val fimg: String? = null,
    val h5_url: String? = null,
    val like_num: Int? = null,
    val pc_url: String? = null,
    val play_num: Int? = null,
    val publish_time: String? = null,
    val share_url: String? = null,
    val tags: String? = null,
    var title: String? = null,
    val video_h: Int? = null,
    var video_id: String? = null,
    val video_w: Int? = null,
    var type: String = ""
) : Serializable //视频Bean
