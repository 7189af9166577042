/*
 * Describes one request to a news-list endpoint as a chain of setters. Each setter stores one
 * String field and returns this, so a call such as new
 * GetNewListAPi().setChannelId(id).setCount("10").setCity(c) builds the whole request in one
 * expression. getApi supplies the endpoint path required by IRequestApi. Every value, including
 * the count, is kept as a String and none is checked or converted here.
 */
package com.drasabex.app.news.mrkw.ui.http.model;

import com.hjq.http.config.IRequestApi;

public class GetNewListAPi implements IRequestApi {

    /**
     * 当前触发模式
     */
    private String Dt;
    /**
     * 渠道id
     */
    private String channelId;
    /**
     * 渠道名称
     */
    private String channel;
    private String expireTime;
    /**
     * 加载条目数
     */
    private String count;
    private String Ouid;
    /**
     * 设备id
     */
    private String Uuid;
    /**
     * app应用包名
     */
    private String pkg;
    /**
     * app版本信息
     */
    private String version;
    /**
     * 设备类型
     */
    private String Os;
    /**
     * 设备操作系统版本号
     */
    private String OsVersion;
    /**
     * 设备品牌
     */
    private String DeviceBrand;
    /**
     * 用户城市
     */
    private String city;

    @Override
    public String getApi() {
        // Returned without a scheme or leading slash; how it is joined to a host depends on the
        // request library's configuration.
        return "api.uread.cn/router/content/getNewsList";
    }

    /**
     * Each setter overwrites any earlier value and accepts null, which leaves that field null.
     */
    public GetNewListAPi setDt(String dt) {
        Dt = dt;
        return this;
    }

    public GetNewListAPi setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public GetNewListAPi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public GetNewListAPi setExpireTime(String expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public GetNewListAPi setCount(String count) {
        this.count = count;
        return this;
    }

    public GetNewListAPi setOuid(String ouid) {
        Ouid = ouid;
        return this;
    }

    public GetNewListAPi setUuid(String uuid) {
        Uuid = uuid;
        return this;
    }

    public GetNewListAPi setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

    public GetNewListAPi setVersion(String version) {
        this.version = version;
        return this;
    }

    public GetNewListAPi setOs(String os) {
        Os = os;
        return this;
    }

    public GetNewListAPi setOsVersion(String osVersion) {
        OsVersion = osVersion;
        return this;
    }

    public GetNewListAPi setDeviceBrand(String deviceBrand) {
        DeviceBrand = deviceBrand;
        return this;
    }

    public GetNewListAPi setCity(String city) {
        this.city = city;
        return this;
    }

}
