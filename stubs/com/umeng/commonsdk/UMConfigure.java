// Stand-in for the Umeng common SDK (not served): records init arguments and the policy grant so tests can read them.
// No OAID provider exists here: getOaid answers the id the system property umeng.oaid names, else an empty id.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey, channel, pushSecret;
    public static int deviceType;
    public static boolean preInited, inited;
    public static Boolean policyGranted;

    public static void preInit(Context context, String key, String ch) { appKey = key; channel = ch; preInited = true; }
    public static void submitPolicyGrantResult(Context context, boolean granted) { policyGranted = granted; }
    public static void init(Context context, String key, String ch, int type, String secret) {
        appKey = key; channel = ch; deviceType = type; pushSecret = secret; inited = true;
    }
    public static void getOaid(Context context, OnGetOaidListener listener) { listener.onGetOaid(System.getProperty("umeng.oaid", "")); }
}
