/*
 * Draws a rounded button that shows app-download state for an ad item, taken either from a
 * NativeResponse or from an IBasicCPUData. The bind and update methods map the item's download
 * status to a progress value and a label, then request a redraw. onDraw shows a partly filled
 * track with two-tone text while progress is in [0, max), and a solid button with plain text
 * otherwise. On a finger lift, onTouchEvent either pauses an active download or performs a click
 * and refreshes from the same item. It prefers the NativeResponse when both items are set.
 */
package com.drasabex.app.news.infostream.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 用来显示APP下载进度信息的进度按钮
 */
public class CustomProgressButton extends View {

    private static final String TAG = CustomProgressButton.class.getSimpleName();

    private Paint backgroundPaint;
    private Paint strokePaint;
    private Typeface typeface;

    private IBasicCPUData cpuData;
    private NativeResponse nativeResponse;

    /**
     * The default -1 means no progress, which onDraw handles like a finished state by drawing the
     * solid button.
     */
    private int progress = -1; // 进度
    private String text; // 进度条文字
    private int backgroundColor; // 底色
    private int foregroundColor = Color.parseColor("#3388FF"); // 颜色
    private int strokeColor = Color.parseColor("#3388FF"); // 描边颜色
    private int textColor = Color.WHITE; // 文字颜色
    private float textSize = 10; // 文字大小

    private float cornerRadius = 12; // 圆角度数
    private int max = 100; // 进度条最大值
    private boolean stroke = false; // 是否画描边
    private int strokeWidth = 3; // 描边宽度
    private String packageName = "";

