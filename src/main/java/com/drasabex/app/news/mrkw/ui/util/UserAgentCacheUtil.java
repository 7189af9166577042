/*
 * Builds a browser-style User-Agent string from the Android version, locale, brand and model, then
 * appends an identifier and the ROM display string. getUserAgent is synchronized and caches the
 * result, so the first caller computes it through getUaStringBySplice and later callers get the
 * same string. Separate helpers read system properties by reflection, and init resolves the hidden
 * SystemProperties methods for them.
 */
package com.drasabex.app.news.mrkw.ui.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drasabex.app.news.mrkw.ui.utils.DebugLogUtil;
import com.drasabex.app.news.mrkw.ui.utils.DecodeUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class UserAgentCacheUtil
{
    private static final String TAG = "UserAgentCacheUtil";
    private static final String CLASS_NAME_PRODUCTCONFIGURATION = "com.amigo.utils.ProductConfiguration";
    private static final String METHOD_NAME_GETUASTRING = "getUAString";

    private static Class<?> mClassType = null;
    private static Method mGetMethod = null;
    private static Method mGetIntMethod = null;

    /**
     * Holds the first spliced UA, including its identifier, for the rest of the process.
     */
    private static String sUa;

    public static String getUA(Context paramContext)
    {
        return getUserAgent(paramContext);
    }

    public static synchronized String getUserAgent(Context paramContext)
    {
        if (sUa == null)
        	sUa = getUaStringBySplice(paramContext);
        return sUa;
    }
    /**
     * Calls a static no-argument method on a class looked up by name. Any failure is logged and
     * null is returned.
     */
    private static Object getUaStringByInvoke() {
		Object uaobject = null;
    	try {
			Method getUaStringMethod = Class.forName(CLASS_NAME_PRODUCTCONFIGURATION).getMethod(METHOD_NAME_GETUASTRING);
			uaobject = getUaStringMethod.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
			DebugLogUtil.e(TAG, String.format("getUaStringInvoke e:%s", e));
		}
    	DebugLogUtil.d(TAG, String.format("getUaStringInvoke uacontent:%s", uaobject));
		return uaobject;
	}
    public static String getUaStringBySplice(Context paramContext) {
    	// The four %s slots are filled in order with version, language, brand-model and model.
    	String format = "Mozilla/5.0 (Linux; U; Android %s; %s;%s/%s Build/IMM76D) AppleWebKit534.30(KHTML,like Gecko)Version/4.0 Mobile Safari/534.30";
    	String ua = format;
    	String sImei = null;
    	String manufacturer = null;
    	String Model = null;
		String language = null;
		String version = null;
		
	    sImei = DecodeUtils.get(GetIMEIHelper.getIMEI(paramContext));
	    manufacturer = Build.BRAND;
	    if (TextUtils.isEmpty(manufacturer)) {
	        manufacturer = "unknown";
	    }
	    Model = Build.MODEL;
	    if (TextUtils.isEmpty(Model) || "unknown".equals(Model)) {
	    	Model = "phone";
	    }
	    // Example: brand Foo with model Bar 2 gives Foo-Bar 2, which becomes Foo-Bar_2 once spaces
	    // are turned into underscores.
	    manufacturer = manufacturer + "-" + Model;
	    if (!TextUtils.isEmpty(manufacturer)) {
			manufacturer = manufacturer.replaceAll(" ","_");
		}
	    // Re-read from Build.MODEL, so the phone fallback above only applies to the brand-model
	    // part.
	    Model = Build.MODEL;
	    if (!TextUtils.isEmpty(Model) && !Model.equals(manufacturer)) {
	    	Model = Model.replaceAll (" ", "_");
	    }
	    Locale localLocale = Locale.getDefault();
	    // For a default locale of en_US this gives en-us.
	    language = localLocale.getLanguage() + "-" + localLocale.getCountry().toLowerCase(Locale.getDefault());
	    if (TextUtils.isEmpty(language)) {
	        language = "zh-cn";
	    }
	    version = Build.VERSION.RELEASE;
	    if (TextUtils.isEmpty(version)) {
	        version = "x.x";
	    }
	    ua = String.format(format, version, language, manufacturer, Model);
	    if (ua != null && !ua.isEmpty()) {
	        if (ua.endsWith(" ")) {
	            ua = ua + "Id/" + sImei;
	        } else {
	            // Appends Id/ plus the DecodeUtils result, putting in a space unless ua already
	            // ends with one.
	            ua = ua + " Id/" + sImei;
	        }
	    }
	    //将ROM版本号添加到UA后面
	    ua = ua + " RV/" + Build.DISPLAY;
	    DebugLogUtil.d(TAG, "getUaString uacontent:" + ua);
		return ua;
	}
    public static String systemPropertiesGet(String key, String defaultValue) {
        String value = defaultValue;
        init();
        try {
            // The receiver argument is ignored for a static method. If init failed, mGetMethod is
            // null, invoke throws, and defaultValue is returned.
            value = (String) mGetMethod.invoke(mClassType, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    public static int systemPropertiesGetInt(String key, int defaultValue) {
        int value = defaultValue;
        init();
        try {
            value = (Integer) mGetIntMethod.invoke(mClassType, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    private static void init() {
        try {
            // Lookups run only while mClassType is null. Once the class is found, the two Method
            // fields are not looked up again, even if one of those lookups failed.
            if (mClassType == null) {
                mClassType = Class.forName("android.os.SystemProperties");
                mGetMethod = mClassType.getDeclaredMethod("get", new Class[] { String.class, String.class });
                mGetIntMethod = mClassType.getDeclaredMethod("getInt", new Class[] { String.class, int.class });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
