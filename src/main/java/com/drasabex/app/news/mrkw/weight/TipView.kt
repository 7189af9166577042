/*
 * A text view that shows R.string.tip in translucent white and plays a pop-in animation each time
 * setVisibility is called. Opacity rises while the scale overshoots to 1.1 and settles back at 1.
 * TipParentLayout creates one and calls setVisibility(VISIBLE) on it from its own setVisibility,
 * so each showing of the parent replays both animations. Exceptions during setup and animation are
 * caught and wrapped with Result.failure, not rethrown.
 */
package com.drasabex.app.news.mrkw.weight

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drasabex.app.news.mrkw.R

class TipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {


    private var animSet: AnimatorSet? = null

    init {
        try {
            gravity = 4
            setTextColor(
                ContextCompat.getColor(
                    context, R.color.transparent_85_white
                )
            )
            // getDimensionPixelSize already converts to pixels, so COMPLEX_UNIT_PX keeps the size
            // from being scaled a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x34).toFloat()
            )
            val text = context.resources.getString(R.string.tip)
            setText(text)
        } catch (throwable: Throwable) {
            Result.failure<Unit>(throwable)
        }
    }

    private val mHandler = Handler()

    /**
     * Alpha runs 0 to 0.85 in 60 ms, then 0.85 to 1 in 250 ms, for 310 ms. At the same time the
     * scale runs 0.5 to 1.1 in 250 ms, then down to 1 in 200 ms, for 450 ms. The whole set
     * finishes after 450 ms.
     */
    private fun buildEnterAnimation() {
        try {
            val anim1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f)
            anim1.duration = 60
            val anim2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1f)
            anim2.duration = 250
            val animSet1 = AnimatorSet()
            animSet1.interpolator = AccelerateDecelerateInterpolator()
            animSet1.playSequentially(anim1, anim2)

            val animSet2 = AnimatorSet()
            animSet2.playSequentially(createScaleUpAnimator(), createScaleDownAnimator())

            val animSet = AnimatorSet()
            animSet.playTogether(animSet2, animSet1)
            this.animSet = animSet
        } catch (throwable: Throwable) {
            Result.failure<Unit>(throwable)
        }
    }

    /**
     * X and Y scale together so the text grows evenly. The 1.1 end value is where
     * createScaleDownAnimator starts.
     */
    private fun createScaleUpAnimator(): AnimatorSet {
        val scaleUpX = ObjectAnimator.ofFloat(this, "scaleX", 0.5f, 1.1f)
        val scaleUpY = ObjectAnimator.ofFloat(this, "scaleY", 0.5f, 1.1f)
        scaleUpX.duration = 250
        scaleUpY.duration = 250

        val scaleUp = AnimatorSet()
        scaleUp.interpolator = AccelerateDecelerateInterpolator()
        scaleUp.playTogether(scaleUpX, scaleUpY)

        return scaleUp
    }

    private fun createScaleDownAnimator(): AnimatorSet {
        val scaleDownX = ObjectAnimator.ofFloat(this, "scaleX", 1.1f, 1f)
        val scaleDownY = ObjectAnimator.ofFloat(this, "scaleY", 1.1f, 1f)
        scaleDownX.duration = 200
        scaleDownY.duration = 200

        val scaleDown = AnimatorSet()
        scaleDown.interpolator = AccelerateDecelerateInterpolator()
        scaleDown.playTogether(scaleDownX, scaleDownY)

        return scaleDown
    }

    /**
     * Each call rebuilds and starts the set. Only VISIBLE cancels the previous set first.
     */
    override fun setVisibility(visibility: Int) {
        try {
            //当前视图要显示出来的时候恢复初始画面
            if (visibility == View.VISIBLE) {
                animSet?.cancel()
                animSet = null
            }
            buildEnterAnimation()
            animSet?.start()
        } catch (throwable: Throwable) {
            Result.failure<Unit>(throwable)
        }
    }


}
