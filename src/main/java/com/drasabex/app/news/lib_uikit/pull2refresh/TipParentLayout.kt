/*
 * Centres a TipView in a RelativeLayout and plays a fade-and-stretch entrance each time
 * setVisibility is called. The animator set is rebuilt on every such call and kept in mAnimSet.
 * setText passes text straight to the TipView.
 */
package com.drasabex.app.news.lib_uikit.pull2refresh

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.drasabex.app.news.lib_uikit.ext.visible
import com.drasabex.app.news.mrkw.weight.TipView

class TipParentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val mTipView by lazy {
        TipView(context)
    }

    var mAnimSet: AnimatorSet? = null

    init {

        runCatching {
            val layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(CENTER_IN_PARENT)
            addView(mTipView, layoutParams)
        }
    }

    /**
     * Zeroes scaleX, then chains a 60 ms alpha rise from 0 to 0.85 with a 250 ms phase in which
     * scaleX goes from 0.85 to 1 and alpha from 0.85 to 1, 310 ms in all.
     */
    private fun buildAnimatorSet() {
        runCatching {
            scaleX = 0.0f
            val inAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.85f, 1.0f).setDuration(250)
            val alphaInAnim = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.85f).apply {
                duration = 60
                interpolator = AccelerateDecelerateInterpolator()
            }

            val alphaOutAnim = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f).setDuration(250)

            val scaleAnimSet = AnimatorSet()
            scaleAnimSet.interpolator = AccelerateDecelerateInterpolator()
            scaleAnimSet.playTogether(inAnim, alphaOutAnim)

            mAnimSet = AnimatorSet().apply {
                playSequentially(alphaInAnim, scaleAnimSet)
            }
        }

    }

    /**
     * Whatever the value, a new set is built and started; only VISIBLE first cancels the running
     * one. Any exception skips the remaining steps, including super.setVisibility.
     */
    override fun setVisibility(visibility: Int) {
        runCatching {
            if (visibility == View.VISIBLE) {
                mAnimSet?.cancel()
                mAnimSet = null
            }
            buildAnimatorSet()
            mAnimSet?.start()
            mTipView.visible()
            super.setVisibility(visibility)

        }

    }

    fun setText(text: String) {
        mTipView.setText(text)
    }

}
