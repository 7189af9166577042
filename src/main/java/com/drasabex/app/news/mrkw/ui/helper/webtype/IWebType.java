/*
 * Defines how a web page type gets the URL to load and the page title from the launching Intent,
 * and whether the top-right title shows. It is Serializable, so an instance can be put into an
 * Intent as an extra.
 */
package com.drasabex.app.news.mrkw.ui.helper.webtype;

import android.content.Intent;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public interface IWebType extends Serializable {
    /**
     * 加载 的 url
     */
    @NotNull
    String getUrl(@NotNull Intent intent);

    /**
     * webView 页面标题
     */
    @NotNull
    String getTitle(@NotNull Intent intent);

    /**
     * 是否展示右上部分的标题
     */
    boolean isShowTitleRight();
}
