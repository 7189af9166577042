/*
 * Serializable Gson bean with nine fields. Each field's JSON key is pinned with @SerializedName to
 * the same text as the field name, and every field has a plain getter and setter.
 */
package com.drasabex.app.news.mrkw.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuditBean implements Serializable {
    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change the serialized
     * form.
     */
    @SerializedName("appChannel")
    private String appChannel;

    @SerializedName("auditMode")
    private String auditMode;

    /**
     * channel, limit and skip are boxed Integers. When the JSON leaves them out they stay null,
     * and unboxing them into int would then throw.
     */
    @SerializedName("channel")
    private Integer channel;

    @SerializedName("imei")
    private String imei;

    @SerializedName("limit")
    private Integer limit;

    @SerializedName("ouid")
    private String ouid;

    @SerializedName("pkg")
    private String pkg;

    @SerializedName("skip")
    private Integer skip;

    @SerializedName("version")
    private String version;

    public String getAppChannel() {
        return appChannel;
    }

    public String getAuditMode() {
        return auditMode;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getImei() {
        return imei;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getOuid() {
        return ouid;
    }

    public String getPkg() {
        return pkg;
    }

    public Integer getSkip() {
        return skip;
    }

    public String getVersion() {
        return version;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAuditMode(String auditMode) {
        this.auditMode = auditMode;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
