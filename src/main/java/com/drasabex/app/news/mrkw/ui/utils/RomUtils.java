/*
 * Decides whether the running device belongs to one of several vendor families by searching for
 * lowercase words in Build.MANUFACTURER, Build.BRAND and Build.MODEL. Each check runs its search
 * once and caches the answer in a boxed Boolean field, where null means not yet computed, so later
 * calls only unbox the stored value. The checks are independent of one another, so more than one
 * can return true on the same device if its strings contain several of the searched words. A word
 * found anywhere inside any of the three fields is enough for a match.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.os.Build;

public class RomUtils {
    /**
     * Each cache field starts null and, once its method has run, keeps that result for the rest of
     * the process.
     */
    private static Boolean isXiaoMi;
    private static Boolean isHuaWei;
    private static Boolean isOPPO;
    private static Boolean isVIVO;
    private static Boolean isOnePlus;
    private static Boolean isRealMe; // 真我手机

    public static boolean isXiaoMi() {
        if (isXiaoMi == null) {
            // Lowercasing all three fields makes the match case-insensitive, so a field reported
            // in capitals still matches the lowercase search word.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Two search words are accepted here, so a device whose model alone contains the
            // second word still counts as a match.
            isXiaoMi = (manufacturer.contains("xiaomi") || brand.contains("xiaomi")
                    || model.contains("xiaomi"))
                    || (manufacturer.contains("redmi") || brand.contains("redmi")
                    || model.contains("redmi"));
        }
        return isXiaoMi;
    }

    public static boolean isHuaWei() {
        if (isHuaWei == null) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Uses the same two-word rule as isXiaoMi, with a different pair of words.
            isHuaWei = (manufacturer.contains("huawei") || brand.contains("huawei")
                    || model.contains("huawei"))
                    || (manufacturer.contains("honor") || brand.contains("honor")
                    || model.contains("honor"));
        }
        return isHuaWei;
    }

    public static boolean isOPPO() {
        if (isOPPO == null) {
            String brand = Build.BRAND.toLowerCase();
            String deviceManufacturer = Build.MANUFACTURER.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Only one search word is used, matched in brand, manufacturer or model; isVIVO,
            // isOnePlus and isRealMe follow the same pattern.
            isOPPO = brand.contains("oppo") || deviceManufacturer.contains("oppo") || model.contains("oppo");
        }
        return isOPPO;
    }

    public static boolean isVIVO() {
        if (isVIVO == null) {
            String brand = Build.BRAND.toLowerCase();
            String deviceManufacturer = Build.MANUFACTURER.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            isVIVO = (brand.contains("vivo") || deviceManufacturer.contains("vivo") || model.contains("vivo"));
        }
        return isVIVO;
    }

    public static boolean isOnePlus() {
        if (isOnePlus == null) {
            String brand = Build.BRAND.toLowerCase();
            String deviceManufacturer = Build.MANUFACTURER.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            isOnePlus = (brand.contains("oneplus") || deviceManufacturer.contains("oneplus") || model.contains("oneplus"));
        }
        return isOnePlus;
    }

    public static boolean isRealMe() {
        if(isRealMe == null){
            String brand = Build.BRAND.toLowerCase();
            String deviceManufacturer = Build.MANUFACTURER.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            isRealMe = (brand.contains("realme") || deviceManufacturer.contains("realme") || model.contains("realme"));
        }
        return isRealMe;
    }
}
