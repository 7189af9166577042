/*
 * An ImageView that fades between fully visible and invisible over 120 ms on a decelerating curve,
 * switching its clickability to match. release clears its background.
 */
package com.drasabex.app.news.mrkw.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.drasabex.app.news.mrkw.ui.utils.DebugLogUtil;

public class ReturnTopView extends ImageView {
    private final static String TAG = "InfoStream_ReturnTopView";

    public ReturnTopView(Context context) {
        super(context);
    }

    public ReturnTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReturnTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void appearAnima() {
        animate()
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();

        // Set as the animation starts rather than when it ends, so the view accepts taps as soon
        // as fading in begins.
        setClickable(true);
    }

    public void disappearAnima() {
        animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();

        // Disabled at once, so taps are ignored while the view is still fading out and after it is
        // invisible.
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Only the background is cleared; the ImageView's own image is left as it is.
        setBackground(null);
    }
}
