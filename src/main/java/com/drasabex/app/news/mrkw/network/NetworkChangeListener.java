/*
 * Callback that NetworkChangeManager runs on its worker pool after a connectivity broadcast,
 * passing the freshly read availability.
 */
package com.drasabex.app.news.mrkw.network;

import android.content.Context;

public interface NetworkChangeListener {
    /**
     *  网络变化通知
     * @param isNetworkAvailable 当前网络是否可用
     */
    void onNetworkStateChange(Context context, boolean isNetworkAvailable);

}
