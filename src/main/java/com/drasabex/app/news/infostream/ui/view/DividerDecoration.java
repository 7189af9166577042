/*
 * getItemOffsets and onDraw both use dividerSize and the same orientation test, so the painted
 * band lands exactly in the gap reserved after each item.
 */
package com.drasabex.app.news.infostream.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets aside dividerSize below each item (vertical) or to its right (horizontal) and draws the
 * divider in that space. divider, paint and dividerSize are set by the constructors; if both
 * divider and paint are null, drawing throws.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Paint paint;
    private int orientation; //布局方式

    private int dividerSize; //分割线尺寸

    private int leftOffset = 0;
    private int rightOffset = 0;

    public DividerDecoration(Context context, int orientation, Drawable divider, int dividerSize, int leftOffset, int rightOffset) {
        this.orientation = orientation;
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    /**
     * Passes a null drawable, so drawing falls to drawRect with this solid paint.
     */
    public DividerDecoration(Context context, int orientation, int color, int dividerSize, int leftOffset, int rightOffset) {
        this(context, orientation, (Drawable) null, dividerSize, leftOffset, rightOffset);
        paint = new Paint();
        paint.setColor(color);
    }

    //这个函数就是在这里控制ItemView之间间隔的
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, and every item, the last
        // included, gets the gap.
        if (orientation == RecyclerView.VERTICAL)
            //如果是竖向的就在下方留出间隔 形成分割
            outRect.set(0, 0, 0, dividerSize);
        else
            //如果是横向的就在右侧留出间隔 形成分割
            outRect.set(0, 0, dividerSize, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //横竖分别调用各自的函数绘制
        if (orientation == RecyclerView.VERTICAL)
            drawVertical(c, parent);
        else
            drawHorizontal(c, parent);
    }

    //纵向
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the list width inside its padding, narrowed by leftOffset and
        // rightOffset. For example, width 1080, padding 0 and offsets 32 and 16 give left 32 and
        // right 1064.
        final int left = parent.getPaddingLeft() + leftOffset;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - rightOffset;
        final int childSize = parent.getChildCount();
        // Only attached children are visited, so dividers follow the items currently laid out.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            // Children of a RecyclerView carry RecyclerView.LayoutParams, so the cast holds and
            // the margin is available.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the child's bottom margin; for example, bottom 300, margin 8
            // and size 2 draw from 308 to 310.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    //横向
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Horizontal dividers ignore leftOffset and rightOffset and run the full height inside the
        // padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts past the child's right margin, mirroring the vertical case.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
