/*
 * Strategy contract that turns an Intent, plus the Application for the URL, into a non-null title
 * and URL, with a boolean isShowTitleRight flag.
 */
package com.drasabex.app.news.mrkw.util.webtype;

import android.app.Application;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public interface IWebType extends Serializable {
    @NotNull
    String getTitle(@NotNull Intent intent);

    @NotNull
    String getUrl(@NotNull Intent intent, @NotNull Application application);

    boolean isShowTitleRight();
}
