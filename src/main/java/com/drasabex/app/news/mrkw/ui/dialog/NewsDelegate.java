/*
 * Returns the default font size held by the FontSizeUtil singleton.
 */
package com.drasabex.app.news.mrkw.ui.dialog;

import com.drasabex.app.news.mrkw.ui.constant.FontSizeUtil;

public final class NewsDelegate {
    public final int getDefaultSize() {
        return FontSizeUtil.INSTANCE.getDefaultSize();
    }
}
