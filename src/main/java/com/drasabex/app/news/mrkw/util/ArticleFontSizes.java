/*
 * Holds four article font sizes, 18, 22, 25 and 28, in a static array. The other calls in the
 * static block keep no result.
 */
package com.drasabex.app.news.mrkw.util;

import com.baidu.mobads.sdk.api.CpuLpFontSize;

public abstract class ArticleFontSizes {

    public static final int[] fontSizes;

    static {
        Float.parseFloat("1.4");
        CpuLpFontSize.REGULAR.getValue();
        CpuLpFontSize.LARGE.getValue();
        CpuLpFontSize.EXTRA_LARGE.getValue();
        CpuLpFontSize.XX_LARGE.getValue();
        fontSizes = new int[]{18, 22, 25, 28};
    }

}
