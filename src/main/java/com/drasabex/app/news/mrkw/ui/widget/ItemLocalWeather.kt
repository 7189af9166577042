package com.drasabex.app.news.mrkw.ui.widget

import android.content.Context
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

// Placeholder item; holds no state and shows nothing yet
class ItemLocalWeather @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
