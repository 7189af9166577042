/*
 * Draws a thin horizontal progress bar for page loading by painting, in dispatchDraw, a rectangle
 * whose width is the progress percent of the view width. Callers drive it through setWebProgress.
 * A value from 0 up to but not including 95 starts a slow linear climb toward 95 once per showing.
 * Any other value runs a finish sequence that fills to 100 while fading out and then hides the
 * view. Instance fields shared across calls hold the current animator, the animated progress,
 * whether a run is showing, and a state code: 0 idle, 1 animating, 2 finishing. Animation
 * durations scale with the measured width relative to the screen.
 */
package com.drasabex.app.news.infostream.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import logging.AppLogger;

/*没有ProgressBar*/
public class WebProgress extends FrameLayout {

    /**
     * These durations are static, so a size change in any instance rescales them for all
     * instances.
     */
    private static int incrementDuration = 8000;
    private static int finishDuration = 450;
    private Animator animator;
    private int width = 0;
    private int height;
    private Paint paint;
    private static final int PROGRESS_FULL = 100;
    /**
     * The start animation stops here, and the finish sequence fills from here to 100.
     */
    private static final int PROGRESS_FINISH = 95;
    private int state = 0;
    private int color;
    private boolean isShowing = false;
    private float progress = 0;

    /**
     * Shared by all value animators; each frame copies the animated value into progress and
     * redraws.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            progress = (float) animation.getAnimatedValue();
            invalidate();

        }
    };

    /**
     * Attached only to the finish set. Android also calls onAnimationEnd after cancel, so a
     * cancelled finish still reaches finishProgress.
     */
    private AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            finishProgress();
        }
    };

    public static String defaultColor = "#2483D9";

    /**
     * Read only in init, so changing it affects only views built afterward.
     */
    public static int barHeightDp = 3;

    public WebProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //进度条在dispatchDraw中绘制
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        color = Color.parseColor(defaultColor);
        paint.setAntiAlias(true);
        paint.setColor(color);

        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        // The screen width serves until onSizeChanged replaces it with the measured width.
        width = getResources().getDisplayMetrics().widthPixels;
        height = dpToPx(barHeightDp);

    }


    private void animateTo(boolean toFull) {
        int toProgress = toFull ? PROGRESS_FULL : PROGRESS_FINISH;
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        progress = progress == 0 ? 0.00000001f : progress;
        setAlpha(1);
        if (!toFull) {
            ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(progress, toProgress);
            // Example: from progress 0, the factor is 0.95, so a full-width bar takes 0.95 × 8000
            // = 7600 ms to reach 95.
            float ofTime = IM_DURATION(progress);
            valueAnimator1.setInterpolator(new LinearInterpolator());
            valueAnimator1.setDuration((long) (ofTime * incrementDuration));
            valueAnimator1.addUpdateListener(updateListener);
            valueAnimator1.start();
            animator = valueAnimator1;
        } else {
            ValueAnimator preAnimator = null;
            if (progress < PROGRESS_FINISH) {
                preAnimator = ValueAnimator.ofFloat(progress, PROGRESS_FINISH);
                float ofTime1 = IM_DURATION(progress);
                preAnimator.setInterpolator(new LinearInterpolator());
                preAnimator.setDuration((long) (ofTime1 * finishDuration));
                // This replaces the linear interpolator set two lines above, so the catch-up phase
                // decelerates.
                preAnimator.setInterpolator(new DecelerateInterpolator());
                preAnimator.addUpdateListener(updateListener);
            }
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            // The 630 ms fade outlasts the 500 ms fill from 95 to 100 that plays with it, so the
            // set ends when the fade ends.
            alphaAnimator.setDuration(630);

            ValueAnimator lastAnimator = ValueAnimator.ofFloat(PROGRESS_FINISH, PROGRESS_FULL);
            lastAnimator.setDuration(500);
            lastAnimator.addUpdateListener(updateListener);

            AnimatorSet lastSet = new AnimatorSet();
            lastSet.playTogether(alphaAnimator, lastAnimator);
            AnimatorSet duringSet;

            if (preAnimator != null) {
                duringSet = new AnimatorSet();
                // When progress was below 95, the bar first catches up to 95, then fills and
                // fades.
                duringSet.play(lastSet).after(preAnimator);
            } else {
                duringSet = lastSet;
            }
            duringSet.addListener(endListener);
            duringSet.start();
            animator = duringSet;
        }
        // The finish path also sets 1 here; setWebProgress then calls markFinishing, which sets 2.
        state = 1;
    }

    /**
     * Gives the share of the full duration still left. Example: progress 50 gives 1 − 0.5 − 0.05 =
     * 0.45.
     */
    private float IM_DURATION(float progress) {
        return (1 - progress / PROGRESS_FULL - 0.05f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Super is not called, so children are not drawn. Example: progress 50 on a 1080 px wide
        // view paints a rectangle 540 px wide.
        canvas.drawRect(0, 0, progress * 1f / PROGRESS_FULL * getWidth(), getHeight(), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        int widthPx = getResources().getDisplayMetrics().widthPixels;
        // Example: a 540 px view on a 1080 px screen gives a ratio of 0.5, so the durations become
        // 4000 ms and 225 ms.
        if (width >= widthPx) {
            incrementDuration = 8000;
            finishDuration = 450;
        } else {
            float ratio = width * 1f / widthPx;
            incrementDuration = (int) (8000 * ratio);
            finishDuration = (int) (450 * ratio);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a finish set here runs endListener, so state returns to 0.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setColor(String color) {
        setColor(Color.parseColor(color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int activityHeight = MeasureSpec.getSize(heightMeasureSpec);

        // With wrap_content (AT_MOST), the width is capped at the screen width and the height is
        // the bar height; other modes use the spec sizes.
        setMeasuredDimension(
                widthMode == MeasureSpec.AT_MOST ? Math.min(width, getResources().getDisplayMetrics().widthPixels) : (width),
                heightMode == MeasureSpec.AT_MOST ? height : activityHeight
        );

    }

    private int dpToPx(final float dp) {
        // Adding 0.5 rounds to the nearest pixel. Example: 3 dp at density 2.75 gives 8.25 + 0.5,
        // which truncates to 8.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setProgress(int newProgress){
        AppLogger.log("WebProgress newProgress == "+newProgress);
        setProgress(Float.valueOf(newProgress).floatValue());
    }
    public void setProgress(float newProgress) {
        // A value of 100 that arrives while idle only hides the bar and starts no animation.
        if (state == 0 && newProgress == PROGRESS_FULL) {
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        // A value below 95 only makes sure the bar is visible.
        if (newProgress < PROGRESS_FINISH) {
            return;
        }
        if (state == 2)//已进入结束状态则不再执行结束动画
        {
            return;
        }
        animateTo(true);
    }

    public void start() {
        isShowing = true;
        setVisibility(View.VISIBLE);
        progress = 0;
        animateTo(false);
    }

    /**
     * The view is hidden and reset for the next start only when a finish was marked and the fill
     * reached exactly 100. A cancel that stops short leaves the view as it is. State goes back to
     * 0 in every case.
     */
    private void finishProgress() {
        if (state == 2) {
            if (progress == PROGRESS_FULL) {
                setVisibility(GONE);
                progress = 0f;
                setAlpha(1);
            }
        }
        state = 0;

    }
    /**
     * Clearing isShowing lets the next value below 95 call start again.
     */
    private void markFinishing() {
        isShowing=false;
        state = 2;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void complete() {
        setWebProgress(100);
    }

    /**
     * The first value in [0, 95) after a finish starts a new run, and later values in that range
     * only keep the bar visible. Any value of 95 or more, or below 0, goes to setProgress and then
     * marks finishing, so the next call sees state 2 and does not repeat the finish sequence.
     */
    public void setWebProgress(int progress) {
        if (progress >= 0 && progress < 95) {
            if (!isShowing) {
                start();
            } else {
               setProgress(progress);
            }
        } else {
            setProgress(progress);
            markFinishing();
        }
    }



}
