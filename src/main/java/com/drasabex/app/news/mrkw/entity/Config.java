/*
 * Keep-annotated holder for a response carrying a requestId and three separate lists of Data
 * entries, each read and written through plain getters and setters. Data is a non-static inner
 * class, so every Data instance is tied to an enclosing Config. The toString methods nest: Config
 * prints each list, and each list prints its Data entries.
 */
package com.drasabex.app.news.mrkw.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Config {
    public String requestId;
    /**
     * The three lists are independent. Each stays null until its setter is called or the field is
     * filled, and none defaults to empty.
     */
    private List<Data> data;

    private List<Data> data1;
    private List<Data> data2;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<Data> getData1() {
        return data1;
    }

    public void setData1(List<Data> data1) {
        this.data1 = data1;
    }

    public List<Data> getData2() {
        return data2;
    }

    public void setData2(List<Data> data2) {
        this.data2 = data2;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Because the class is non-static, constructing a Data needs an outer Config instance, as in
     * config.new Data().
     */
    @Keep
    public class Data implements Serializable{
        public String appid;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String apptestid;

        public String getApptestid() {
            return apptestid;
        }

        public void setApptestid(String apptestid) {
            this.apptestid = apptestid;
        }

        /**
         * This is a wrapper Boolean, so it returns null when unset. Assigning that to a boolean
         * unboxes it and throws NullPointerException.
         */
        public Boolean getAudit_mode() {
            return audit_mode;
        }

        public void setAudit_mode(Boolean audit_mode) {
            this.audit_mode = audit_mode;
        }

        public String channel_code;
        public Boolean audit_mode;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
        public String channel_name;
        public String create_time;


        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Count and Time have getters only. They are set through the public fields and read 0 when
         * never set.
         */
        public int getCount() {
            return Count;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public String last_modify_time;
        public String platform_id;

        public int getTime() {
            return Time;
        }

        public String version_name;
        public int Count;
        public int Time;

        public String getChannel_code() {
            return channel_code;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        @Override
        public String toString() {
            // Text fields are quoted even when null, but audit_mode is not. A fresh Data prints
            // appid='null', ..., audit_mode=null, ..., Count=0, Time=0.
            return "Data{" +
                    "appid='" + appid + '\'' +
                    ", channel_code='" + channel_code + '\'' +
                    ", channel_name='" + channel_name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", last_modify_time='" + last_modify_time + '\'' +
                    ", platform_id='" + platform_id + '\'' +
                    ", audit_mode=" + audit_mode +
                    ", apptestid='" + apptestid + '\'' +
                    ", version_name='" + version_name + '\'' +
                    ", Count=" + Count +
                    ", Time=" + Time +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Lists print through List.toString, each element via Data.toString. An unset list prints
        // as null.
        return "Config{" +
                "requestId='" + requestId + '\'' +
                ", data=" + data +
                ", data1=" + data1 +
                ", data2=" + data2 +
                '}';
    }
}
