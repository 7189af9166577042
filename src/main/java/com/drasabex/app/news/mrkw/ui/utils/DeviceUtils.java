/*
 * Static helpers that read device identity, telephony, screen, power and process data, each method
 * standing alone with no call order required. Most lookups catch their own exceptions and return
 * "", null or -1 instead of throwing. The only shared state is a static wake lock, replaced or
 * released by keepScreenOn, and a static Vibrator, cached on first use by either vibrate method.
 * Screen helpers build on each other: the real-height method adds the navigation-bar height, which
 * needs a reflective navigation-bar check. The density helpers snap the raw dpi to the nearest of
 * four buckets.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.drasabex.app.news.mrkw.data.DataCache;
import com.drasabex.app.news.mrkw.ui.util.UserAgentCacheUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    private static final String SHA1_ALGORITHM = "SHA-1";
    /**
     * Charset used to turn text into bytes before hashing in SHA1.
     */
    private static final String CHAR_SET = "iso-8859-1";

    /**
     * The one wake lock held by keepScreenOn; null when none is held.
     */
    private static PowerManager.WakeLock sWakeLock;
    /**
     * Cached on the first vibrate call from whatever context is passed then, and reused
     * afterwards.
     */
    private static Vibrator mVibrator;
    private static final String LOG_TAG="DeviceUtils";

    /**
     * 获取移动国家码
     *
     * */
    public static String getMcc(Context context){
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm.getNetworkOperator();
        // The operator string starts with a three-digit country code, so shorter or null values
        // give "". For example, "31026" yields "310".
        if(simOperator!=null&&simOperator.length()>=3){
            return simOperator.substring(0,3);
        }
        return "";
    }


    /**
     * 获取移动网络码
     * */
    public static String getMnc(Context context){
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm.getNetworkOperator();
        if(simOperator!=null&&simOperator.length()>=3){
            // Everything after the first three characters is returned, so "31026" yields "26" and
            // a two- or three-digit network code both survive.
            return simOperator.substring(3);
        }
        return "";
    }

    /**
     * 获取SIM卡序列号
     */
    public static String getSimSerialNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getODIN1(Context context) {
        String return_value = null;

        // Try and grab Android ID first
        String android_id = "";
        try {
            // SHA1 catches its own exceptions and returns null, so the outer catch only runs when
            // this settings lookup itself throws.
            android_id = Settings.System.getString(context.getContentResolver(),
                    Settings.System.ANDROID_ID
            );
            // Generate the hash
            return_value = SHA1(android_id);
        } catch (Exception e) {
            // Fallback reads the Secure ANDROID_ID key through Settings.System; if this also
            // throws, the method returns null.
            try {
                return_value = SHA1(Settings.System.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID
                ));
            } catch (Exception err) {
                // I give up
                DebugLogUtil.i(LOG_TAG, "Error generating ODIN-1: ", err);
            }
        }
        return return_value;
    }

    /**
     * Returns the digest as 40 lowercase hex characters, or null if encoding or hashing throws,
     * including for null input.
     */
    private static String SHA1(String text) {
        try {
            MessageDigest messageDigest;
            byte[] buffer, digest;
            String hash = "";
            buffer = text.getBytes(CHAR_SET);
            messageDigest = MessageDigest.getInstance(SHA1_ALGORITHM);
            messageDigest.update(buffer, 0, text.length());
            digest = messageDigest.digest();
            hash = convertToHex(digest);
            return hash;
        } catch (Exception e) {
            DebugLogUtil.i(LOG_TAG, "Error generating generating SHA-1: ", e);
        }
        return null;
    }

    /**
     * Writes two hex digits per byte, high nibble first. For byte 0xA3 the first pass appends 'a'
     * (10) and the second appends '3', giving "a3".
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < data.length; i++) {
            // The shift runs on the sign-extended int, but masking with 0x0F keeps only the four
            // high bits of the byte, so negative bytes still give the right digit.
            int halfByte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;

            do {
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    buf.append((char) ('0' + halfByte));
                } else {
                    buf.append((char) ('a' + (halfByte - 10)));
                }
                halfByte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public static String getIMSI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            // Delegates to the same-named helper in the ui.util package; any exception from it
            // becomes "".
            return com.drasabex.app.news.mrkw.ui.util.DeviceUtils.getAndroidId(context);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取本机Wifi(物理)地址(Mac 地址)
     *
     * */
    public static String getMacAddress(Context context){
        String localMac = "";
        try{
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // A null WifiInfo or MAC throws here and is caught, leaving the result as "".
            localMac = info.getMacAddress().toUpperCase(Locale.getDefault());
        }catch(Exception e){
            e.printStackTrace();
        }
        return localMac;
    }



    /**
     * Get the mac address of device from wlan0.
     */
    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> nil = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nil) {
                // Only the interface named wlan0 is read; other interfaces are skipped.
                if (ni.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = ni.getHardwareAddress();
                    // The interface exists but has no hardware address, so "" is returned rather
                    // than the fallback below.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, and the
                        // trailing colon is removed next, giving the form "AA:BB:CC:DD:EE:FF".
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                        return res1.toString();
                    }
                    return res1.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no wlan0 interface is listed or the enumeration throws.
        return "02:00:00:00:00:00";
    }
    public static String getMacAddressFromDevNode() {
        String mac = "";
        try {
            // Reads the address from sysfs through a shell process; all output lines are trimmed
            // and joined, and any failure leaves "".
            Process pp = Runtime.getRuntime().exec
                    ("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line;
            while ((line = input.readLine()) != null) {
                mac =  mac + line.trim();
            }
            input.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mac.toUpperCase(Locale.getDefault());
    }
    /**
     * 获取本机手机电话号码
     *
     * */
    public static String getLine1Number(Context context){
        try{
            TelephonyManager telMag = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telMag.getLine1Number();
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 获取基站信息
     */
    public static String getBaseStationInfo(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = mTelephonyManager.getNetworkOperator();
        // Guards the substring calls below against empty, short, or literal "null" operator
        // strings.
        if (TextUtils.isEmpty(operator) || operator.length() < 3 || "null".equals(operator)) {
            return "";
        }
        int mcc = 0;
        int mnc = 0;
        try {
            // Parsing to int drops leading zeros. For example, operator "31005" gives mcc 310 and
            // mnc 5, so the prefix is "310_5"; non-numeric text returns "".
            mcc = Integer.parseInt(operator.substring(0, 3));
            mnc = Integer.parseInt(operator.substring(3));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        String baseStation = mcc + "_" + mnc;
        CellLocation mCellLocation = mTelephonyManager.getCellLocation();
        // Appends a cell suffix only for CDMA or GSM locations; any other or null location leaves
        // just "mcc_mnc".
        if (mCellLocation instanceof CdmaCellLocation) {
            //电信基站
            CdmaCellLocation mCdmaCellLocation = (CdmaCellLocation) mCellLocation;
            baseStation += getCdmaLocationInfo(mCdmaCellLocation);
        } else if (mCellLocation instanceof GsmCellLocation) {
            //移动联通基站
            GsmCellLocation mGsmCellLocation = (GsmCellLocation) mCellLocation;
            baseStation += getGsmLocationInfo(mGsmCellLocation);
        }
        return baseStation;
    }

    /**
     * 获得移动联通(GSM)基站信息
     */
    private static String getGsmLocationInfo(GsmCellLocation location) {
        if (null != location) {
            // Suffix form is "_gsm_" + lac + "_" + cid + "_" + psc.
            return "_gsm_" + location.getLac() + "_" + location.getCid() + "_" + location.getPsc()
                    ;
        }
        return "";

    }

    /**
     * 获得电信(CDMA)基站信息
     */
    private static String getCdmaLocationInfo(CdmaCellLocation location) {
        if (null != location) {
            // Suffix form is "_cdma_" + system id + "_" + network id + "_" + base station id.
            return "_cdma_" + location.getSystemId() + "_" + location.getNetworkId() + "_" + location.getBaseStationId()
                    ;

        }
        return "";

    }

    /**
     * 保持屏幕常亮
     *
     * @param on
     */
    public static void keepScreenOn(Context context, boolean on) {
        if (on) {
            // Releases any lock already held first, so calling with true twice does not leave an
            // earlier lock acquired with no reference to it.
            releaseWakeLock();

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
            sWakeLock.acquire();
        } else {
            releaseWakeLock();
        }
    }

    private static void releaseWakeLock() {
        if (sWakeLock != null) {
            sWakeLock.release();
            sWakeLock = null;
        }
    }

    /**
     * 获取设备型号
     *
     * @return String
     */
    public static String getDeviceName() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备展示像素的缩放因子
     */
    public static float getDensity(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        DebugLogUtil.d(LOG_TAG, "screen density : " + density);
        return density;
    }

    /**
     * 获取设备展示像素的密度（每英寸多少像素）
     */
    public static int getDensityDpi(Context ctx) {
        int densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
        DebugLogUtil.d(LOG_TAG, "screen densityDpi : " + densityDpi);
        return densityDpi;
    }

    /**
     * 获取屏幕像素区域DpiSize，只存在四种：
     * h     240
     * xh    320
     * xxh   480
     * xxxh  640
     */
    public static String getDensityDpiSize(Context ctx) {
        int densityDpi = getDensityDpi(ctx);
        // The raw dpi is snapped to a bucket before mapping, so the result is always one of "h",
        // "xh", "xxh" or "xxxh".
        String size = getDensityDpiSize(densityDpi);
        DebugLogUtil.d(LOG_TAG, "screen densityDpi size : " + size);
        return size;
    }

    public static String getDensityDpiSize(int densitydpi) {
        String str = "";
        int size = calculateDensityDpiSize(densitydpi);
        switch (size) {
            case 240:
                str = "h";
                break;
            case 320:
                str = "xh";
                break;
            case 480:
                str = "xxh";
                break;
            case 640:
                str = "xxxh";
                break;
        }
        return str;
    }

    /**
     * 计算设备屏幕像素密度所属区间，根据当前密度的差异找到对应的值。
     * 注：但当前密度大于640时，直接返回640
     */
    private static int calculateDensityDpiSize(int densitydpi) {
        // Picks the bucket with the smallest distance from the given dpi. The strict less-than
        // keeps the lower bucket on a tie: 400 has distances 160, 80, 80 and 240, so 320 wins.
        // Anything at or below 240 gives 240, and anything at or above 640 gives 640.
        final int mDensitys[] = {240, 320, 480, 640};
        int size = 240;
        int len = mDensitys.length;
        int[] ds = new int[mDensitys.length];
        int min = Integer.MAX_VALUE;
        int pos = 0;
        for (int i = 0; i < len; i++) {
            ds[i] = Math.abs(mDensitys[i] - densitydpi);
            if (ds[i] < min) {
                min = ds[i];
                pos = i;
            }
        }
        size = mDensitys[pos];
        return size;
    }


    /**
     * 获取屏幕宽度
     *
     * @return int
     */
    public static int getScreenWidth(Context ctx) {
        int widthPixels = ctx.getResources().getDisplayMetrics().widthPixels;
        DebugLogUtil.d(LOG_TAG, "screen width : " + widthPixels);
        return widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return int
     */
    public static int getScreenHeightExcludeVirtualKeyHeight(Context ctx) {
        int heightPixels = ctx.getResources().getDisplayMetrics().heightPixels;
        DebugLogUtil.d(LOG_TAG, "screen height : " + heightPixels);
        return heightPixels;
    }

    /**
     * 获取屏幕包含虚拟键高度
     */
    public static int getScreenHeightContainsVirtualKeyHeight(Context ctx) {
        // First estimate is the longer side plus the navigation bar height, so it holds in
        // portrait or landscape. It is kept only if the reflective call below throws.
        int screenHeight = Math.max(getScreenWidth(ctx), getScreenHeightExcludeVirtualKeyHeight(ctx));
        int navigationBarHeight = getNavigationBarHeight(ctx);
        screenHeight += navigationBarHeight;

        Point outSize = new Point();
        try {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            Display mDisplay = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            mDisplay.getMetrics(dm);
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealSize", Point.class);
            method.invoke(mDisplay, outSize);
            // getRealSize reports the full display including system bars, so its longer side
            // replaces the estimate and the navigation-bar height is not added again.
            screenHeight = Math.max(outSize.x, outSize.y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogUtil.d(LOG_TAG, "screen real height : " + screenHeight);
        return screenHeight;
    }

    /**
     * 获取屏幕顶部状态栏高度
     *
     * @return int
     */
    public static int getStatusBarHeight() {
        // Reads the framework's own dimension through system resources, so no Context is needed.
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        DebugLogUtil.d(LOG_TAG, "screen statusbar height : " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 是否设备具有虚拟键
     */
    @SuppressLint("PrivateApi")
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            // Queries the window manager service through hidden framework classes by reflection;
            // any failure leaves the answer false.
            Class<?> mWindowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method mGetWindowManagerMethod = mWindowManagerGlobalClass.getMethod("getWindowManagerService");
            Object mWindowManagerService = mGetWindowManagerMethod.invoke(null);
            Class<?> mWindowManagerServiceClass = mWindowManagerService.getClass();
            Method mHasNavigationMethod = mWindowManagerServiceClass.getMethod("hasNavigationBar");
            hasNavigationBar = (Boolean) mHasNavigationMethod.invoke(mWindowManagerService);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogUtil.d(LOG_TAG, "screen has navigation bar : " + hasNavigationBar);
        return hasNavigationBar;
    }

    /**
     * 获得虚拟功能键高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Height stays 0 unless the framework defines the dimension and the reflective check
        // reports a bar, so devices without one add nothing to the real-height sum.
        if (resourceId > 0 && hasNavigationBar()) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        DebugLogUtil.d(LOG_TAG, "screen navigation bar height : " + navigationBarHeight);
        return navigationBarHeight;
    }

    @SuppressLint({"NewApi", "ServiceCast"})
    public static void amigoVibrate(Context context, String vibatorName, long ms) {
        if (null == mVibrator) {
            mVibrator = (Vibrator) context.getSystemService(Context
                    .VIBRATOR_SERVICE);
        }

        try {
            // Looks up a vendor method of that name on the Vibrator at runtime; when it is missing
            // or throws, the plain duration vibrate below is used instead.
            Method method = mVibrator.getClass()
                    .getMethod("amigoVibrate", new Class[]{String.class, long.class});
            method.invoke(mVibrator, new Object[]{vibatorName, ms});
        } catch (Exception e) {
            //不支持amigoVibrate时回退到普通振动
            DebugLogUtil.e("feng", "failed caurse : " + e.toString());
            vibator(context, ms);
        }
    }

    @SuppressLint({"NewApi", "ServiceCast"})
    public static void vibator(Context context, long ms) {
        if (null == mVibrator) {
            mVibrator = (Vibrator) context.getSystemService(Context
                    .VIBRATOR_SERVICE);
        }
        mVibrator.vibrate(ms);
    }

    /** 是否在运行自动化工具
     * @return true:在运行自动化工具，false:非自动化工具. **/
    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * 判断当前手机是否连接有USB设备
     *
     * @return true 有USB设备 false 没有USB设备
     */
    public static boolean hasUsb(Context ctx) {
        UsbManager usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        return deviceList.size() > 0;
    }

    /**
     * 是否处于充电状态
     */
    public static boolean isChargeStatus(Context ctx){
        // Passing a null receiver only returns the last sticky battery broadcast without
        // registering anything. A missing status extra defaults to -1, which counts as not
        // charging.
        Intent batteryIntent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery while plugged in counts as charging too.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * 是否是开发者模式
     */
    public static boolean isDeveloper(Context context) {
        // Returns true if either log directory exists under the SD card path; the directory names
        // are appended with no separator added.
        String rootPath = DataCache.getSDCardPath();
        String mtkPath = rootPath + "mtklog";
        if (FileUtils.exists(mtkPath)) {
            return true;
        }
        String amigoPath = rootPath + "GNLogs";
        if (FileUtils.exists(amigoPath)) {
            return true;
        }
        return false;
    }

    /** 获取指定进程的OOM等级
     * @param processName 进程名.
     * @return OOM等级. **/
    public static long getOomLevel(String processName) {
        StringBuffer stringBuffer = new StringBuffer();
        java.lang.Process process = null;
        String result = "";
        BufferedReader bufferReader = null;
        try {
            // 转义单引号，避免进程名跳出shell引号
            String quotedName = String.valueOf(processName).replace("'", "'\\''");
            // grep keeps only lines where the name stands alone between whitespace, so a name that
            // is a prefix of a longer process name does not match.
            String command = "dumpsys activity o | grep -E '[[:space:]]" + quotedName + "[[:space:]]'";
            process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            InputStream inputStream = process.getInputStream();
            bufferReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufferReader.readLine()) != null) {
                stringBuffer.append(line);
            }

            bufferReader.close();
            //返回值为255时，结果视为空
            int backInPriorityAsyncRet = process.waitFor();
            // An exit code of 255 discards the output, and empty output then makes the method
            // return -1.
            if (255 != backInPriorityAsyncRet) {
                result = stringBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (process != null) {
                // Destroying the shell process in finally ensures it is not left running after an
                // exception or early return.
                process.destroy();
            }
        }
        DebugLogUtil.d(LOG_TAG, "get result = " + result);
        return !"".equals(result) ? parseOomStr(result) : -1;
    }

    private static long parseOomStr(String result) {
        long oom;

        // Captures the first parenthesised number with an optional unit. For example, "(12,345
        // kB)" gives 12345, which is then multiplied by 1024 to get 12641280.
        Pattern pattern = Pattern.compile("\\(\\s*([0-9,]+)\\s*(\\w*)\\)");
        Matcher matcher = pattern.matcher(result);
        if (matcher.find()) {
            try {
                DebugLogUtil.d(LOG_TAG, " get match count=" + matcher.groupCount() + " str=" + matcher.group(1));
                oom = Long.parseLong(matcher.group(1).replace(",", ""));

                // This pattern always has two groups, so the unit is group 2. When that group is
                // empty it falls to the default branch and the value is left unscaled.
                String unit = matcher.groupCount() > 1 ? matcher.group(2) : "b";
                switch (unit) {
                    case "G":
                    case "gB":
                        oom = oom * 1024 * 1024 * 1024;
                        break;
                    case "M":
                    case "mB":
                        oom = oom * 1024 * 1024;
                        break;
                    case "K":
                    case "kB":
                        oom = oom * 1024;
                        break;
                    case "b":
                    case "B":
                    default:
                        // nothing to do
                        break;
                }

                DebugLogUtil.d(LOG_TAG, "get oom = " + oom + " unit = " + unit);
                return oom;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /** 获取当前可用内存.
     * @return 以bytes为单位的可用内存. **/
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // -1 signals that the activity service is unavailable, as opposed to a real free-memory
        // figure.
        if (null == activityManager) {
            return -1;
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /** 获取安卓版本号.
     * @return 安卓系统当前版本号. **/
    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse. For example, 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取序列号
     */
    public static String getSerialNumber() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored; a
            // reflection failure leaves the result null.
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * 获取设备厂商
     */
    public static String getDeviceMaker() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        String model = "Phone";
        String extModel = "";

        String modelBuild = UserAgentCacheUtil.systemPropertiesGet("ro.product.model", "Phone");

        // Spaces become underscores. For example, "Foo X1" becomes "Foo_X1", and an empty value
        // keeps the default "Phone".
        if (TextUtils.isEmpty(modelBuild)) {
            model = "Phone";
        } else {
            extModel = modelBuild;
            model = extModel.replaceAll(" ", "_");
        }
        // The ext model property defaults to the base model. It overrides the result only when it
        // is non-empty and differs from the base model.
        extModel = UserAgentCacheUtil.systemPropertiesGet("ro.gn.extmodel", modelBuild);
        if(!TextUtils.isEmpty(extModel) && !extModel.equals(modelBuild)){
            model = extModel.replaceAll(" ", "_");
        }
        DebugLogUtil.d("getDeviceModel", " model = " + model);
        return model;
    }

}
