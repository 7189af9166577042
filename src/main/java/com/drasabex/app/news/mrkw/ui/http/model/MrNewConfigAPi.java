/*
 * A request description for the request library's IRequestApi. getApi gives the path, and each
 * setter stores one parameter and returns the same object, so a request is built in one chain.
 */
package com.drasabex.app.news.mrkw.ui.http.model;

import com.hjq.http.config.IRequestApi;

/** The daily config (channels, audit mode, ad settings) for this app's package, channel and version. */
public class MrNewConfigAPi implements IRequestApi {
    private String pkg;
    private String channel;
    private String version;
    /**
     * A field that is never set stays null.
     */
    private String oaid;

    @Override
    public String getApi() {
        return "api.uread.cn/router/content/getConfig";
    }

    public MrNewConfigAPi setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

    public MrNewConfigAPi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public MrNewConfigAPi setVersion(String version) {
        this.version = version;
        return this;
    }

    public MrNewConfigAPi setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }
}
