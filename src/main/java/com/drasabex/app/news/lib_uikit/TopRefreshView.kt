/*
 * Inflates a layout holding a refresh icon into this ConstraintLayout and offers three animations:
 * fading the whole view in or out over 120 ms, and spinning the icon once.
 */
package com.drasabex.app.news.lib_uikit

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class TopRefreshView : ConstraintLayout {

    private var ivTopRefresh: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }


    private fun initView(context: Context) {
        // With attachToRoot true, inflate returns this view, so the lookup below searches the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.top_refresh_layout, this, true)
        ivTopRefresh = view.findViewById(R.id.iv_top_refresh)
    }

    fun appearAnima() {
        animate().alpha(1F)
            .setInterpolator(DecelerateInterpolator()).setDuration(120L)
            .start()
        // Clickability switches at once, before the fade finishes.
        isClickable = true
    }


    fun disappearAnima() {
        animate().alpha(0f)
            .setInterpolator(DecelerateInterpolator()).setDuration(120L)
            .start()
        isClickable = false
    }

    fun doRefresh() {
        // Turns the icon from 0 to 360 degrees over 1000 ms; the property name resolves to
        // setRotation.
        val objectAnimator = ObjectAnimator.ofFloat(ivTopRefresh, "Rotation", 0f, 360f)
        objectAnimator.duration = 1000
        objectAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
