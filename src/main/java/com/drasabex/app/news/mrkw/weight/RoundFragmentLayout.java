/*
 * FrameLayout that passes its background colour, per-corner radii and stroke colour to a delegate
 * f built from the view and its attributes. After each layout it calls h with half the height when
 * c() is true, otherwise g(). Measuring can square the view when d() is true, or force a width
 * given through setWidth.
 */
package com.drasabex.app.news.mrkw.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import l9.f;

public class RoundFragmentLayout extends FrameLayout {
    public final f delegate;
    public float fixedWidth;

    public RoundFragmentLayout(Context context) {
        this(context, null);
    }

    public RoundFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new f(this, context, attrs);
    }

    public f getDelegate() {
        return delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.c()) {
            // Half the height, so an 80px-tall view passes 40.
            int height = getHeight() / 2;
            delegate.h(height);
        } else {
            delegate.g();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Remeasures with both sides EXACTLY the larger current size, so 120x80 becomes 120x120.
        // getWidth and getHeight are zero before the first layout, so that pass keeps the normal
        // measurement.
        if (delegate.d() && getWidth() > 0 && getHeight() > 0) {
            int maxValue = Math.max(getWidth(), getHeight());
            int maxMeasureSpec = MeasureSpec.makeMeasureSpec(maxValue, MeasureSpec.EXACTLY);
            super.onMeasure(maxMeasureSpec, maxMeasureSpec);
        } else if (fixedWidth > 0) {
            setMeasuredDimension((int) fixedWidth, getMeasuredHeight());
        }
    }

    /**
     * Only stored here, and it takes effect the next time the view is measured.
     */
    public void setWidth(float width) {
        this.fixedWidth = width;
    }

    @Override
    public void setBackgroundColor(int color) {
        delegate.f(color);
    }

    public void setCornerRadius_TL(int radius) {
        delegate.k(radius);
    }

    public void setCornerRadius_TR(int radius) {
        delegate.l(radius);
    }

    public void setCornerRadius_BL(int radius) {
        delegate.i(radius);
    }

    public void setCornerRadius_BR(int radius) {
        delegate.j(radius);
    }

    public void setStrokeColor(int color) {
        delegate.n(color);
    }
}
