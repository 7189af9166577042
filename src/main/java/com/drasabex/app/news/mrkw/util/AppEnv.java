/*
 * One shared instance whose accessors return ContextHolder.INSTANCE's context on every call, with
 * nothing cached. get and getInstance give the same object, and getAppContext simply calls
 * getContext.
 */
package com.drasabex.app.news.mrkw.util;

import android.content.Context;
import com.drasabex.app.news.lib_base.utils.ContextHolder;

/** The application context, under the names the 3.0.8 screens use; it is ContextHolder's. */
public final class AppEnv {
    public static final AppEnv instance = new AppEnv();

    public static AppEnv getInstance() {
        return instance;
    }

    public static AppEnv get() {
        return instance;
    }

    public Context getContext() {
        return ContextHolder.INSTANCE.getContext();
    }

    public Context getAppContext() {
        return getContext();
    }
}
