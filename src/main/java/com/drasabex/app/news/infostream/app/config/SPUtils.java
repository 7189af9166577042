/*
 * A lazily created singleton wraps the private "outerId_pref" file with one reader and one editor,
 * both made in the constructor and reused by every later call. It also resolves two
 * channel-dependent settings. The app sid and the sub-channel id are read from the file under
 * "APPSID" and "SUBCHANNELID". When a key is absent, a default chosen from the current
 * ChannelHelper channel is used instead. Writes named commit* block until the value is stored,
 * while put* writes apply in the background.
 */
package com.drasabex.app.news.infostream.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasabex.app.news.infostream.business.helper.ChannelHelper;
import com.drasabex.app.news.lib_base.utils.ContextHolder;

import logging.AppLogger;

public class SPUtils {
    private SharedPreferences sharedReadable;
    /**
     * One editor is shared by all writers, and each write stages and flushes in the same call, so
     * a staged value never waits for a later call to be saved.
     */
    private SharedPreferences.Editor sharedWritable;
    private static SPUtils sInstance;

    private static final String SHARED_NAME = "outerId_pref";
    public static final String OUTER_ID = "outerId";

    private SPUtils() {
        sharedReadable = ContextHolder.INSTANCE.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * The unsynchronized null test skips the lock after the first creation. The second test inside
     * the lock stops two threads that both passed the first test from building two instances.
     */
    public static SPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SPUtils();
                }
            }
        }
        return sInstance;
    }

    public String getAppsidString() {
        String bdDefaultAppSid = getDefaultAppsid();
        // A stored "APPSID" overrides the channel default, and whichever value wins is logged at
        // debug level.
        String bdGetAppsid = getString("APPSID", bdDefaultAppSid);
        AppLogger.debug("使用生产模式AppSid = " + bdGetAppsid);
        return bdGetAppsid;
    }

    String getDefaultAppsid() {
        String bdDefaultAppSid = Constants.INSTANCE.getBdLocalDefaultAppSid();
        // Every branch returns the same Constants default, including the trailing "baidu" test
        // with an empty body and any channel not listed, so the channel does not change the
        // result.
        if (ChannelHelper.getChannel().equals("xiaomi")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("xiaomiads")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("vivoads")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("vivo")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("oppo")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("oppoads")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("huawei")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("huaweiads")) {
            return bdDefaultAppSid;
        } else if (ChannelHelper.getChannel().equals("baidu")) {
        }
        return bdDefaultAppSid;
    }

    public String getSubChannelId() {
        String bdDefaultSubChannelIdString = getLocalDefaultSubChannelId();
        String bdGetSubChannelIdString = getString("SUBCHANNELID", bdDefaultSubChannelIdString);
        return bdGetSubChannelIdString;
    }

    private String getLocalDefaultSubChannelId() {
        // Each known channel maps to its own sub-channel id from Constants.mSettingConfig, so for
        // example "honorads" returns the HONOR_ADS value.
        if (ChannelHelper.getChannel().equals("xiaomi")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_XIAOMI();
        } else if (ChannelHelper.getChannel().equals("xiaomiads")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_XIAOMI_ADS();
        } else if (ChannelHelper.getChannel().equals("vivoads")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_VIVO_ADS();
        } else if (ChannelHelper.getChannel().equals("vivo")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_VIVO();
        } else if (ChannelHelper.getChannel().equals("oppo")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_OPPO();
        } else if (ChannelHelper.getChannel().equals("oppoads")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_OPPO_ADS();
        } else if (ChannelHelper.getChannel().equals("huawei")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_HUAWEI();
        } else if (ChannelHelper.getChannel().equals("huaweiads")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_HUAWEI_ADS();
        } else if (ChannelHelper.getChannel().equals("baidu")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_BAIDU();
        } else if (ChannelHelper.getChannel().equals("honor")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_HONOR();
        } else if (ChannelHelper.getChannel().equals("honorads")) {
            return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_HONOR_ADS();
        }
        // Any channel matching none of the names above, such as an empty string, falls back to the
        // Huawei sub-channel id.
        return Constants.mSettingConfig.getSub_channel_id().getBD_SUB_CHANNEL_ID_HUAWEI();
    }


    public void commitBoolean(String key, boolean value) {
        // commit() writes synchronously on the calling thread and returns a success flag, which
        // these methods discard.
        sharedWritable.putBoolean(key, value).commit();
    }

    public void commitInt(String key, int value) {
        sharedWritable.putInt(key, value).commit();
    }

    public void commitString(String key, String value) {
        sharedWritable.putString(key, value).commit();
    }

    public void commitLong(String key, Long value) {
        sharedWritable.putLong(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedReadable.getBoolean(key, defValue);
    }

    public String getString(String key) {
        // A missing key yields an empty string rather than null.
        return sharedReadable.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sharedReadable.getString(key, defaultValue);
    }

    public long getLong(String key, long defValue) {
        return sharedReadable.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedReadable.getInt(key, defValue);
    }

    public Boolean getBooleanOrNull(String key) {
        // contains() separates an absent key from a stored false, so callers get null, TRUE or
        // FALSE.
        if (sharedReadable.contains(key)) {
            return sharedReadable.getBoolean(key, false);
        }
        return null;
    }

    public void putString(String key, String value) {
        sharedWritable.putString(key, value);
        // apply() writes in the background, and the new value is visible to the getters
        // immediately.
        sharedWritable.apply();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.apply();
    }

    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.apply();
    }

}
