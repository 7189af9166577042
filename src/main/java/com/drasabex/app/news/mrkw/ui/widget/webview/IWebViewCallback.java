/*
 * Callbacks that report whether a web page failed or succeeded to load.
 */
package com.drasabex.app.news.mrkw.ui.widget.webview;

public interface IWebViewCallback {

    /**
     * 抛给业务层的
     */
    void onPageError();

    /**
     * 页面加载成功回调
     */
    void onPageSuccess();

}
