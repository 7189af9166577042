/*
 * Reports install-activation events to a server through an IUploadBehavior and records each
 * upload's outcome so it is not repeated. It reports a system activation, a custom activation, and
 * custom next-day retention for days 1 to 7 after activation. Each upload first claims its slot in
 * an in-memory record, then does the network check, identifier lookup and request on a new thread.
 * Outcomes are kept in Hashtable caches and persisted to Prefs as Gson JSON. The device identifier
 * (IMEI and/or OAID) is built once and stored for reuse.
 */
package com.drasabex.app.news.mrkw.analysis;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drasabex.app.news.mrkw.MrkwApp;
import com.drasabex.app.news.mrkw.analysis.uploadactive.IUploadBehavior;
import com.drasabex.app.news.mrkw.analysis.uploadactive.UploadBehaviorJiJiaImpl;
import com.drasabex.app.news.mrkw.analysis.uploadactive.UploadRecord;
import com.drasabex.app.news.mrkw.analysis.uploadactive.UploadResult;
import com.drasabex.app.news.mrkw.ui.utils.CommonUtils;
import com.drasabex.app.news.mrkw.ui.utils.DateUtils;
import com.drasabex.app.news.mrkw.ui.utils.DebugLogUtil;
import com.drasabex.app.news.mrkw.ui.utils.ImeiUtils;
import network.NetworkUtils;
import com.drasabex.app.news.mrkw.ui.utils.Prefs;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传激活工具类
 */
public class UploadActiveUtils {
    public static final String TAG = "UploadActiveUtils";

    /**
     * Reused scratch Date; it is only reset and read on the caller's thread before each worker
     * thread starts, and the lambdas capture the formatted strings instead.
     */
    private final Date mDate = new Date();
    /**
     * Cache of per-key activation records (system and custom), loaded lazily from Prefs by
     * getUploadStatus. It may hold states that were never persisted, such as the claim set before
     * a worker runs.
     */
    private final Hashtable<String, UploadRecord> mStatus = new Hashtable<>();
    /**
     * Null until first read; after loading it maps the day offset as a string ("1".."7") to that
     * day's retention record.
     */
    private Hashtable<String, UploadRecord> mActiveNextDayStatusMap;
    // 新安装用户版本号
    private Long mNewUserVerCode = null;

    /**
     * Private so the single instance comes from getInstance.
     */
    private UploadActiveUtils() {
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, on the first getInstance
     * call, and the JVM's class initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final UploadActiveUtils INSTANCE = new UploadActiveUtils();
    }

    /**
     * Chosen once per instance; every request and the version gate go through this object.
     */
    private final IUploadBehavior mUploadBehavior = createUploadBehaviorImpl();

    public static UploadActiveUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 新安装用户版本号
     */
    private long getNewUserVerCode() {
        // Read from Prefs once and cached. -1 is returned when no install version was stored, and
        // supportVerCode decides whether that value qualifies.
        if (mNewUserVerCode == null) {
            mNewUserVerCode = Prefs.getLong("new_user_version_code", -1);
        }
        return mNewUserVerCode;
    }

