/*
 * Supplies the URL from the intent's "url" extra, an empty title, and false for isShowTitleRight.
 */
package com.drasabex.app.news.mrkw.util.webtype;

import android.app.Application;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public final class DetailStrategy implements IWebType {
    @NotNull
    @Override
    public String getTitle(@NotNull Intent intent) {
        // Ignores the intent, so callers always get an empty string and never null.
        return "";
    }

    @NotNull
    @Override
    public String getUrl( @NotNull Intent intent, @NotNull Application application) {
        String url = intent.getStringExtra("url");
        return url == null ? "" : url;
    }

    @Override
    public boolean isShowTitleRight() {
        return false;
    }
}
