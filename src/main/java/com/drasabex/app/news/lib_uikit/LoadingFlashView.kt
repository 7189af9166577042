/*
 * Draws three grey bars and pulses the view's alpha while the view is attached to a window.
 */
package com.drasabex.app.news.lib_uikit

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Loading placeholder of the feed: grey text bars that flash while the view is shown.
 */
class LoadingFlashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.LTGRAY }
    /**
     * Fades alpha from 1 to 0.4 over 600 ms, then back, repeating until cancelled.
     */
    private val flash = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
        duration = 600
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        flash.start()
    }

    /**
     * Cancelled on detach so that the endless animator stops running and stops holding the view.
     */
    override fun onDetachedFromWindow() {
        flash.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Splits the height into seven equal bands, and the bars fill bands 1, 3 and 5. On a
        // 700-pixel view each bar is 100 pixels tall, starting at 100, 300 and 500.
        val bar = height / 7f
        for (i in 0 until 3) {
            val top = bar * (2 * i + 1)
            // Each bar is 20 percent of the width shorter than the one above it: full width, then
            // 80 percent, then 60 percent.
            canvas.drawRect(0f, top, width * (1f - 0.2f * i), top + bar, paint)
        }
    }
}
