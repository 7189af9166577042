/*
 * Parses color strings through android.graphics.Color, returning a fallback value, 0 unless one is
 * given, instead of throwing on unparseable text.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.graphics.Color;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String color) {
        return parseColor(color, 0);
    }

    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultColor;
    }
}