    /**
     * SRC_IN keeps only pixels where the target already has content, so fills are clipped to
     * whatever was drawn before them.
     */
    private  PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public CustomProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * 绘制进度条底部状态
     */
    private void drawProgressState(Canvas canvas) {
        // Drawn in an offscreen bitmap so the SRC_IN fill meets only the rounded track and not
        // what is already on the view's canvas; the bitmap is recycled once copied.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        { // 绘制底部进度条
            backgroundPaint.setColor(backgroundColor);
            drawRoundRect(canvas2, 0, 0, getWidth(), getHeight(), cornerRadius, backgroundPaint);
        }
        { // 绘制顶部已完成的进度
            drawProgressFill(canvas2, backgroundPaint, foregroundColor);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle(); // 回收图像
        }
    }

    /**
     * Fill width is getWidth() * progress / max in integer maths; for example, 200 px wide with
     * progress 30 and max 100 gives 60 px. The rectangle has square corners, but SRC_IN trims it
     * to the rounded shape below. The xfermode is cleared afterwards because the same paint is
     * reused for other drawing.
     */
    private void drawProgressFill(@NonNull Canvas canvas, @NonNull Paint paint, int forgroundColor) {
        paint.setXfermode(xfermode);
        paint.setColor(forgroundColor);
        drawRoundRect(canvas, 0, 0, getWidth() * progress / max, getHeight(), 0, paint);
        paint.setXfermode(null);
    }

    /**
     * Draws the label in the foreground colour, then the SRC_IN fill recolours only the glyph
     * pixels inside the filled width to textColor, so the text changes colour where the fill
     * passes under it.
     */
    private void drawTextOverlay(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        { // 以前景色绘制文字
            drawText(canvas2, text, backgroundPaint, foregroundColor, textSize, typeface);
        }
        { // 已完成进度范围内的文字改用文字颜色
            drawProgressFill(canvas2, backgroundPaint, textColor);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle(); // 回收图像
        }
    }

    /**
     * Returns without drawing for null or empty text, and leaves colour, size and typeface set on
     * the passed paint. The baseline puts the glyph box's centre at the view's centre: with ascent
     * -10 and descent 3 the box is 13 tall, so offY is height / 2 + 3.5.
     */
    private void drawText(Canvas canvas, String text, Paint backgroudPaint, int foregroundcolor, float textSize, Typeface typeface) {
        if (canvas == null || backgroudPaint == null || TextUtils.isEmpty(text)) {
            return;
        }
        backgroudPaint.setColor(foregroundcolor); // 文字颜色
        backgroudPaint.setTextSize(textSize); // 文字大小
        if (typeface != null) {
            backgroudPaint.setTypeface(typeface); // 文字字体
        }
        Paint.FontMetrics fontMetrics = backgroudPaint.getFontMetrics();// 获取字体高度信息
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;// 获取整个字体高度
        float offY = (fontTotalHeight / 2 - fontMetrics.descent) + (getHeight() / 2);// 获取字体baseline
        float offX = (getMeasuredWidth() - backgroudPaint.measureText(text)) / 2; // 文字居中
        canvas.drawText(text, offX, offY, backgroudPaint); // 绘制文字
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(3f);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private void drawRoundRect(Canvas canvas, int left, int top, int right, int bottom, float cornerRadius, Paint paint) {
        paint.setAntiAlias(true);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
    }

    /**
     * Same mapping as updateFromNativeResponse, except that negative and 101 statuses only set
     * progress to max and give no label. Status 102 changes just the text, and 103 and values
     * above 104 change nothing before the redraw.
     */
    private void updateFromCpuData(IBasicCPUData cpuData) {
        int status = cpuData.getDownloadStatus();
        if (status < 0) {
            this.progress = max;
        } else if (status < 101) {
            this.text = (status + "%");
            this.progress = status;
        } else if (status == 101) {
            this.progress = max;
        } else if(status == 102){
            this.text = "继续下载";
        }else if(status == 104){
            this.text = "重新下载";
            this.progress = max;
        }
        invalidate();
    }

    /**
     * 根据NativeResponse的下载状态更新进度和文字
     *
     * @param nativeResponse
     */
    public void updateFromNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
        // A negative status sets progress to max and picks the label from the action type: type 2
        // gets the download text, and a non-empty act button string overrides either. Statuses 0
        // to 100 set the percentage; for example, 45 shows "45%" with the track 45% filled when
        // max is 100.
        int status = nativeResponse.getDownloadStatus();
        if (status < 0) {
            this.progress = max;
            int actionType = nativeResponse.getAdActionType();
            if (actionType == 2) {
                this.text = "立即下载"; // 进度条恢复初态
            } else {
                this.text = "去看看";
            }
            String actButtonString = nativeResponse.getActButtonString();
            if (!TextUtils.isEmpty(actButtonString)) {
                this.text = actButtonString; // 进度条恢复初态
            }
        } else if (status < 101) {
            this.text = (status + "%");
            this.progress = status;
        } else if (status == 101) {
            this.progress = max;
            int actionType = nativeResponse.getAdActionType();
            if (actionType == 2) {
                this.text = "点击安装";
            } else {
                this.text = "去看看";
            }
        } else if (status == 102){
            this.text = "继续下载";
        }else if (status == 104){
            this.text = "重新下载";
            this.progress = max;
        }
        // postInvalidate posts the redraw through the view's handler, so this update also works
        // when called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Status -1 and 0 both show the download label and leave progress untouched. Statuses 1 to 100
     * set progress and the percentage, and 101 sets only the install text. Any other status leaves
     * the previous text and progress.
     */
    public void bindCpuData(IBasicCPUData cpuData) {
        this.cpuData = cpuData;
        int downloadStatus = cpuData.getDownloadStatus();
        if (downloadStatus != -1 && downloadStatus != 0) {
            if (downloadStatus > 0 && downloadStatus < 101) {
                this.progress = downloadStatus;
                this.text = downloadStatus + "%";
            } else if (downloadStatus == 101) {
                this.text = "点击安装";
            }
        } else {
            this.text = "立即下载";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A progress equal to max, or the initial -1, falls to the solid branch, so a finished or
        // not-started download draws as a plain button.
        if (progress >= 0 && progress < max) { // 有progress信息的场景下
            drawProgressState(canvas);
            if (!TextUtils.isEmpty(text)) {
                drawTextOverlay(canvas);
            }
        } else {
            { // 底色颜色
                backgroundPaint.setColor(foregroundColor);
                drawRoundRect(canvas, 0, 0, getWidth(), getHeight(), cornerRadius, backgroundPaint);
            }

            if (stroke) { // 描边
                drawRoundRect(canvas, 1, 1, getWidth() - 1, getHeight() - 1, cornerRadius, strokePaint);
            }
            { // 文字内容
                drawText(canvas, this.text, backgroundPaint, textColor, textSize, typeface);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (nativeResponse != null) {
            if (action == MotionEvent.ACTION_UP) { // 手指离开屏幕一刹那

                {
                    int status = nativeResponse.getDownloadStatus();
                    // Statuses 1 to 100 are treated as a running download: the lift pauses it,
                    // refreshes the button and consumes the event without a click.
                    if (status > 0 && status < 101) {
                        nativeResponse.pauseAppDownload();
                        updateFromNativeResponse(nativeResponse);
                        return true;
                    }
                }

                // Any other status, including 0 and negatives, performs a click before refreshing
                // the label from the current status.
                performClick(); // click 语义
                updateFromNativeResponse(nativeResponse);
                // 点击后不消耗事件
                return false;
            }
        } else if(cpuData != null){
            if (action == MotionEvent.ACTION_UP) { // 手指离开屏幕一刹那

                {
                    int status = cpuData.getDownloadStatus();
                    if (status > 0 && status < 101) {
                        cpuData.pauseAppDownload();
                        updateFromCpuData(cpuData);
                        return true;
                    }
                }

                performClick(); // click 语义
                // Only the CPU item also gets handleCreativeView with this button; the
                // NativeResponse path does not call it.
                cpuData.handleCreativeView(this);
                updateFromCpuData(cpuData);
                // 点击后不消耗事件
                return false;
            }
        }
        // Returning true for ACTION_DOWN and moves keeps this view receiving the gesture until
        // ACTION_UP. With no item bound, every event is swallowed.
        return true;
    }

    // 注意，progress为数值，text为文字

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides View.setBackgroundColor without calling super, so it only stores the track
        // colour and leaves the view's own background alone. Of the setters, only setProgress
        // invalidates; the others show their change at the next redraw.
        this.backgroundColor = backgroundColor;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    // 进度条最大值
    public void setMax(int max) {
        // Non-positive values are ignored, which keeps the divisor in drawProgressFill above zero.
        if (max > 0) {
            this.max = max;
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProgress(int progress) {
        // Values above max are dropped. Anything else, negatives included, becomes both the
        // progress and a percent label; for example, 40 gives "40%".
        if (progress > max) {
            return;
        }
        this.progress = progress;
        this.text = (progress + "%");
        invalidate();
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSpSize) {
        this.textSize = textSpSize;
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeface = typeFace;
    }
}
