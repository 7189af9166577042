/*
 * Bundles a feed slot's content item with two kinds of Baidu ads SDK response, all optional, plus
 * a render flag.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeResponse

/**
 * Every field is a var defaulting to null or false, so a slot can be filled in place.
 */
@Keep
data class YilanNewsItemWrap(
    var yilanNewsItem: YilanNewsItem? = null,
    var ad: ExpressResponse? = null,
    var customAd: NativeResponse? = null,
    var isRender: Boolean = false,
)
