/*
 * Makes a WebView that acts as an AndroidX nested-scrolling child, so a scrolling parent can take
 * part of each vertical drag. onTouchEvent first offers each move to the parent as a pre-scroll,
 * then works out how much the page itself can scroll. It reports the rest to the parent, and
 * shifts a copy of the event by however far this view moved in the window. nestedOffsetY,
 * lastMotionY and the two scratch arrays carry state across the events of one gesture. ACTION_DOWN
 * resets nestedOffsetY and sets lastMotionY.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

class EasyNestedWebView : WebView, NestedScrollingChild {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Filled by the dispatch calls with how far this view moved in its window while the parent
     * scrolled. Index 1 is the y movement.
     */
    private val scrollOffset = IntArray(2)
    /**
     * After a pre-scroll, index 1 holds how much of dy the parent took.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Window shift summed over the current gesture. It is added to every copied event so
     * coordinates stay in the frame where the gesture began.
     */
    private var nestedOffsetY = 0
    private lateinit var mChildHelper: NestedScrollingChildHelper
    private var lastMotionY = 0

    init {
        // The settings and the helper are only set up outside the layout editor. The
        // nested-scrolling overrides all depend on mChildHelper having been set here.
        if (!isInEditMode) {
            setupSettings()
            mChildHelper = NestedScrollingChildHelper(this)
            // This assignment goes through the overridden setter into mChildHelper, so the helper
            // must be created on the line before it.
            isNestedScrollingEnabled = true
            // No edge glow shows when the page hits an end; drag the page cannot use is passed to
            // the parent instead.
            overScrollMode = OVER_SCROLL_NEVER
        }
    }

    private fun setupSettings() {
        settings.apply {
            setUseWideViewPort(true) // 设置此属性，可任意比例缩放
            setSupportZoom(true) // 是否支持缩放
            setBuiltInZoomControls(true) // 是否使用内置缩放机制
            setDisplayZoomControls(false) // 是否显示内置缩放控制条
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            allowFileAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            mediaPlaybackRequiresUserGesture = false
            setPluginState(WebSettings.PluginState.ON)
            // Appends a suffix to the default user agent string of this view's own settings.
            userAgentString = "$userAgentString MyCustomUserAgent"
        }
    }


    // NestedScrollingChild interface implementation

    override fun setNestedScrollingEnabled(enabled: Boolean) = mChildHelper.setNestedScrollingEnabled(enabled)

    override fun isNestedScrollingEnabled(): Boolean = mChildHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = mChildHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = mChildHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = mChildHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean = mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean = mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean = mChildHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A copy is shifted so the caller's event is left unchanged. The copy is recycled once
        // super is done with it.
        val ev = MotionEvent.obtain(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        // y is read from the copy before any offset is applied.
        val y = ev.y.toInt()

        ev.offsetLocation(0f, nestedOffsetY.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, lastMotionY 500 and y 480 give
                // deltaY 20.
                var deltaY = lastMotionY - y
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    ev.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                // The view itself moved by scrollOffset[1], so that amount is taken out to keep
                // the next delta in the same frame.
                lastMotionY = y - scrollOffset[1]
                // The page scrolls what it can of the rest; the parent is told only what is left.
                val pageDy = (scrollY + deltaY).coerceIn(0, maxOf(0, computeVerticalScrollRange() - height)) - scrollY
                // If the parent moved this view while taking the leftover, lastMotionY, the copy
                // and nestedOffsetY are all adjusted by that shift.
                if (dispatchNestedScroll(0, pageDy, 0, deltaY - pageDy, scrollOffset)) {
                    lastMotionY -= scrollOffset[1]
                    ev.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
            }

            // Ends the nested scroll with the parent on both lift and cancel.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> stopNestedScroll()
        }
        val returnValue = super.onTouchEvent(ev)
        ev.recycle()
        return returnValue
    }


}
