/*
 * Reads the device IMEI only when the phone-state permission chosen for the running API level has
 * been granted. It returns the value only if it has at least 15 characters. In every other case,
 * including any exception, it returns an empty string, so the method never returns null.
 */
package com.drasabex.app.news.mrkw.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ImeiUtils {
    @Nullable
    public static String getImei(Context context) {
        try {
            // From API 29 the privileged phone-state permission is checked; below that the regular
            // READ_PHONE_STATE is used.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.READ_PRIVILEGED_PHONE_STATE" : Manifest.permission.READ_PHONE_STATE;
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    String imei;
                    // From API 26 only slot 0 is read with getImei. Below that, slot 0 is read
                    // with getDeviceId, and slot 1 is tried if slot 0 fails the length check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = tm.getImei(0);
                    } else {
                        imei = tm.getDeviceId(0);
                        if (!matchImei(imei)) {
                            imei = tm.getDeviceId(1);
                        }
                    }
                    if (matchImei(imei)) {
                        return imei;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean matchImei(String imei) {
        // Checks only for a non-null value and its length; the characters are not validated.
        return null != imei && imei.length() >= 15;
    }
}