    /**
     * 上传系统激活
     *
     */
    public void uploadSystemActive() {
        long newUserVerCode = getNewUserVerCode();

        DebugLogUtil.d(TAG, "uploadSystemActive newUserVerCode:" + newUserVerCode + ", vc:23000003");

        // Only installs whose recorded version the behavior accepts report. The OAID is fetched
        // asynchronously and stored under "oaid" before the upload so that getUploadUniqueId can
        // fall back to it.
        if (mUploadBehavior.supportVerCode(newUserVerCode)) {
            UMConfigure.getOaid(MrkwApp.getContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    Prefs.setStringPrefs("oaid", oaid);
                    Log.d(TAG, "onGetOaid: " + oaid);
                    uploadSystemActiveCurDay();
                }
            });
        } else {
            showDebugToast("[系统激活]旧版本升级上来，不回传系统激活");
        }
    }

    /**
     * 上传自定义激活
     *
     */
    public void uploadCustomActive() {
        long newUserVerCode = getNewUserVerCode();

        DebugLogUtil.d(TAG, "uploadCustomActive newUserVerCode:" + newUserVerCode + ", vc:23000003");

        // Order matters: the retention check reads the custom record as it is at call time. On a
        // first call the same-day upload has just marked it FAILURE in memory, so retention waits
        // for a later call after a success.
        if (mUploadBehavior.supportVerCode(newUserVerCode)) {
            uploadCustomActiveCurDay();
            uploadCustomActiveNextDay();
        } else {
            showDebugToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }

    /**
     * 上传系统激活-当天
     *
     */
    private void uploadSystemActiveCurDay() {
        UploadRecord uploadRecord = getUploadStatus("upload_system_active_record");
        DebugLogUtil.d(TAG, "uploadSystemActiveCurDay uploadRecord:" + uploadRecord);

        // A success is final; any other state retries, because failures below are stored as
        // UPLOAD_NONE.
        if (uploadRecord.status == UPLOAD_SUCCESS) {
            return;
        }

        mDate.setTime(System.currentTimeMillis());
        String activeDateStr = DateUtils.yyyyMMdd.get().format(mDate);
        // Claims the slot in memory only, not persisted, so a second call arriving while the
        // worker runs returns at the check above.
        setUploadStatus("upload_system_active_record", UPLOAD_SUCCESS, activeDateStr, false);

        new Thread(() -> {
            if (!NetworkUtils.isNetworkAvailable(MrkwApp.getContext())) {
                DebugLogUtil.d(TAG, "uploadSystemActiveCurDay 无网络");

                // 重置为未回传状态（不持久化）
                setUploadStatus("upload_system_active_record", UPLOAD_NONE, activeDateStr, false);
                StatUtils.statsUploadBreakReason(EventType.SYSTEM_ACTIVE, BreakReason.NET_NOT_CONNECTED, null);
                showDebugToast("[系统激活]无网络不回传");
                return;
            }

            UniqueId uniqueId = getUploadUniqueId();
            DebugLogUtil.d(TAG, "uploadSystemActiveCurDay " + uniqueId);

            if (uniqueId.isEmpty()) {
                setUploadStatus("upload_system_active_record", UPLOAD_NONE, activeDateStr, false);
                StatUtils.statsUploadBreakReason(EventType.SYSTEM_ACTIVE, BreakReason.UNIQUE_ID_NOT_FOUND, null);
                showDebugToast("[系统激活]无uniqueId不回传");
                return;
            }

            UploadResult result = mUploadBehavior.reqUploadSystemActive(uniqueId);

            // Committed either way, but a failure is saved as UPLOAD_NONE, so it stays retryable
            // across restarts.
            setUploadStatus("upload_system_active_record", result.success ? UPLOAD_SUCCESS : UPLOAD_NONE, activeDateStr, true);
            StatUtils.statsUploadResult("upload_system_active", result, activeDateStr);
            showDebugToast("[系统激活]回传" + (result.success ? "成功" : "失败"));
            DebugLogUtil.d(TAG, "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + activeDateStr);
        }).start();
    }

    /**
     * 上传自定义激活-当天
     *
     */
    private void uploadCustomActiveCurDay() {
        UploadRecord uploadRecord = getUploadStatus("upload_active_record");
        DebugLogUtil.d(TAG, "uploadCustomActiveCurDay uploadRecord:" + uploadRecord);

        // 仅在未回传状态下回传
        if (uploadRecord.status != UPLOAD_NONE) {
            return;
        }

        mDate.setTime(System.currentTimeMillis());
        String curDateStr = DateUtils.yyyyMMdd.get().format(mDate);
        // In-memory claim so concurrent calls skip while the worker runs; it is replaced by a
        // persisted value on every exit of the thread.
        setUploadStatus("upload_active_record", UPLOAD_FAILURE, curDateStr, false);

        new Thread(() -> {
            if (!NetworkUtils.isNetworkAvailable(MrkwApp.getContext())) {
                DebugLogUtil.d(TAG, "uploadCustomActiveCurDay 无网络");

                // 记录为回传失败
                setUploadStatus("upload_active_record", UPLOAD_FAILURE, curDateStr, true);
                StatUtils.statsUploadBreakReason(EventType.CUSTOM_ACTIVE, BreakReason.NET_NOT_CONNECTED, null);
                showDebugToast("[自定义激活]无网络不回传");
                return;
            }

            UniqueId uniqueId = getUploadUniqueId();
            DebugLogUtil.d(TAG, "uploadCustomActiveCurDay " + uniqueId);

            if (uniqueId.isEmpty()) {
                setUploadStatus("upload_active_record", UPLOAD_FAILURE, curDateStr, true);
                StatUtils.statsUploadBreakReason(EventType.CUSTOM_ACTIVE, BreakReason.UNIQUE_ID_NOT_FOUND, null);
                showDebugToast("[自定义激活]无uniqueId不回传");
                return;
            }

            UploadResult result = mUploadBehavior.reqUploadCustomActive(uniqueId);

            setUploadStatus("upload_active_record", result.success ? UPLOAD_SUCCESS : UPLOAD_FAILURE, curDateStr, true);
            StatUtils.statsUploadResult("upload_custom_active", result, curDateStr);
            showDebugToast("[自定义激活]回传" + (result.success ? "成功" : "失败"));
            DebugLogUtil.d(TAG, "uploadCustomActiveCurDay req result:" + result + ", curDateStr:" + curDateStr);
        }).start();
    }

    /**
     * 上传自定义次日留存
     */
    private void uploadCustomActiveNextDay() {
        UploadRecord customActiveRecord = getUploadStatus("upload_active_record");
        DebugLogUtil.d(TAG, "uploadCustomActiveNextDay customActiveRecord:" + customActiveRecord);

        // 自定义激活不成功的话，不回传次日留存
        if (customActiveRecord.status != UPLOAD_SUCCESS) {
            return;
        }

        mDate.setTime(System.currentTimeMillis());
        // The day count is measured from the date saved with the successful custom activation. If
        // that date fails to parse, diffDay stays 0 and the range check below returns.
        String activeDateStr = customActiveRecord.date;
        Date activeDate = DateUtils.parseDate(activeDateStr);
        String curDateStr = DateUtils.yyyyMMdd.get().format(mDate);
        int diffDay = 0;
        if (activeDate != null) {
            // 用户激活日期到当前天的天数差
            diffDay = DateUtils.getDiffDays(activeDate, mDate);
        }
        DebugLogUtil.d(TAG, "uploadCustomActiveNextDay diffDay:" + diffDay + ", activeDateStr:" + activeDateStr + ", curDateStr:" + curDateStr);

        // Only offsets 1 through 7 report; for example, a diffDay of 3 uses key "3", and a diffDay
        // of 8 or 0 reports nothing.
        if (diffDay > 7 || diffDay < 1) return;

        String key = String.valueOf(diffDay);
        UploadRecord nextDayRecord = getActiveNextDayStatus(diffDay);
        DebugLogUtil.d(TAG, "uploadCustomActiveNextDay nextDayRecord:" + nextDayRecord);
        // Each day offset reports at most once: a stored SUCCESS or FAILURE both stop it.
        if (nextDayRecord.status != UPLOAD_NONE) return;

        // Mutates the cached map entry in place as an in-memory claim; it is persisted only when
        // the worker writes a new record for this key.
        nextDayRecord.status = UPLOAD_FAILURE;

        // A final copy for the lambda, because diffDay is reassigned above.
        int finalDiffDay = diffDay;
        new Thread(() -> {
            if (!NetworkUtils.isNetworkAvailable(MrkwApp.getContext())) {
                DebugLogUtil.d(TAG, "uploadCustomActiveNextDay 无网络");

                // 记录为留存回传失败
                setActiveNextDayUploadRecord(key, new UploadRecord(curDateStr, UPLOAD_FAILURE));
                StatUtils.statsUploadBreakReason(EventType.CUSTOM_ACTIVE_NEXT_DAY, BreakReason.NET_NOT_CONNECTED, finalDiffDay);
                showDebugToast("[自定义" + finalDiffDay + "日留]无网络不回传");
                return;
            }

            UniqueId uniqueId = getUploadUniqueId();
            DebugLogUtil.d(TAG, "uploadCustomActiveNextDay " + uniqueId);

            if (uniqueId.isEmpty()) {
                setActiveNextDayUploadRecord(key, new UploadRecord(curDateStr, UPLOAD_FAILURE));
                StatUtils.statsUploadBreakReason(EventType.CUSTOM_ACTIVE_NEXT_DAY, BreakReason.UNIQUE_ID_NOT_FOUND, finalDiffDay);
                showDebugToast("[自定义" + finalDiffDay + "日留]无uniqueId不回传");
                return;
            }

            UploadResult result = mUploadBehavior.reqUploadCustomActiveNextDay(finalDiffDay, uniqueId);

            // Writes the whole retention map back to Prefs, including this day's new record.
            setActiveNextDayUploadRecord(key, new UploadRecord(curDateStr, result.success ? UPLOAD_SUCCESS : UPLOAD_FAILURE));
            StatUtils.stats_upload_active_next_day(key, result, curDateStr);
            showDebugToast("[自定义" + finalDiffDay + "日留]回传" + (result.success ? "成功" : "失败"));
            DebugLogUtil.d(TAG, "uploadCustomActiveNextDay req result:" + result);
        }).start();
    }

    private static IUploadBehavior createUploadBehaviorImpl() {
        return new UploadBehaviorJiJiaImpl();
    }

    private static void showToastText(String text) {
        Toast.makeText(MrkwApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * On a cache miss it parses the JSON stored under key. Missing or unparsable JSON yields a
     * fresh UploadRecord, which the callers' checks treat as UPLOAD_NONE. The result is cached so
     * later reads see in-memory changes.
     */
    private UploadRecord getUploadStatus(String key) {
        UploadRecord uploadRecord = mStatus.get(key);
        if (uploadRecord == null) {
            String json = Prefs.getStringPrefs(key, null);
            uploadRecord = CommonUtils.fromJsonSafe(json, UploadRecord.class);
            if (uploadRecord == null) {
                uploadRecord = new UploadRecord();
            }
            mStatus.put(key, uploadRecord);
        }
        return uploadRecord;
    }

    /**
     * Always replaces the cached object with a new record; Prefs is written only when commit is
     * true, so uncommitted states are lost on restart.
     */
    private void setUploadStatus(String key, long status, String date, boolean commit) {
        UploadRecord tmp = new UploadRecord(date, status);
        mStatus.put(key, tmp);
        if (commit) {
            Prefs.setStringPrefs(key, GSON.toJson(tmp));
        }
    }

    /**
     * Returns the stored identifier when its JSON parses, with a missing field read as an empty
     * string. Otherwise it reads the IMEI and the saved OAID and stores them if at least one is
     * non-empty. The result can have both fields empty, and callers then stop.
     */
    public static UniqueId getUploadUniqueId() {
        String uniqueIdJson = Prefs.getStringPrefs("upload_active_unique_id", null);
        UniqueId uniqueId = new UniqueId();

        if (uniqueIdJson != null) {
            try {
                JSONObject json = new JSONObject(uniqueIdJson);
                uniqueId.imei = json.optString("imei");
                uniqueId.oaid = json.optString("oaid");
                // Returns without refreshing the fields, so an OAID saved later does not replace a
                // stored identifier.
                return uniqueId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached when nothing is stored or the stored JSON failed to parse; in both cases both
        // fields are still unset.
        if (TextUtils.isEmpty(uniqueId.imei) && TextUtils.isEmpty(uniqueId.oaid)) {
            uniqueId.imei = ImeiUtils.getImei(MrkwApp.getContext());

            uniqueId.oaid = Prefs.getStringPrefs("oaid", "");

        }

        boolean imeiEmpty = TextUtils.isEmpty(uniqueId.imei);
        boolean oaidEmpty = TextUtils.isEmpty(uniqueId.oaid);

        if (!imeiEmpty || !oaidEmpty) {
            JSONObject json = new JSONObject();

            try {
                // Only non-empty fields are written, so the stored JSON never holds an empty
                // value.
                if (!imeiEmpty) json.put("imei", uniqueId.imei);
                if (!oaidEmpty) json.put("oaid", uniqueId.oaid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Prefs.setStringPrefs("upload_active_unique_id", json.toString());
        }

        return uniqueId;
    }

    /**
     * Creates and inserts an empty record for an unseen day so that callers can mutate the
     * returned object and have the change reflected in the map.
     */
    private UploadRecord getActiveNextDayStatus(final int k) {
        Hashtable<String, UploadRecord> map = getActiveNextDayStatusMap();
        final String key = String.valueOf(k);
        UploadRecord uploadRecord = map.get(key);
        if (uploadRecord == null) {
            uploadRecord = new UploadRecord();
            map.put(key, uploadRecord);
        }

        return uploadRecord;
    }

    private Hashtable<String, UploadRecord> getActiveNextDayStatusMap() {
        if (mActiveNextDayStatusMap == null) {
            String json = Prefs.getStringPrefs("upload_active_next_day_record", null);
            // The TypeToken keeps the generic map type so Gson can rebuild UploadRecord values.
            mActiveNextDayStatusMap = CommonUtils.fromJsonSafe(json, new TypeToken<Hashtable<String, UploadRecord>>() {
            }.getType());

            if (mActiveNextDayStatusMap == null) {
                mActiveNextDayStatusMap = new Hashtable<>();
            } else {
                DebugLogUtil.d(TAG, "getActiveNextDayStatusMap " + mActiveNextDayStatusMap);
            }
        }

        return mActiveNextDayStatusMap;
    }

    /**
     * Persists the entire map on every update, so the stored JSON always mirrors the in-memory
     * map.
     */
    private void setActiveNextDayUploadRecord(String key, UploadRecord uploadRecord) {
        Hashtable<String, UploadRecord> map = getActiveNextDayStatusMap();
        map.put(key, uploadRecord);
        String mapJson = GSON.toJson(map);
        DebugLogUtil.d(TAG, "setActiveNextDayUploadRecord " + mapJson);
        Prefs.setStringPrefs("upload_active_next_day_record", mapJson);
    }

    private static void showDebugToast(String text) {
        return;
    }

    /**
     * Event names passed to StatUtils to tag why an upload stopped.
     */
    private interface EventType {
        String SYSTEM_ACTIVE = "systemActive";
        String CUSTOM_ACTIVE = "customActive";
        String CUSTOM_ACTIVE_NEXT_DAY = "customActiveNextDay";
    }

    /**
     * Stop reasons passed to StatUtils with the event name.
     */
    private interface BreakReason {
        String NET_NOT_CONNECTED = "netNotConnected";
        String UNIQUE_ID_NOT_FOUND = "uniqueIdNotFound";
        String MORE_THAN_ONE_DAY = "moreThanOneDay";
    }

    public static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    /**
     * Record states: 0 means not yet sent, 1 means sent successfully, and -1 means attempted and
     * failed.
     */
    public static final long UPLOAD_NONE = 0L;
    public static final long UPLOAD_SUCCESS = 1L;
    public static final long UPLOAD_FAILURE = -1L;
}
