/*
 * A RelativeLayout that holds one centred TipView and plays an enter animation on itself whenever
 * its visibility is set. setVisibility rebuilds the animator set, starts it, makes the inner
 * TipView visible (which starts that view's own animation), and then applies the requested
 * visibility. Exceptions from setup and animation are passed to d.k rather than thrown.
 */
package com.drasabex.app.news.mrkw.weight

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.bumptech.glide.d

/**
 * 动画提示父层
 */
class TipParentLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Created lazily, on first access in init.
     */
    private val mTipView by lazy { TipView(context) }
    var mAnimSet: AnimatorSet? = null

    init {
        try {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(CENTER_IN_PARENT)
            addView(mTipView, layoutParams)
        } catch (throwable: Throwable) {
            d.k(throwable)
        }
    }


    /**
     * Builds a 60 ms fade from 0 to 0.85 alpha. After it, for 250 ms, scaleX goes from 0.85 to 1
     * while alpha goes from 0.85 to 1, for 310 ms in all. The set is stored in mAnimSet but not
     * started here.
     */
    private fun playEnterAnimation() {
        try {
            // scaleX stays 0 during the first 60 ms, while only alpha runs. It then jumps to 0.85
            // when the scale animator starts.
            scaleX = 0f
            val scaleOutAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.85f, 1f)
            scaleOutAnim.duration = 250
            val scaleInAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f)
            scaleInAnim.duration = 60
            scaleInAnim.interpolator = AccelerateDecelerateInterpolator()
            val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1f)
            alphaAnim.duration = 250
            val comAnim1 = AnimatorSet()
            comAnim1.interpolator = AccelerateDecelerateInterpolator()
            comAnim1.playTogether(scaleOutAnim, alphaAnim)
            val comAnim2 = AnimatorSet()
            comAnim2.playSequentially(scaleInAnim, comAnim1)
            mAnimSet = comAnim2
        } catch (throwable: Throwable) {
            d.k(throwable)
        }
    }

    /**
     * Passes the text on to the inner TipView.
     */
    fun setText(text: String) = mTipView.setText(text)

    /**
     * The set is rebuilt and started for every value, including hide. Only VISIBLE cancels the
     * previous set first.
     */
    override fun setVisibility(visibility: Int) {
        try {
            //当前视图要显示出来的时候恢复初始画面
            if (visibility == View.VISIBLE) {
                mAnimSet?.cancel()
                mAnimSet = null
            }
            playEnterAnimation()
            mAnimSet?.start()
            // This call makes TipView rebuild and start its own pop-in animation as well.
            mTipView.visibility = View.VISIBLE
            super.setVisibility(visibility)
        } catch (throwable: Throwable) {
            d.k(throwable)
        }
    }


}
