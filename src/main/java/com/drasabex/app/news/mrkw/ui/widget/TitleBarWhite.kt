/*
 * Inflates a white title bar layout into itself and sets the title and the settings icon's
 * visibility from the titleText and showRightIcon attributes. Back and settings taps go to the
 * optional callbacks, which are looked up at tap time. The title size comes from FontSizeUtil's
 * default and is set in density-independent pixels, which ignore the system font scale.
 */
package com.drasabex.app.news.mrkw.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drasabex.app.news.lib_uikit.ext.gone
import com.drasabex.app.news.lib_uikit.ext.visible
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.widget.interf.ITitleBar
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil

import kotlin.jvm.JvmOverloads

class TitleBarWhite @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    var onBackInvoke: (() -> Unit)? = null,
    var onSettingInvoke: (() -> Unit)? = null
) : ConstraintLayout(context, set),
    ITitleBar {

    var mTitleText: String? = ""
    var mIsShowRightImg = false
    private val tvTitle: TextView
    private val ivSetting: View
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_title_bar_white, this, true)
        // Reuses the TitleBar styleable, so XML for this view takes the same attribute names as
        // TitleBar.
        val typedArray = context.obtainStyledAttributes(set, R.styleable.TitleBar)
        mTitleText = typedArray.getString(R.styleable.TitleBar_titleText)
        mIsShowRightImg = typedArray.getBoolean(R.styleable.TitleBar_showRightIcon, false)
        typedArray.recycle()
        val ivBack = findViewById<View>(R.id.ivBack)
        ivSetting = findViewById<View>(R.id.iv_title_setting)
        tvTitle = findViewById(R.id.tv_title)
        // titleText is null when the attribute is omitted, and the layout's own text is then kept.
        if (mTitleText != null) {
            tvTitle.text = mTitleText
        }

        if (mIsShowRightImg) {
            ivSetting.visible()
        } else {
            ivSetting.gone()
        }
        ivBack.setOnClickListener {
            onBackInvoke?.invoke()
        }
        ivSetting.setOnClickListener {
            onSettingInvoke?.invoke()
        }
        initFontSize()
    }

    override fun initFontSize() {
        val size = FontSizeUtil.defaultSize
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
    }

    override fun hideRightImg() {
        ivSetting.gone()
    }

    /**
     * The size is taken as dip here, so the same number gives the same rendered size as TitleBar's
     * sp-based title only when the font scale is 1.
     */
    override fun resetFontSize(size: Float) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    override fun setTitle(title: String) {
        tvTitle.text = title
    }


}
