/*
 * A collection of independent static helpers: quiet closing of streams, manifest meta-data
 * lookups, lenient number, URL, JSON and Gson parsing, list and JSONArray conversion, view
 * clipping and detaching, intent extras, launching the package installer or an intent URI, and
 * small math routines. The overloads delegate to their fuller versions, and the Gson helpers share
 * the UploadActiveUtils.GSON instance. Many helpers turn failures into a default, null or false
 * instead of throwing, while fromJson and checkNull do throw.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.core.content.FileProvider;

import com.google.gson.JsonSyntaxException;
import com.drasabex.app.news.mrkw.analysis.UploadActiveUtils;

import java.io.Closeable;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * Closes and swallows failures: an Exception is logged under "CommonUtils_" plus the tag, and
     * an Error is dropped silently, so cleanup in finally blocks does not throw from here.
     */
    public static void close(Closeable closeable, String tag) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception e) {
            DebugLogUtil.e("CommonUtils_" + tag, "close error: " + e.getMessage());
        } catch (Error ignored) {
        }
    }

    /**
     * 读取 Application 的 ApplicationInfo metaData 中的渠道
     *
     * @return 渠道，读取失败时返回空字符串
     */
    @Deprecated
    public static String getChannelFromManifest(Context context) {
        // A missing metaData bundle throws a NullPointerException that the catch turns into ""; a
        // bundle without the key returns null instead.
        try {
            ApplicationInfo applicationInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("CHANNEL_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        return "";
    }

    @Deprecated
    public static String getAppIdFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Unlike the channel and domain readers, a failure falls back to the app's package
            // name rather than "".
            return applicationInfo.metaData.getString("APP_ID_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        return context.getPackageName();
    }

    @Deprecated
    public static String getDomainFromManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("DOMAIN_FOR_SMART_LIBS");
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "getApplicationMetadata failed.");
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将 num 按 10 的 exponent 次方取整
     */
    public static long format0(long num, int exponent) {
        // 该方法主要是将数值除去到 1 前的指数位 round 后再变回数值返回
        double k = Math.pow(10, exponent);
        // k is a double, so num / k is floating division rounded half up: num 1234 with exponent 2
        // gives 12.34, rounds to 12 and returns 1200, while 1250 gives 12.5, rounds to 13 and
        // returns 1300.
        double tmp = Math.round(num / k);
        return (long) (tmp * k);
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static int getListSize(List list) {
        return list != null ? list.size() : 0;
    }

    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view != null) {
            // The outline is recomputed from the view's current width and height whenever the
            // system asks, so the rounded clip follows later size changes; radius is in pixels,
            // and the clip applies only because setClipToOutline is turned on afterward.
            view.setOutlineProvider(new ViewOutlineProvider() {
                // 提供自定义的 ViewOutlineProvider 圆角生成机制
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }

    public static int parseInt(String value, int defVal) {
        int result = defVal;

        // A null value skips parsing and a non-numeric one is logged; both give defVal.
        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
            }
        }

        return result;
    }

    public static String decodeUrl(String value) {
        try {
            // Decodes as UTF-8 and turns "+" into a space; any failure, such as a null value or a
            // malformed "%" escape, returns null.
            return URLDecoder.decode(value, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for empty text, malformed JSON or an empty array. optInt with fallback -1 marks
     * elements that are not numbers, and these are dropped together with real -1 values, so
     * "[1,\"x\",-1,3]" gives [1, 3].
     */
    public static List<Integer> parseJSONArray(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        JSONArray array = null;
        try {
            array = new JSONArray(jsonStr);
        } catch (JSONException e) {
        }
        if (array == null) {
            return null;
        }
        int len = array.length();
        if (len <= 0) {
            return null;
        }

        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            int val = array.optInt(i, -1);
            if (val != -1) {
                result.add(val);
            }
        }
        return result;
    }

    public static List<String> stringToList(String stringList, String regular) {
        if (stringList != null) {
            // 含有效果 android 中特殊字符需要转义
            return Arrays.asList(stringList.split(regular));
        } else {
            return new ArrayList<>();
        }
    }

    public static long parseLong(String value, long def) {
        long result;
        try {
            // A null or non-numeric value makes Long.parseLong throw NumberFormatException, and
            // def is returned.
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            result = def;
            DebugLogUtil.d(TAG, "parseInt NumberFormatException value:" + value);
        }
        return result;
    }

    public static void addAll(List dstList, List srcList) {
        if (dstList != null && srcList != null) {
            dstList.addAll(srcList);
        }
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static JSONArray toJSONArray(List<String> stringList) {
        JSONArray array = new JSONArray();
        if (!isEmpty(stringList)) {
            for (int i = 0; i < stringList.size(); i++) {
                array.put(stringList.get(i));
            }
        }
        return array;
    }

    public static <T> T getListIndex(List<T> list, int index) {
        // A null list, a negative index or one past the end gives null instead of throwing; a
        // stored null element also comes back as null.
        if (list != null && list.size() > index && index >= 0) {
            return list.get(index);
        }
        return null;
    }

    public static void checkNull(Object object, String des) {
        if (object == null) {
            throw new IllegalArgumentException(des);
        }
    }

    public static String getExtraString(Intent intent, String key, String defaultVal) {
        // The default applies only when the intent itself is null; a missing key on a real intent
        // gives null from getStringExtra.
        if (intent != null) {
            return intent.getStringExtra(key);
        }
        return defaultVal;
    }

    public static String getQueryParameter(Intent intent, String key, String defaultVal) {
        // defaultVal applies only when the intent or its data Uri is null; an absent query key
        // gives null.
        if (intent != null && intent.getData() != null) {
            return intent.getData().getQueryParameter(key);
        }
        return defaultVal;
    }

    public static boolean findClass(String className) {
        Class<?> clazz = null;
        boolean findClazz = false;
        try {
            // Class.forName loads and initializes the class when it is found, which runs its
            // static initializers.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "findClass ClassNotFoundException className:" + className);
        }

        if (clazz != null) {
            findClazz = true;
        }

        return findClazz;
    }

    /**
     * Returns the Activity only when it is neither destroyed nor finishing; otherwise it returns null.
     */
    public static Activity transformActivityCtx(Context ctx) {
        // Only a direct Activity instance qualifies; a ContextWrapper around an Activity, or the
        // application context, gives null.
        if (ctx instanceof Activity) {
            Activity activity = ((Activity) ctx);

            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }

        return null;
    }

    /**
     * 唤起应用安装程序
     */
    public static void startPackageInstaller(Context context, String path) {
        File file = new File(path);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);

        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) { // android N 问题处理
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".smartinfo.fileprovider", file);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * 打印所有的子布局，用于debug
     */
    public static void printAllChildViews(String tag, View view, String parent) {
        // Walks the tree depth-first only when logcat output is on; each child's label extends its
        // parent's with "_" and its index, such as "root_0_2", and -100 stands for sizes when the
        // layout params are not MarginLayoutParams.
        if (DebugLogUtil.isLogcatEnable()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = -100;
            int height = -100;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) lp);
                width = mlp.width;
                height = mlp.height;
            }

            DebugLogUtil.d(TAG, tag + "--> " + parent + " :" + view + ", lp:" + lp + ", w:" + width + ", h:" + height);
            if (view instanceof ViewGroup) {
                ViewGroup parentV = (ViewGroup) view;

                for (int i = 0; i < parentV.getChildCount(); i++) {
                    printAllChildViews(tag, parentV.getChildAt(i), parent + "_" + i);
                }
            }
        }
    }

    /**
     * 有序性改进算法获取最大公约数
     */
    public static int gy(int p, int q) {
        // Euclid's algorithm with the larger value first: gy(12, 18) swaps to gy(18, 12), 18 % 12
        // = 6 leads to gy(12, 6), and 12 % 6 = 0 returns 6. q must be nonzero after the swap or
        // the modulo throws ArithmeticException.
        if (p < q) {
            return gy(q, p); // 较大者作为被除数
        }

        int remain = p % q;  // 求余后的余数为非零则递归求解，否则除数本身就是最大公约数
        return remain != 0 ? gy(q, remain) : q;
    }

    /**
     * min:随机数的下限（含）
     * bound:给定的范围上限（不含）
     * num:要生成的随机数的个数
     */
    public static Set<Integer> random(int min, int bound, int num) {
        // Draws from [0, bound), discards values below min and lets the set drop repeats, so the
        // loop ends only once num distinct values in [min, bound) are collected; num must
        // therefore not exceed bound - min.
        Random rand = new Random();
        //数值无序、不重复
        Set<Integer> set = new HashSet<>();

        while (set.size() < num) {
            int randNum = rand.nextInt(bound);
            if (randNum < min) {
                continue;
            }
            set.add(randNum);
        }

        return set;
    }

    public static boolean startApp(Context context, String intentData) {
        boolean isSuccess = false;
        if (intentData != null) {
            PackageManager manager = context.getPackageManager();
            try {
                // intentData is parsed as an intent URI string; the activity starts only when the
                // package manager resolves at least one activity for it, with NEW_TASK added for
                // non-Activity contexts. Parse and launch errors are logged and give false.
                Intent intent = Intent.parseUri(intentData, 0);
                List<ResolveInfo> list = manager.queryIntentActivities(intent, 32);
                if (!list.isEmpty()) {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    context.startActivity(intent);
                    isSuccess = true;
                }
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "startApp Exception e:" + e);
            }
        }

        return isSuccess;
    }

    public static int findMax(int[] A) {
        // A must hold at least one element, since A[0] seeds the maximum; a null or empty array
        // throws.
        int max = A[0];
        for (int value : A) {
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    /**
     * 反序列化过程
     *
     * @param json 待解析的 JSON（如果不能被正确解析，则返回 null）
     * @param cls  待解析对应的 class 类型
     * @param <T>  解析内容所在的类
     * @return 解析内容（当前容忍 json 字符串为 null/empty 的情况，不进行解析）
     * @throws JsonSyntaxException 反序列化异常
     */
    public static <T> T fromJson(String json, Class<T> cls) throws JsonSyntaxException {
        // A null or empty string returns null without parsing; malformed JSON throws
        // JsonSyntaxException to the caller.
        if (!TextUtils.isEmpty(json)) {
            return UploadActiveUtils.GSON.fromJson(json, cls);
        }
        return null;
    }

    /**
     * 反序列化过程
     *
     * @param json    待解析的 JSON（如果不能被正确解析，则返回 null）
     * @param typeOfT 待解析的类型
     * @param <T>     解析内容的类型
     * @return 解析内容（当前容忍 json 字符串为 null/empty 的情况，不进行解析）
     * @throws JsonSyntaxException 反序列化异常
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        if (!TextUtils.isEmpty(json)) {
            return UploadActiveUtils.GSON.fromJson(json, typeOfT);
        }
        return null;
    }

    public static boolean copyStr(Context mContext, String data) {
        try {
            // Copies as plain text under the label "Label"; any exception, such as a null
            // clipboard service, gives false.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", data);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            // do nothing
        }

        return false;
    }

    public static void removeFromParent(View view) {
        // A view can have only one parent, so it must be detached before it is added elsewhere; a
        // parent that is not a ViewGroup is left alone.
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public static String encodeUrl(String url) {
        try {
            // Encodes form-style in UTF-8, so a space becomes "+" and "&" becomes "%26": "a b&c"
            // gives "a+b%26c".
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return null;
    }

    public static <T> T fromJsonSafe(String json, Type typeOfT) {
        try {
            // Unlike fromJson, any exception from Gson becomes null, so a null result may mean bad
            // input or an explicit JSON null.
            return UploadActiveUtils.GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJsonSafe(String json, Class<T> cls) {
        try {
            return UploadActiveUtils.GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPowerOf2(int n) {
        // n & (n - 1) clears the lowest set bit, leaving 0 only when at most one bit is set: 8 & 7
        // = 0 gives true, 6 & 5 = 4 gives false, and n = 0 also gives true.
        return (n & (n -1)) == 0;
    }
}
