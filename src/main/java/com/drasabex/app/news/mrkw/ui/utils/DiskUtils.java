/*
 * Picks storage directories and checks free space, preferring external storage when it is mounted
 * and falling back to app-internal directories. The free-space checks run StatFs on the external
 * storage root and compare against a fixed 50 MB margin; an unmounted card, a missing directory or
 * a StatFs failure counts as zero free bytes.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DiskUtils {

    private static final String TAG = "DiskUtils";
    // SD 50MB余量
    private static final long MIN_AVAILABLE_SPACE = 50 * 1024 * 1024;

    /**
     * 获得SD卡是否存在
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取cache缓存路径
     *
     * @param context 上下文
     * @return cache缓存路径
     */
    public static String getCachePath(Context context) {
        String cachePath;
        if (isSdCardExist()) {
            // Even when external storage is mounted, the app's external cache dir can be null, so
            // internal cache is the fallback.
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getAbsolutePath();
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * 获取 files目录 路径
     *
     * @param context 上下文
     * @return files目录 路径
     */
    public static String getFilesPath(Context context) {
        String filePath;
        if (isSdCardExist()) {
            // Same fallback as getCachePath, but for the files directory.
            File externalCacheDir = context.getExternalFilesDir(null);
            if (externalCacheDir != null) {
                filePath = externalCacheDir.getAbsolutePath();
            } else {
                filePath = context.getFilesDir().getAbsolutePath();
            }
        } else {
            filePath = context.getFilesDir().getAbsolutePath();
        }
        return filePath;
    }

    /**
     * [获取SDCard的目录路径功能]
     *
     * @return [sdCard路径]
     */
    public static String getSDCardPath() {
        String path = null;
        File sdCardFile;
        boolean sdCardExist = isSdCardExist();
        // Returns null when external storage is not mounted or its root directory does not exist,
        // so callers must handle null.
        if (!sdCardExist) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCard not MOUNTED");
            return null;
        } else {
            sdCardFile = new File(Environment.getExternalStorageDirectory().getPath());
        }
        boolean isExists = sdCardFile.exists();
        if (!isExists) {
            DebugLogUtil.d(TAG, "getSDCardPath。。。SDCardFile not exist");
            return null;
        }
        path = Environment.getExternalStorageDirectory().getPath();
        return path;
    }

    /**
     * 检测Sdcard上是否有空余的空间写入文件
     * @return true：足够，可以下载， false：不足，不可以下载
     */
    public static boolean SDfree(){
        long availableSpare = calculateAvailableSize();
        // Uses >= against the margin, so exactly 50 MB free passes.
        return availableSpare >= MIN_AVAILABLE_SPACE;
    }

    /**
     * 计算当前存储可用大小.
     * @return 当前可用存储大小.
     */
    private static long calculateAvailableSize() {
        long size = 0L;
        try {
            // A null path from getSDCardPath makes StatFs throw, which is caught and leaves size
            // at 0.
            StatFs statFs = new StatFs(getSDCardPath());
            // Free bytes = block size × available blocks, both as long so large volumes do not
            // overflow.
            size = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "calculate available size Exception "+e.getMessage());
            e.printStackTrace();

        }
        return size;
    }

    public static boolean isDiskSpaceEnough(long fileSize) {
        long availableSize = calculateAvailableSize();
        // The space left after the file must strictly exceed the margin. For example, 60 MB free
        // and a 10 MB file leaves exactly 50 MB, which returns false.
        return availableSize - fileSize > MIN_AVAILABLE_SPACE;
    }
}
