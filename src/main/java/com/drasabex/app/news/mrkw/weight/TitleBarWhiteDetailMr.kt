/*
 * Builds the same title bar as TitleBarWhiteDetail, with the same layout, styleable, child views
 * and click lambdas. It differs only in reading the text size through FontSizeUtil.getDefaultSize
 * and in passing any error from setTitle to d.k.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.d
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil

class TitleBarWhiteDetailMr @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    var mTitleText: String? = ""
    var mIsShowRightImg: Boolean = false

    private val backView: View
    private val settingView: View
    val fullScreenView: View
    val favoriteView: View
    private val titleView: TextView


    var onBackInvoke: (() -> Unit)? = null
    var onSettingInvoke: (() -> Unit)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.titlebar_white_detail, this, true)
        // The styleable index order is shared with TitleBarWhiteDetail: 4 holds the title text and
        // 3 holds the setting-button flag, which defaults to false.
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarWhiteDetail).run {
            mTitleText = getString(4)
            mIsShowRightImg = getBoolean(3, false)
            recycle()
        }

        backView = findViewById(R.id.titlebar_back)
        settingView = findViewById(R.id.titlebar_setting)
        fullScreenView = findViewById(R.id.titlebar_fullscreen)
        favoriteView = findViewById(R.id.titlebar_favorite)
        titleView = findViewById(R.id.titlebar_title)


        mTitleText?.apply {
            titleView.text = this
        }
        if (mIsShowRightImg) {
            settingView.visibility = View.VISIBLE
        } else {
            settingView.visibility = View.GONE
        }


        // The click lambdas are read at click time, so owners can assign them after the view is
        // built; while they are null, clicks do nothing.
        backView.setOnClickListener {
            onBackInvoke?.invoke()
        }
        settingView.setOnClickListener {
            onSettingInvoke?.invoke()
        }


        // The size is applied once, in dp, when the view is built.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            FontSizeUtil.getDefaultSize().toFloat()
        )
    }

    /**
     * Throwables from setting the text go to d.k instead of reaching the caller.
     */
    fun setTitle(title: String) {
        try {
            titleView.text = title
        } catch (e: Throwable) {
            d.k(e)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
