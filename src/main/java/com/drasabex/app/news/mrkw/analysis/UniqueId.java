/*
 * Holds two device identifier strings and reports whether either one is set.
 */
package com.drasabex.app.news.mrkw.analysis;

import android.text.TextUtils;

/**
 * 设备唯一标识
 */
public class UniqueId {
    public String imei;
    public String oaid;

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }


    /**
     * True only when both are null or empty, so one present value makes it non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }

}
