/*
 * Helpers for Android Bitmap work: checking sampled pixel alpha, encoding to PNG bytes and
 * decoding back, painting a background, cropping to an aspect ratio and scaling, density-scaled
 * decoding with a center crop, thumbnail and full-size decoding, rescaling an image file to JPEG,
 * and stacking bitmaps on one canvas. Most entry points first pass the input through
 * isEmptyOrRecycled and return null for a null, recycled or zero-sized bitmap, so callers must
 * handle null results. resizedBitmap and transImage recycle their intermediate or source bitmaps
 * through recycleBitmap, and the caller owns whatever bitmap is returned.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * Alpha bytes falling from 0xff to 0x00 as the suffix grows, all within the 0..0xff range that
     * blendAlpha takes as its alpha argument.
     */
    public static final int ALPHA_PER_00 = 0xff;
    public static final int ALPHA_PER_05 = 0xf2;
    public static final int ALPHA_PER_10 = 0xe5;
    public static final int ALPHA_PER_15 = 0xd8;
    public static final int ALPHA_PER_20 = 0xcc;
    public static final int ALPHA_PER_25 = 0xbf;
    public static final int ALPHA_PER_30 = 0xb2;
    public static final int ALPHA_PER_35 = 0xa5;
    public static final int ALPHA_PER_40 = 0x99;
    public static final int ALPHA_PER_45 = 0x8c;
    public static final int ALPHA_PER_50 = 0x7f;
    public static final int ALPHA_PER_55 = 0x72;
    public static final int ALPHA_PER_60 = 0x66;
    public static final int ALPHA_PER_65 = 0x59;
    public static final int ALPHA_PER_70 = 0x4c;
    public static final int ALPHA_PER_75 = 0x3f;
    public static final int ALPHA_PER_80 = 0x33;
    public static final int ALPHA_PER_85 = 0x21;
    public static final int ALPHA_PER_90 = 0x19;
    public static final int ALPHA_PER_95 = 0x0c;
    public static final int ALPHA_PER_99 = 0x00;

    /**
     * Keeps the RGB bits of color and replaces its top byte with alpha clamped to 0..255; for
     * example blendAlpha(0xFF123456, 0x80) gives 0x80123456, and an alpha of 300 is clamped to
     * 0xFF.
     */
    public static int blendAlpha(int color, int alpha) {
        int baseAlpha = Math.max(0, Math.min(0xFF, alpha));
        return baseAlpha << 24 | (color & 0x00FFFFFF);
    }

    /**
     * Samples the pixel at the center of each cell of a number-by-number grid and stores its alpha
     * as [column][row]. For a 300x300 bitmap and number 3 the cell size is 100, so x and y take
     * 50, 150 and 250. Integer division drops the remainder, so leftover pixels on the right and
     * bottom edges are never sampled.
     */
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, int number) {
        if (BitmapUtils.isEmptyOrRecycled(bitmap)) {
            return null;
        }

        int[][] pixArr = new int[number][number];
        int part = bitmap.getWidth() / number;
        int partHeight = bitmap.getHeight() / number;
        for (int i = 0; i < number; i++) {
            for (int j = 0; j < number; j++) {
                int pixel = bitmap.getPixel((part * i) + part / 2, (partHeight * j) + partHeight / 2);
                int alpha = Color.alpha(pixel);
                pixArr[i][j] = alpha;
            }
        }
        return pixArr;
    }

    /**
     * 返回图片是否为透明图
     * @param bmp 被判断图片
     * @param number 将图片平切割成 number * number 个部分
     * @return true图片透明
     */
    public static boolean bitmapIsTranslucent(Bitmap bmp, int number) {
        // A null grid, meaning a null, recycled or zero-sized bitmap, counts as translucent;
        // otherwise any sampled alpha below 255 makes the result true, so false needs every sample
        // fully opaque. A transparent spot lying between sample points is not detected.
        int[][] pixArr = getPixColorAlphaValue(bmp, number);
        if (pixArr == null) {
            return true;
        }

        for (int[] arr : pixArr) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared guard for most methods here: null, recycled, or a zero width or height all count as
     * unusable.
     */
    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        return (bitmap == null || bitmap.isRecycled()
                || bitmap.getWidth() == 0 ||
                bitmap.getHeight() == 0);
    }

    /**
     * The isRecycled check skips a second recycle; the bitmap must not be drawn after this call.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Encodes as PNG, a lossless format for which Android ignores the quality value. An unusable
     * bitmap gives null, while an exception during compression gives an empty array; the stream is
     * closed in finally either way.
     */
    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }

        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            CommonUtils.close(outputStream, TAG);
        }
    }

    /**
     * byte转换为bitmap.
     */
    public static Bitmap byteToBitmap(byte[] bytes) {
        // Null or empty input returns null before decoding; BitmapFactory itself returns null for
        // bytes it cannot decode.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap addBackground(Bitmap src, int color) {
        if (src == null) {
            return null;
        }
        // The result is ARGB_8888 at the source size; the color fills it first and the source is
        // then drawn stretched over the full rect, so transparent source pixels show the color.
        Paint paint = new Paint();
        int width = src.getWidth();
        int height = src.getHeight();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 绘制背景
        canvas.drawRect(0, 0, width, height, paint);
        canvas.drawBitmap(src, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        return bitmap;
    }

    /**
     * 从图片的中心位置裁剪成期望的矩形大小的图片
     */
    public static Bitmap cropBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight) {
        if (BitmapUtils.isEmptyOrRecycled(unscaledBitmap)) {
            return null;
        }

        Bitmap dstBitmap;
        int unscaledWidth = unscaledBitmap.getWidth();
        int unscaledHeight = unscaledBitmap.getHeight();

        // Both scales are height-over-width ratios. A source taller than the target ratio keeps
        // its full width and loses height; otherwise it keeps its full height and loses width.
        // Example: source 100x400 to 100x100 gives dstScale 1 and srcScale 4, so diffHeight = 100
        // and y = (400 - 100) / 2 = 150.
        float dstScale = (float) dstHeight / dstWidth;
        float srcScale = (float) unscaledHeight / unscaledWidth;
        if (srcScale > dstScale) { // 图片太高,裁剪高度
            int diffHeight = (int) (unscaledWidth * dstScale);
            if (unscaledWidth <= 0 || diffHeight <= 0) {
                return null;
            }

            int y = (unscaledHeight - diffHeight) / 2;
            if (y < 0) {
                return null;
            }

            // 从垂直中心裁剪下来与原图一样的宽度,指定高度的图片
            dstBitmap = Bitmap.createBitmap(unscaledBitmap, 0, y,
                    unscaledWidth, diffHeight);
        } else { // 图片太宽,裁剪宽度
            // Wider case example: source 400x100 to 200x100 gives dstScale 0.5, diffWidth = 100 /
            // 0.5 = 200 and x = (400 - 200) / 2 = 100, keeping the middle 200 columns.
            int diffWidth = (int) (unscaledHeight / dstScale);
            if (diffWidth <= 0 || unscaledHeight <= 0) {
                return null;
            }

            int x = (unscaledWidth - diffWidth) / 2;
            if (x < 0) {
                return null;
            }

            dstBitmap = Bitmap.createBitmap(unscaledBitmap, x, 0,
                    diffWidth, unscaledHeight);
        }

        // 拉伸成指定大小的图片
        int dstBitmapWidth = dstBitmap.getWidth();
        int dstBitmapHeight = dstBitmap.getHeight();
        // The crop already has the target aspect ratio, so separate width and height factors bring
        // it to exactly dstWidth by dstHeight with only the distortion left by the int truncation
        // above.
        Matrix matrix = new Matrix();
        float scaleWidth = (float) dstWidth / dstBitmapWidth;
        float scaleHeight = (float) dstHeight / dstBitmapHeight;
        matrix.postScale(scaleWidth, scaleHeight);

        if (dstBitmapWidth > 0 && dstBitmapHeight > 0) {
            return Bitmap.createBitmap(dstBitmap, 0, 0,
                    dstBitmapWidth, dstBitmapHeight, matrix, false);
        }

        return null;
    }

    public static Bitmap cropBitmapUpperLeft(Bitmap unscaledBitmap, int dstWidth, int dstHeight) {
        if (BitmapUtils.isEmptyOrRecycled(unscaledBitmap)) {
            return null;
        }

        Bitmap dstBitmap;
        int unscaledWidth = unscaledBitmap.getWidth();
        int unscaledHeight = unscaledBitmap.getHeight();

        // Same ratio choice as cropBitmap, but the kept region starts at the top-left corner (0,
        // 0) instead of the center.
        float dstScale = (float) dstHeight / dstWidth;
        float srcScale = (float) unscaledHeight / unscaledWidth;
        if (srcScale > dstScale) { // 图片太高,裁剪高度
            int diffHeight = (int) (unscaledWidth * dstScale);

            // 从顶部开始裁剪下来与原图一样的宽度,指定高度的图片
            dstBitmap = Bitmap.createBitmap(unscaledBitmap, 0, 0,
                    unscaledWidth, diffHeight);
        } else { // 图片太宽,裁剪宽度
            int diffWidth = (int) (unscaledHeight / dstScale);
            dstBitmap = Bitmap.createBitmap(unscaledBitmap, 0, 0,
                    diffWidth, unscaledHeight);
        }

        // 拉伸成指定大小
        int dstBitmapWidth = dstBitmap.getWidth();
        int dstBitmapHeight = dstBitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) dstWidth / dstBitmapWidth;
        float scaleHeight = (float) dstHeight / dstBitmapHeight;
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(dstBitmap, 0, 0,
                dstBitmapWidth, dstBitmapHeight, matrix, false);
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and
     * outHeight, and the second decodes scaled by inTargetDensity / inDensity. A target wider than
     * tall aims the width at twice dstWidth, otherwise the height is aimed at dstHeight. Example:
     * a 1000x500 image with target 300x200 uses densities 1000 and 600, decodes to about 600x300,
     * and is then center-cropped at (150, 50) to 300x200.
     */
    public static Bitmap resizedBitmap(byte[] bytes, int dstWidth, int dstHeight) {
        Bitmap resize = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 只读取图片尺寸
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (dstWidth > dstHeight) {
                options.inDensity = options.outWidth;
                options.inTargetDensity = dstWidth * 2;
            } else {
                options.inDensity = options.outHeight;
                options.inTargetDensity = dstHeight;
            }

            options.inJustDecodeBounds = false;
            Bitmap raw = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (raw == null) {
                return null;
            }

            int w = raw.getWidth();
            int h = raw.getHeight();
            // The crop happens only when both sizes exceed the target; otherwise the scaled decode
            // is returned as is, which may be smaller than or shaped differently from the target.
            if (w > dstWidth && h > dstHeight) {
                resize = Bitmap.createBitmap(raw, (w - dstWidth) / 2, (h - dstHeight) / 2, dstWidth, dstHeight);
                // The full decode is no longer needed once the smaller crop exists, so it is
                // recycled here.
                BitmapUtils.recycleBitmap(raw);
            } else {
                resize = raw;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resize;
    }

    /**
     * 从字节数据解码生成缩略图（采样率为 2）
     */
    public static Bitmap createThumbnail(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 keeps every second pixel in each direction, so an 800x600 image decodes
        // to 400x300, a quarter of the memory.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (null != bitmap) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    public static Bitmap decodeFileOriginal(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        // Decodes at full resolution in ARGB_8888 without sampling; an OutOfMemoryError is caught
        // and gives null, as do an empty path and a file BitmapFactory cannot decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap finalBitmap = null;
        try {
            finalBitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return finalBitmap;
    }

    /**
     * 图片转换 存储到指定地址
     *
     * @param srcPath 源文件路径
     * @param dstPath 处理后文件路径
     * @param maxSize 按比例压缩的上线
     * @return boolean
     */
    public static boolean transImage(String srcPath, String dstPath, int maxSize, int quality) {
        // Only the width is compared with maxSize; when larger, both axes are scaled by maxSize /
        // width, so a 2000x1500 image with maxSize 1000 becomes 1000x750 and is written as JPEG at
        // the given quality. A narrower image is copied byte for byte by FileUtils.copy. Any
        // exception, including one from a source that failed to decode, ends in false, and the
        // decoded source is recycled in finally.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        boolean result = false;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // 缩放图片的尺寸
            if (width > maxSize) {
                float scale = (float) maxSize / width;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                // 产生缩放后的Bitmap对象
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

                File myCaptureFile = new File(dstPath);
                // If the parent directory is missing and cannot be created, nothing is written and
                // the result stays false.
                if (checkParentExist(myCaptureFile)) {
                    FileOutputStream out = new FileOutputStream(myCaptureFile);
                    // 压缩格式
                    if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                        out.flush();
                        out.close();
                        result = true;
                    }

                    BitmapUtils.recycleBitmap(resizeBitmap);
                }
            } else {
                result = FileUtils.copy(srcPath, dstPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            BitmapUtils.recycleBitmap(bitmap);
        }

        return result;
    }

    /**
     * True when the parent directory exists or mkdirs creates it; a bare name such as "a.jpg" has
     * no parent and gives false.
     */
    private static boolean checkParentExist(File file) {
        if (file == null) {
            return false;
        }

        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return false;
        }

        if (parentFile.exists()) {
            return true;
        }

        if (!parentFile.mkdirs()) {
            return false;
        }

        return true;
    }

    /**
     * The first bitmap fixes the canvas size and config and must be usable or the result is null;
     * every usable bitmap, the first included, is then drawn in argument order, so later ones sit
     * on top. Bitmaps of the canvas size are drawn 1:1 with an identity matrix, others are
     * stretched to fill the canvas, and unusable ones are skipped.
     */
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }

        Bitmap bitmap = bitmaps[0];
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }

        // 注意这里的第一张归一化作为Canvas的尺寸进行叠加，可以考虑cropBitmapUpperLeft()
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建待绘制的画布
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(dstBitmap);
        Matrix matrix = new Matrix();
        for (Bitmap img : bitmaps) {
            if (isEmptyOrRecycled(img)) {
                continue;
            }

            if (width == img.getWidth() && height == img.getHeight()) {
                canvas.drawBitmap(img, matrix, null);
            } else {
                canvas.drawBitmap(img, null, new Rect(0, 0, width, height), null);
            }
        }

        return dstBitmap;
    }
}
