/*
 * Draws a filled downward arrow that scales with the drawable's bounds, and keeps the path between
 * draws.
 */
package com.drasabex.app.news.mrkw.weight;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

/**
 * 箭头指示
 */
public class ArrowDrawable extends PaintDrawable {

    /**
     * Size the cached path was built for; zero forces a build on the first draw.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private final Path mPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (mWidth != width || mHeight != height) {
            // Shaft thickness is 30/225 of the width with integer division, so width 100 gives 13;
            // step and offset project it onto the 45-degree edges using cos 45°.
            int lineWidth = width * 30 / 225;
            float step = lineWidth * 0.70710677f;
            float offset = lineWidth / 0.70710677f;
            mPath.reset();
            // The outline goes from the bottom-centre tip to the left wing, back along the wing's
            // thickness, up the shaft, across the top, and then mirrors down the right side.
            mPath.moveTo(width / 2f, height);
            mPath.lineTo(0, height / 2f);
            mPath.lineTo(step, height / 2f - step);
            mPath.lineTo(width / 2f - lineWidth / 2f, height - offset - lineWidth / 2f);
            mPath.lineTo(width / 2f - lineWidth / 2f, 0);
            mPath.lineTo(width / 2f + lineWidth / 2f, 0);
            mPath.lineTo(width / 2f + lineWidth / 2f, height - offset - lineWidth / 2f);
            mPath.lineTo(width - step, height / 2f - step);
            mPath.lineTo(width, height / 2f);
            mPath.close();
            mWidth = width;
            mHeight = height;
        }
        canvas.drawPath(mPath, mPaint);
    }
}
