/*
 * Holds an author's avatar, id and name, and is Serializable so that serialized feed items can
 * contain it.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YlFeedAuthor(
    val avatar: String,
    val id: String,
    val name: String
) : Serializable
