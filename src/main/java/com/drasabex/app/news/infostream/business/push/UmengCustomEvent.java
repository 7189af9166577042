/*
 * Turns a JSON string into a plain holder of five push-related fields, which callers then read and
 * change through getters and setters.
 */
package com.drasabex.app.news.infostream.business.push;

import logging.AppLogger;

import org.json.JSONObject;

public class UmengCustomEvent {

    private String push_url;
    private String video_url;
    private int type;
    private String title;
    private String video_id;
    /**
     * 解析json
     */
    public static UmengCustomEvent fromJson(String json) {
        // Stays null when the text is not valid JSON, because the object is created only after
        // parsing succeeds; for valid JSON, missing keys become empty strings and a missing or
        // non-numeric type becomes 0, so a non-null result may still carry no data.
        UmengCustomEvent umengCustomEvent = null;
        try {
            JSONObject object = new JSONObject(json);
            umengCustomEvent = new UmengCustomEvent();
            umengCustomEvent.push_url = object.optString("push_url");
            umengCustomEvent.video_url = object.optString("video_url");
            umengCustomEvent.type = object.optInt("type");
            umengCustomEvent.title = object.optString("title");
            umengCustomEvent.video_id = object.optString("video_id");
        } catch (Exception e) {
            // The failure is only logged together with the raw input and nothing is rethrown, so
            // callers must check the result for null.
            AppLogger.log("转换json异常=>"+json);
        }
        return umengCustomEvent;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }


    @Override
    public String toString() {
        return "UmengCustomEvent{" +
                "push_url='" + push_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", video_id='" + video_id + '\'' +
                '}';
    }
}
