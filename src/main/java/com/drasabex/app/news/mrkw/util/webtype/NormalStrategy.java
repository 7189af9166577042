/*
 * Reads the title and URL straight from the intent's "title" and "url" string extras, using an
 * empty string for a missing extra, and reports false for isShowTitleRight.
 */
package com.drasabex.app.news.mrkw.util.webtype;

import android.app.Application;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public final class NormalStrategy implements IWebType {
    @NotNull
    @Override
    public String getTitle(@NotNull Intent intent) {
        String title = intent.getStringExtra("title");
        return title == null ? "" : title;
    }

    @NotNull
    @Override
    public String getUrl( @NotNull Intent intent, @NotNull Application application) {
        // The Application argument is not used here.
        String url = intent.getStringExtra("url");
        return url == null ? "" : url;
    }

    @Override
    public boolean isShowTitleRight() {
        return false;
    }
}
