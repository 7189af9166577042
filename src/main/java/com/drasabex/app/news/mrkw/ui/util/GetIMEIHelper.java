/*
 * Produces an identifier string by trying sources in a fixed order: the IMEI from DeviceUtils,
 * then the first non-empty of several system properties, then the Android ID prefixed with "aid-",
 * then a random UUID prefixed with "uid-". DEFAULT_IMEI is used only if all of those come back
 * empty. getIMEI runs the whole chain under one lock, so concurrent callers are handled one at a
 * time.
 */
package com.drasabex.app.news.mrkw.ui.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GetIMEIHelper {

    public static final String DEFAULT_IMEI = "00000000000000";
    private static final String DEFAULT_VALUE = "";
    /**
     * Property keys are tried in list order, and the first non-empty value wins.
     */
    private static final List<String> sPropList;
    private static Object LOCK;

    static {
        sPropList = new ArrayList<String>();
        sPropList.add("persist.sys.imei_for_y3");
        sPropList.add("persist.sys.imei1_for_y3");
        sPropList.add("persist.sys.meid_for_y3");
        sPropList.add("persist.radio.imei");
        sPropList.add("persist.radio.imei1");
        sPropList.add("persist.radio.meid");
        LOCK = new Object();
    }

    //获取IMEI标识，取不到时使用替代ID
    public static String getIMEI(Context context) {
        synchronized (LOCK) {
            String imei = DeviceUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                return imei;

            } else {
                String proxyID = getOtherImei(context);
                if (!TextUtils.isEmpty(proxyID)) {
                    return proxyID;

                } else {
                    // Reached only when getUUID also returned empty, which happens only if
                    // generating the UUID threw.
                    return DEFAULT_IMEI;
                }
            }
        }
    }

    //获取替代ID
    private static String getOtherImei(Context context) {
        String rawID;

        //通过系统SystemProperty获取
        rawID = getIMEIFromSystemProperty();
        if (!TextUtils.isEmpty(rawID)) {
            return rawID;
        }
        //获取androidID
        rawID = getAndroidId(context);
        if (!TextUtils.isEmpty(rawID)) {
            return rawID;
        }

        //获取UUID
        rawID = getUUID();
        if (!TextUtils.isEmpty(rawID)) {
            return rawID;
        }

        return null;
    }

    //获取SystemProperty中的IMEI
    private static String getIMEIFromSystemProperty() {
        for (String prop : sPropList) {
            String foundId = getSystemProp(prop);
            if (!TextUtils.isEmpty(foundId)) {
                return foundId;
            }
        }

        return DEFAULT_VALUE;
    }

    //返回指定SystemProperty的值
    private static String getSystemProp(String prop) {
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            // The hidden SystemProperties.get(key, default) is reached by reflection. A missing
            // key yields DEFAULT_VALUE, and any reflection failure is mapped to it as well, so
            // callers only need to test for empty.
            String value = (String) getMethod.invoke(null, prop, DEFAULT_VALUE);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_VALUE;
        }
    }

    //获取androidID
    private static String getAndroidId(Context context) {
        String optIMEI = "";
        try {
            optIMEI = DeviceUtils.getAndroidId(context);
            if (TextUtils.isEmpty(optIMEI)) {
                optIMEI = "";
            } else {
                // The prefix marks the source. For example, an Android ID of abc123 becomes
                // aid-abc123.
                optIMEI = "aid-" + optIMEI;
            }
        } catch (Exception e) {
        }
        return optIMEI;
    }

    //获取UUID
    private static String getUUID() {
        String optIMEI = "";
        try {
            optIMEI = "uid-" + UUID.randomUUID().toString();
        } catch (Exception e) {
        }
        return optIMEI;
    }
}
