/*
 * Turns a saved font size code ("reg", "lrg", "xlg" or "xxl") into either a scale factor or an
 * entry of FontSettingUtil.FONT_SIZE_VALUES. The saved code is read from the shared preference key
 * "fontsize". Any other code falls back to the "xlg" result in both methods.
 */
package com.drasabex.app.news.mrkw.ui.constant;

import cn.vlion.ad.gromore.adapter.EnumEntries;
import cn.vlion.ad.gromore.adapter.Intrinsics;
import cn.vlion.ad.gromore.adapter.NotNull;

import com.drasabex.app.news.mrkw.util.FontSettingUtil;
import com.drasabex.app.news.mrkw.util.MrSharedPreferenceUtil;

import kotlin.enums.EnumEntriesUtil;

public final class FontSizeUtil {
    @NotNull
    public static final FontSizeUtil INSTANCE = new FontSizeUtil();

    private FontSizeUtil() {
    }

    /**
     * For example, "lrg" gives 1.2f, while an unknown code such as "abc" skips every match and
     * returns f, which is 1.4f.
     */
    public final float fontScale(@NotNull String fontsize) {
        Intrinsics.checkNotNullParameter(fontsize, "fontsize");
        if (Intrinsics.areEqual(fontsize, "reg")) {
            return 1.0f;
        }
        if (Intrinsics.areEqual(fontsize, "lrg")) {
            return 1.2f;
        }
        boolean areEqual = Intrinsics.areEqual(fontsize, "xlg");
        float f = 1.4f;
        if (areEqual) {
            return 1.4f;
        }
        return Intrinsics.areEqual(fontsize, "xxl") ? 1.6f : f;
    }

    public final int getDefaultSize() {
        FontSettingUtil util = FontSettingUtil.INSTANCE;
        // Starting at index 2 matches the "xlg" preference default, so a missing or unknown value
        // gives the same size. The array needs at least three entries, and four whenever "xxl" is
        // saved.
        int i = util.getFONT_SIZE_VALUES()[2];
        MrSharedPreferenceUtil instance = MrSharedPreferenceUtil.Companion.getInstance();
        // Throws if the preference helper has no instance yet.
        Intrinsics.checkNotNull(instance);
        String string = instance.getString("fontsize", "xlg");
        if (Intrinsics.areEqual(string, "reg")) {
            i = util.getFONT_SIZE_VALUES()[0];
        }
        if (Intrinsics.areEqual(string, "lrg")) {
            i = util.getFONT_SIZE_VALUES()[1];
        }
        if (Intrinsics.areEqual(string, "xlg")) {
            i = util.getFONT_SIZE_VALUES()[2];
        }
        return Intrinsics.areEqual(string, "xxl") ? util.getFONT_SIZE_VALUES()[3] : i;
    }

    /**
     * The constants follow the same order as the codes that getDefaultSize maps to indexes 0 to 3.
     */
    public enum FontSizeEnum {
        REG,
        LRG,
        XLG,
        XXL;

        private static final EnumEntries<FontSizeUtil.FontSizeEnum> entries = EnumEntriesUtil.enumEntries(values());

        @NotNull
        public static EnumEntries<FontSizeUtil.FontSizeEnum> getEntries() {
            return entries;
        }
    }
}
