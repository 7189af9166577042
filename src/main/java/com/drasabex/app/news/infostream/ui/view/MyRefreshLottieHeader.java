/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library that shows a Lottie
 * animation. The constructor inflates the loading layout into this LinearLayout and keeps its
 * animation view. The refresh layout then calls onStartAnimator to play the animation and onFinish
 * to cancel it, while the other callbacks do nothing. getView returns the header itself, so the
 * refresh layout places this view directly, and callers can swap the animation before it plays.
 */
package com.drasabex.app.news.infostream.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.drasabex.app.news.infostream.R;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {

    /**
     * Set once by initView during construction; onStartAnimator, onFinish and both setters use it,
     * so the inflated layout must contain R.id.animation_view.
     */
    LottieAnimationView animationView;
    public MyRefreshLottieHeader(Context context) {
        super(context);
        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Using this as the root attaches the inflated layout under the header, so the returned
        // view is the header and the lookup below searches its new children.
        View headerView= inflater.inflate(R.layout.loading_lottie, this);
        animationView=headerView.findViewById(R.id.animation_view);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean isSuccess) {
        animationView.cancelAnimation();
        // The refresh layout reads the return value as a delay in milliseconds before it closes
        // the header; 0 asks for none.
        return 0;
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int refreshingHeight, int extendHeight) {
        animationView.playAnimation();
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int loadingHeight, int extendHeight) {

    }

    public void onReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled.
        return SpinnerStyle.Translate;

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


    /**
     * The String overload of LottieAnimationView.setAnimation treats the argument as an asset file
     * name.
     */
    public void setAnimationViewJson(String json) {
        animationView.setAnimation(json);
    }
    /**
     * This overload resolves to View.setAnimation, which attaches a view tween animation to the
     * Lottie view instead of loading Lottie content.
     */
    public void setAnimationViewJson(Animation animation) {
        animationView.setAnimation(animation);
    }

}
