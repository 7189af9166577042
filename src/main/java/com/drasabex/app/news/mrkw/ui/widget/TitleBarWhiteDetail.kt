/*
 * Builds a white detail title bar by inflating its layout into itself and reading the title text
 * and a show-right-image flag from the TitleBar styleable attributes. Taps on the back and setting
 * views call the optional lambdas, which are read at click time, so they can be assigned after
 * construction. The title's size starts from the app's default font size and can be changed later
 * through the ITitleBar methods.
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

class TitleBarWhiteDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var onBackInvoke: (() -> Unit)? = null,
    var onSettingInvoke: (() -> Unit)? = null,
) : ConstraintLayout(context, attrs), ITitleBar {

    private val tvTitle: TextView
    private val ivSetting: View
    var mTitleText: String? = ""
    var mIsShowRightImg: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar_white_detail_layout, this, true)
        // With null attrs the typed array yields only defaults, so mTitleText becomes null and the
        // flag becomes false.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        mTitleText = typedArray.getString(R.styleable.TitleBar_titleInTitleBar)
        mIsShowRightImg = typedArray.getBoolean(R.styleable.TitleBar_isShowRightImgInTitleBar, false)
        typedArray.recycle()

        val ivBack: View = findViewById(R.id.iv_back)
        ivSetting = findViewById(R.id.iv_title_setting)

        tvTitle = findViewById(R.id.tv_title)

        // A null title leaves whatever text the inflated layout already gives tv_title.
        mTitleText?.let {
            tvTitle.text = it
        }
        if (mIsShowRightImg) {
            ivSetting.visible()
        } else {
            ivSetting.gone()
        }

        // When a lambda is still null, the click does nothing.
        ivBack.setOnClickListener {
            onBackInvoke?.invoke()
        }

        ivSetting.setOnClickListener {
            onSettingInvoke?.invoke()
        }

        // This must run after tvTitle is assigned, because initFontSize sets the title's text
        // size.
        initFontSize()
    }

    override fun setTitle(title: String) {
        tvTitle.text = title
    }

    override fun hideRightImg() {
        ivSetting.gone()
    }

    override fun initFontSize() {
        // Both this method and resetFontSize use dip units, so a value passed to resetFontSize is
        // read on the same scale as the default.
        val size = FontSizeUtil.defaultSize.toFloat()
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    override fun resetFontSize(fontSize: Float) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
    }
}
