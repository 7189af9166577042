/*
 * Gives callers the default font size by reading it from the FontSizeUtil singleton on each call.
 */
package com.drasabex.app.news.mrkw.ui.helper;

import com.drasabex.app.news.mrkw.util.font.FontSizeUtil;

/**
 * 字体大小代理
 */
public final class NewsDelegate {

    public final int getDefaultSize() {
        return FontSizeUtil.INSTANCE.getDefaultSize();
    }

}
