/*
 * Retention-report request for the same request library. getApi names the endpoint, and the
 * chained setters fill the fields, each returning the object itself.
 */
package com.drasabex.app.news.mrkw.ui.http.model;

import com.hjq.http.config.IRequestApi;

/** A retention report (data type by day) to the activation callback, with the device ids. */
public class MrNewRetrievalAPi implements IRequestApi {
    private String pkg;
    private String channel;
    /**
     * Numbers left unset stay 0: timestamp, appType and dataType.
     */
    private long timestamp;
    /**
     * ouId and _ouId_ are separate fields with separate setters, as are imei and _imei_; setting
     * one leaves its partner unchanged.
     */
    private String ouId;
    private String _ouId_;
    private int appType;
    private int dataType;
    private String version;
    private String _imei_;
    private String imei;

    @Override
    public String getApi() {
        return "api.uread.cn/router/active/data_retrieval";
    }

    public MrNewRetrievalAPi setPkg(String pkg) { this.pkg = pkg; return this; }
    public MrNewRetrievalAPi setChannel(String channel) { this.channel = channel; return this; }
    /**
     * timestamp is stored as given; no unit or clock is applied here.
     */
    public MrNewRetrievalAPi setTimestamp(long timestamp) { this.timestamp = timestamp; return this; }
    public MrNewRetrievalAPi setOuId(String ouId) { this.ouId = ouId; return this; }
    public MrNewRetrievalAPi set_ouId_(String ouId) { this._ouId_ = ouId; return this; }
    public MrNewRetrievalAPi setAppType(int appType) { this.appType = appType; return this; }
    public MrNewRetrievalAPi setDataType(int dataType) { this.dataType = dataType; return this; }
    public MrNewRetrievalAPi setVersion(String version) { this.version = version; return this; }
    public MrNewRetrievalAPi set_imei_(String imei) { this._imei_ = imei; return this; }
    public MrNewRetrievalAPi setImei(String imei) { this.imei = imei; return this; }
}
