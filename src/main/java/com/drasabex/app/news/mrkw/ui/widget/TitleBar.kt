/*
 * Inflates a title bar layout into itself, then reads the titleText and showRightIcon attributes
 * to set the title text and to show or hide the settings icon. Taps on the back and settings icons
 * go to the optional onBackInvoke and onSettingInvoke callbacks. These are read at tap time, so
 * they can be assigned after construction. The title size starts from FontSizeUtil's default and
 * is set in scaled pixels, so it follows the user's system font scale.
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

class TitleBar @JvmOverloads constructor(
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

    /**
     * Returns the text currently shown, so it reflects later setTitle calls rather than
     * mTitleText.
     */
    val title: String
        get() = tvTitle.text.toString()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_title_bar, this, true)
        val typedArray = context.obtainStyledAttributes(set, R.styleable.TitleBar)
        // getString returns null when titleText is not set in XML, which overwrites the "" initial
        // value; the null check below then keeps the layout's own text.
        mTitleText = typedArray.getString(R.styleable.TitleBar_titleText)
        mIsShowRightImg = typedArray.getBoolean(R.styleable.TitleBar_showRightIcon, false)
        typedArray.recycle()
        val ivBack = findViewById<View>(R.id.ivBack)
        tvTitle = findViewById(R.id.tv_title)
        if (mTitleText != null) {
            tvTitle.text = mTitleText
        }
        ivSetting = findViewById(R.id.iv_title_setting)
        if (mIsShowRightImg) {
            ivSetting.visible()
        } else {
            ivSetting.gone()
        }
        ivSetting.setOnClickListener {
            onSettingInvoke?.invoke()
        }
        ivBack.setOnClickListener {
            onBackInvoke?.invoke()
        }
        initFontSize()
    }

    override fun initFontSize() {
        val size = FontSizeUtil.defaultSize
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    override fun hideRightImg() {
        ivSetting.gone()
    }

    override fun resetFontSize(size: Float) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setTitle(title: String) {
        tvTitle.text = title
    }


}
