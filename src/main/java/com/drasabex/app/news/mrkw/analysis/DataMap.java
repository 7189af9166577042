/*
 * Builds string-valued event attribute maps by chaining append calls, converting each value to
 * text, and can render the collected pairs as a JSON object.
 */
package com.drasabex.app.news.mrkw.analysis;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 数据统计参数格式化
 */

public class DataMap extends HashMap<String, String> {

    static public DataMap get() {
        return new DataMap();
    }

    /**
     * A null value is stored as the text null rather than left out, and repeating a key replaces
     * its earlier value.
     */
    public DataMap append(String key, String val) {
        String v = val == null ? "null" : val;
        this.put(key, v);
        return this;
    }

    public DataMap append(String key, int val) {
        this.put(key, String.valueOf(val));
        return this;
    }

    public DataMap append(String key, boolean val) {
        this.put(key, String.valueOf(val));
        return this;
    }

    public DataMap append(String key, long val) {
        put(key, String.valueOf(val));
        return this;
    }

    public JSONObject toJson() {
        return new JSONObject(this);
    }
}
