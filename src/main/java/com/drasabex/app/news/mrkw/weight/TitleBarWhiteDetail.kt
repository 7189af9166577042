/*
 * Inflates a white detail-page title bar into itself and reads the title text and the
 * setting-button flag from the TitleBarWhiteDetail styleable. It then wires back and setting
 * clicks to nullable lambdas that the owner assigns later. Title size is fixed at construction
 * from FontSizeUtil.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil

class TitleBarWhiteDetail @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Starts as "", then is replaced in init by the styled attribute, which is null when the
     * attribute is not set in the layout.
     */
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
        // The attributes are read by their position in the styleable array, so reordering the
        // styleable changes which values are read. Recycle must come after both reads.
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarWhiteDetail).run {
            mTitleText = getString(4)
            mIsShowRightImg = getBoolean(3, false)
            recycle()
        }

        // These lookups happen after inflate has attached the layout's children, and every ID must
        // exist in titlebar_white_detail.
        backView = findViewById(R.id.titlebar_back)
        settingView = findViewById(R.id.titlebar_setting)
        fullScreenView = findViewById(R.id.titlebar_fullscreen)
        favoriteView = findViewById(R.id.titlebar_favorite)
        titleView = findViewById(R.id.titlebar_title)


        // When the title attribute is absent, the layout's own text is kept.
        mTitleText?.apply {
            titleView.text = this
        }
        if (mIsShowRightImg) {
            settingView.visibility = View.VISIBLE
        } else {
            // GONE also frees the button's space in the constraint layout, not just its pixels.
            settingView.visibility = View.GONE
        }


        // The lambda is read when the click happens, so it may be set after construction; while it
        // is null, clicks do nothing.
        backView.setOnClickListener {
            onBackInvoke?.invoke()
        }
        settingView.setOnClickListener {
            onSettingInvoke?.invoke()
        }


        // Size is read from FontSizeUtil once, at construction, in dp. Later changes to the
        // setting do not reach this view.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            FontSizeUtil.defaultSize.toFloat()
        )
    }

    /** Everything is set up at construction; WebActivity calls this after finding the bar. */
    fun init() {}

    /**
     * Replaces any title set from attributes at construction; the text size set in init is kept.
     */
    fun setTitle(title: String) {
        try {
            titleView.text = title
        } catch (e: Throwable) {
            // Any exception from setting the text is swallowed instead of reaching the caller.
            Result.failure<Unit>(e)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
